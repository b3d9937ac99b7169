// Stand-in of the Bukkit server: loads the plug-in named by plugin.yml, keeps players and ops (by
// name), runs commands. Its main is the console start (see README).
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Set<String> ops = new HashSet<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = System.out::println;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand((String) name));
        }
        plugin.onEnable();
    }

    public void disable() { plugin.onDisable(); }
    public CommandSender getConsoleSender() { return console; }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        // Unlike the server's own op command, "op NAME" from any sender adds NAME to the op set
        // with no permission check and no reply, ahead of any plugin command of that name.
        if (words[0].equals("op") && words.length > 1) return ops.add(words[1]);
        if (command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        sender.sendMessage("Unknown command.");
        return false;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            Player player = server.players.get(words[0]);
            if (words.length == 2 && words[0].equals("join")) server.join(words[1]);
            else if (player != null && words.length == 2) player.chat(words[1]);
            else if (!line.isBlank()) server.dispatchCommand(server.console, line.trim());
        }
        server.disable();
    }
}
