/*
 * Flips or reports the chat state held in ChatState for senders with riotchat.chat.toggle: no
 * arguments toggles it, the single argument status reports it, and anything else prints the usage.
 */
package de.velleno.riotChat.Commands;

import de.velleno.riotChat.Utils.ChatState;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ToggleChatCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("riotchat.chat.toggle")) {
            sender.sendMessage("§cYou don't have permission.");
            return true;
        }

        if (args.length == 0) {
            // Toggle
            ChatState.setEnabled(!ChatState.isEnabled());
            // The state is read again after setting it, so the reply shows the new value; if chat
            // was enabled before, Chat disabled. is sent.
            sender.sendMessage(ChatState.isEnabled() ? "§aChat enabled." : "§cChat disabled.");
        } else if (args.length == 1 && args[0].equalsIgnoreCase("status")) {
            sender.sendMessage(ChatState.isEnabled() ? "§aChat currently enabled." : "§cChat currently disabled.");
        } else {
            sender.sendMessage("§7Usage: /togglechat [status]");
        }

        return true;
    }

}
