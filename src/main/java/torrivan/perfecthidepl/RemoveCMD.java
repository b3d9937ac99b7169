/*
 * Runs at HIGHEST priority on each typed command: for a player who is neither op nor holds
 * perfecthidepl.admin, the first case-insensitive match of the command word against the config
 * "commands" list cancels the command and sends messages.NoPerm.
 */
package torrivan.perfecthidepl;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Listener that stops a player without admin rights from running a command listed in the config
 * "commands" list.
 */
public class RemoveCMD implements Listener {

    private PerfectHidePL plugin;

    public RemoveCMD(PerfectHidePL plugin){
        this.plugin = plugin;
    }

    @SuppressWarnings("ConstantConditions")
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent e){
        Player pl = e.getPlayer();
        // For "/PL x", the first space-separated word is "/PL", and dropping its slash leaves
        // "PL", which matches a "pl" entry.
        String command = e.getMessage().split(" ")[0].substring(1);
        if (!pl.hasPermission("perfecthidepl.admin") && !pl.isOp()) {
            for (String hidden : this.plugin.getConfig().getStringList("commands")) {
                if (command.equalsIgnoreCase(hidden)) {
                    e.setCancelled(true);
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.NoPerm")));
                    // Stopping at the first match means a repeated entry still sends only one
                    // message.
                    return;
                }
            }
        }
    }
}
