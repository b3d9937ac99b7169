// Stand-in of the Bukkit API: an online player; messages are kept and printed as [NAME] text, and
// permissions follow plugin.yml's "default: op".
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isOp() { return Bukkit.getServer().ops.contains(name); }
    public boolean hasPermission(String node) { return isOp(); }

    public void setOp(boolean op) {
        Set<String> ops = Bukkit.getServer().ops;
        if (op) ops.add(name);
        else ops.remove(name);
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public void chat(String text) {
        // Unlike Bukkit, text without a leading slash is dropped instead of sent as chat.
        if (!text.startsWith("/")) return;
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, text);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) Bukkit.getServer().dispatchCommand(this, text.substring(1));
    }
}
