// Stand-in for the Paper server: loads RiotChat from plugin.yml as Paper does, and takes one action a line from standard input.
package standin;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

    private final File folder;
    private final PrintStream out;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<UUID, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Timer> timers = new ArrayList<>();
    private final LuckPermsStandIn luckPerms = new LuckPermsStandIn();
    private final Receiver console = new Receiver("CONSOLE");
    private long tick;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Starts the server in the folder given, or the current one. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        File folder = new File(args.length > 0 ? args[0] : ".");
        new StandInServer(folder, System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines());
    }

    /** Enables the plug-ins, takes each line of the input, and stops when it ends. */
    public void run(Stream<String> lines) throws Exception {
        Bukkit.setServer(this);
        luckPerms.register();
        plugins.put("LuckPerms", luckPerms);
        plugins.put("PlaceholderAPI", new Plugin() { });

        URL description = StandInServer.class.getClassLoader().getResource("plugin.yml");
        Map<String, Object> yml;
        try (InputStream stream = description.openStream()) {
            yml = new Yaml().load(stream);
        }
        String name = (String) yml.get("name");
        String main = (String) yml.get("main");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
        declared.forEach((command, values) -> commands.put(command, new PluginCommand(command, String.valueOf(values.get("usage")))));

        try (URLClassLoader loader = new PluginClassLoader(new URL(description, "."), main)) {
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
            plugin.init(name, new File(folder, "plugins/" + name), commands, this);
            plugins.put(name, plugin);
            plugin.onEnable();
            lines.forEach(line -> {
                try {
                    take(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            for (StandInPlayer player : getOnlinePlayers()) {
                quit(player);
            }
            plugin.onDisable();
        }
    }

    private void take(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join" -> join(rest.split(" ")[0], rest.endsWith(" op"));
            case "quit" -> quit(online(rest));
            case "console" -> command(console, rest);
            case "tab" -> {
                String[] parts = rest.split(" ", 2);
                String[] input = parts[1].substring(1).split(" ", -1);
                PluginCommand command = commands.get(input[0].toLowerCase());
                StandInPlayer player = online(parts[0]);
                List<String> completions = command == null ? List.of() : command.tabComplete(player, Arrays.copyOfRange(input, 1, input.length));
                player.print("completions: " + String.join(", ", completions));
            }
            case "lp" -> {
                String[] parts = rest.split(" ", 3);
                luckPerms.set(parts[0], parts[1], parts[2]);
            }
            case "wait" -> pass(Double.parseDouble(rest));
            default -> {
                StandInPlayer player = online(words[0]);
                if (rest.startsWith("/")) {
                    command(player, rest);
                } else {
                    chat(player, rest);
                }
            }
        }
    }

    private StandInPlayer online(String name) {
        StandInPlayer player = getPlayerExact(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void join(String name, boolean op) throws ReflectiveOperationException {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandInPlayer player = players.computeIfAbsent(uuid, id -> new StandInPlayer(name, id));
        player.op = op;
        player.online = true;
        callEvent(new PlayerJoinEvent(player));
    }

    private void quit(StandInPlayer player) throws ReflectiveOperationException {
        callEvent(new PlayerQuitEvent(player));
        player.online = false;
    }

    private void command(Receiver sender, String text) {
        String[] input = text.substring(1).split(" ");
        PluginCommand command = commands.get(input[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, Arrays.copyOfRange(input, 1, input.length));
        }
    }

    private void chat(StandInPlayer player, String text) throws ReflectiveOperationException {
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        callEvent(event);
        if (event.isCancelled()) return;
        // Runs on the calling thread and renders only for online players, where Paper fires this
        // event off the main thread and renders it for the console too.
        for (StandInPlayer viewer : getOnlinePlayers()) {
            viewer.sendMessage(event.renderer().render(player, Component.text(player.getName()), event.message(), viewer));
        }
    }

    private void callEvent(PlayerEvent event) throws ReflectiveOperationException {
        for (Listener listener : List.copyOf(listeners)) {
            // Handlers run in whatever order getMethods gives, which Java leaves unspecified, with
            // no priorities and no skipping of cancelled events, unlike Paper.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /** Lets the time pass, 20 ticks a second, and runs the timers that are due. */
    private void pass(double seconds) throws InterruptedException {
        for (long end = tick + Math.round(seconds * 20); tick < end; ) {
            Thread.sleep(50);
            tick++;
            for (Timer timer : List.copyOf(timers)) {
                if (tick >= timer.first() && (tick - timer.first()) % timer.period() == 0) timer.task().run();
            }
        }
    }

    public List<StandInPlayer> getOnlinePlayers() {
        return players.values().stream().filter(player -> player.online).toList();
    }

    public Player getPlayer(UUID uuid) {
        StandInPlayer player = players.get(uuid);
        return player != null && player.online ? player : null;
    }

    public StandInPlayer getPlayerExact(String name) {
        return getOnlinePlayers().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        OfflinePlayer known = players.get(uuid);
        return known != null ? known : () -> null;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    /**
     * Every online player and the console receive the message with no permission check, where
     * Paper sends only to holders of bukkit.broadcast.user.
     */
    public int broadcast(Component message) {
        List<StandInPlayer> online = getOnlinePlayers();
        online.forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return online.size() + 1;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The plugin argument is ignored, where Paper refuses a plug-in that is not enabled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Runs the task at once on the calling thread, where Paper waits for the next tick.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        task.run();
        return null;
    }

    /**
     * Runs the task at once on the calling thread, where Paper hands it to a worker thread.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        task.run();
        return null;
    }

    /**
     * The timer stays until the server stops, because this BukkitTask has no cancel, unlike
     * Paper's.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Timer timer = new Timer(task, tick + delay, period);
        timers.add(timer);
        return timer;
    }

    private record Timer(Runnable task, long first, long period) implements BukkitTask {
    }

    /** The console, and the base of each player: prints what it receives. */
    private class Receiver implements CommandSender {

        private final String name;

        Receiver(String name) {
            this.name = name;
        }

        void print(String text) {
            out.println("[" + name + "] " + text);
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            sendMessage(LegacyComponentSerializer.legacySection().deserialize(message));
        }

        public void sendMessage(Component message) {
            print(MiniMessage.miniMessage().serialize(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    }

    private class StandInPlayer extends Receiver implements Player {

        private final UUID uuid;
        private boolean op;
        private boolean online;
        private String listName;
        private String headerAndFooter;

        StandInPlayer(String name, UUID uuid) {
            super(name);
            this.uuid = uuid;
        }

        public UUID getUniqueId() {
            return uuid;
        }

        /**
         * Answers by op status alone, so a permission that Paper grants everyone by default is
         * false here for a non-op.
         */
        public boolean hasPermission(String permission) {
            return op;
        }

        /**
         * Each call gives a new Location with no world or coordinates.
         */
        public Location getLocation() {
            return new Location();
        }

        /**
         * No sound plays; the sound's name is printed instead, so tests can count it.
         */
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            print("sound " + sound);
        }

        /**
         * Only prints the name as markup, and only when it differs from the last one printed.
         */
        public void playerListName(Component name) {
            String text = "list name: " + MiniMessage.miniMessage().serialize(name);
            if (!text.equals(listName)) print(listName = text);
        }

        public void sendPlayerListHeaderAndFooter(Component header, Component footer) {
            String text = "header: " + MiniMessage.miniMessage().serialize(header) + " footer: " + MiniMessage.miniMessage().serialize(footer);
            if (!text.equals(headerAndFooter)) print(headerAndFooter = text);
        }
    }

    /** Loads the plug-in's own classes anew at each start, as Paper gives each plug-in a class loader of its own. */
    private static class PluginClassLoader extends URLClassLoader {

        private final String prefix;

        PluginClassLoader(URL folder, String main) {
            super(new URL[] {folder}, StandInServer.class.getClassLoader());
            prefix = main.substring(0, main.lastIndexOf('.') + 1);
        }

        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith(prefix)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : findClass(name);
            }
        }
    }
}
