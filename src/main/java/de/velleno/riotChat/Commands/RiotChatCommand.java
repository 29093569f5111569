/*
 * Handles the plugin's main command in two branches: the reload subcommand, guarded by
 * riotchat.reload, re-reads the configuration, refreshes ConfigManager and the tablist of every
 * online player, then confirms with a message and, for players, a sound. Any other input,
 * including no arguments, shows a fixed info panel assembled from MiniMessage strings and plain
 * Adventure components.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Managers.ConfigManager;
import de.velleno.riotChat.RiotChat;
import de.velleno.riotChat.Tablist.TablistManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class RiotChatCommand implements CommandExecutor {

    private final MiniMessage mm = MiniMessage.miniMessage();


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        // The subcommand match ignores case, so RELOAD also triggers the reload; further arguments
        // are not read.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("riotchat.reload")) {

                sender.sendMessage(MiniMessage.miniMessage().deserialize("<red>You dont have the permission to do that.</red>"));
                return true;
            }

            // The Bukkit configuration is reloaded from disk first, so anything ConfigManager.init
            // reads through the plugin instance reflects the new file.
            RiotChat.getInstance().reloadConfig();
            ConfigManager.init(RiotChat.getInstance());

            // Refreshing here makes new settings show up in each online player's tablist right
            // after the reload.
            for (Player p : Bukkit.getOnlinePlayers()) {
                TablistManager.update(p);
            }

            sender.sendMessage(MiniMessage.miniMessage().deserialize(
                    "<gradient:#00ffff:#00bcd4>RiotChat</gradient> <dark_gray>»</dark_gray> <gray>Config reloaded.</gray>"
            ));

            if (sender instanceof Player player) {
                // Pitch 1.2 plays the note slightly higher than the pling used by the clear chat
                // command.
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1f, 1.2f);
            }

            return true;
        }

        // The info panel has no permission check, so any sender, console included, can view it;
        // each text line carries its own trailing newline inside its component.
        Component msg = Component.text()
                .append(mm.deserialize("<dark_gray>━━━━━━━━━━━━━━━━━━━━</dark_gray>\n"))
                .append(mm.deserialize("<gradient:#00ffff:#00bcd4><bold>RiotChat</bold></gradient>\n"))
                .append(Component.text("Modern Paper Chat System\n\n")
                        .color(NamedTextColor.GRAY))

                .append(Component.text("» Info\n")
                        .color(NamedTextColor.DARK_GRAY))

                .append(Component.text("  Version: ").color(NamedTextColor.GRAY))
                .append(Component.text("beta-1.2\n").color(NamedTextColor.AQUA))

                .append(Component.text("  Author: ").color(NamedTextColor.GRAY))
                .append(Component.text("Rowan\n\n").color(NamedTextColor.AQUA))

                .append(Component.text("» Features\n")
                        .color(NamedTextColor.DARK_GRAY))

                .append(Component.text("  • LuckPerms Prefix/Suffix\n")
                        .color(NamedTextColor.GRAY))

                .append(Component.text("  • PlaceholderAPI Support\n")
                        .color(NamedTextColor.GRAY))

                .append(Component.text("  • Hover & Click Chat\n")
                        .color(NamedTextColor.GRAY))

                .append(Component.text("  • Tablist System\n")
                        .color(NamedTextColor.GRAY))


                .append(mm.deserialize("\n<dark_gray>━━━━━━━━━━━━━━━━━━━━</dark_gray>"))
                .build();

        sender.sendMessage(msg);

        return true;
    }

}
