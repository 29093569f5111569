/*
 * Screens each chat message before it is shown. A message is cancelled when chat is globally
 * disabled or the sender is muted, unless the sender holds the matching bypass permission. A muted
 * sender is told the remaining time and the reason. Any other message is formatted through
 * ChatFormatter, and every viewer is shown that single result.
 */
package de.velleno.riotChat.Listeners;

import de.velleno.riotChat.Managers.ChatFormatter;
import de.velleno.riotChat.Managers.MuteManager;
import de.velleno.riotChat.Utils.ChatState;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChatListener implements Listener {

    private final MiniMessage mm = MiniMessage.miniMessage();

    @EventHandler
    public void onChat(AsyncChatEvent event) {
        Player player = event.getPlayer();

        // This check runs first and returns, so a muted player in disabled chat only gets the
        // disabled notice.
        if (!ChatState.isEnabled() && !player.hasPermission("riotchat.chat.bypass")) {
            event.setCancelled(true);
            player.sendMessage(ChatState.getDisabledMessage());
            return;
        }

        if (MuteManager.isMuted(player) && !player.hasPermission("riotchat.mute.bypass")) {
            event.setCancelled(true);

            MuteManager.MuteInfo info = MuteManager.getMute(player.getUniqueId());
            // With no mute record both fields become empty strings; a record with a null or empty
            // reason shows "No reason".
            String remaining = (info == null) ? "" : MuteManager.formatRemainingTime(player.getUniqueId());
            String reason = (info == null) ? "" : (info.reason == null || info.reason.isEmpty() ? "No reason" : info.reason);

            player.sendMessage(mm.deserialize("<red>You are muted.</red>"));
            player.sendMessage(mm.deserialize("<gray>Remaining: <aqua>" + remaining + "</aqua></gray>"));
            player.sendMessage(mm.deserialize("<gray>Reason: </gray><white>" + reason + "</white>"));
            return;
        }

        // Formatted once, so that each mentioned player hears the sound once
        Component msg = ChatFormatter.format(player, event.message());
        // The renderer ignores its source, display name, message and viewer arguments, so each
        // viewer receives the identical component.
        event.renderer((p, displayName, message, viewer) -> msg);
    }
}
