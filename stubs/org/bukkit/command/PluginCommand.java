// Stand-in for Paper's org.bukkit.command.PluginCommand: a command that plugin.yml declares.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {

    private final String name;
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public void execute(CommandSender sender, String[] args) {
        if (!executor.onCommand(sender, this, name, args)) {
            sender.sendMessage(usage.replace("<command>", name));
        }
    }

    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Empty without a completer; Bukkit instead falls back to the executor, then to online
        // player names.
        return completer == null ? List.of() : completer.onTabComplete(sender, this, name, args);
    }
}
