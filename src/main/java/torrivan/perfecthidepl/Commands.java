/*
 * Restricts operator status to the names listed under the config key "ops". A player's /op is
 * cancelled and replaced by a console op only for a listed name, and a joining op who is not
 * listed is de-opped. Each handler reads the list and the messages.* texts from the plugin config
 * on every event and rebuilds the set of online ops, so the two handlers share no state beyond
 * that config.
 */
package torrivan.perfecthidepl;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.jetbrains.annotations.NotNull;

public class Commands implements Listener {

    /**
     * Held only to reach the plugin's configuration.
     */
    private PerfectHidePL plugin;

    public Commands(PerfectHidePL plugin){
        this.plugin = plugin;
    }

    /**
     * HIGHEST priority runs this after lower-priority listeners, so its cancellation overrides
     * theirs.
     */
    @SuppressWarnings("ConstantConditions")
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChatCommand(PlayerCommandPreprocessEvent e){
        Player pl = e.getPlayer();
        ArrayList<String> opplayer = new ArrayList<>();
        List<?> section = this.plugin.getConfig().getList("ops");
        // The first word is lowercased before it is compared, so "/OP" and "/Op" are caught too.
        if (e.getMessage().toLowerCase().split(" ")[0].equals("/op")) {
            if (!pl.hasPermission("perfecthidepl.admin") && !pl.isOp()) {
                e.setCancelled(true);
                pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.NoPerm")));
            } else {
                // Only players online right now are collected, so an offline op named as the
                // target is not seen as already op.
                for(Player p : Bukkit.getOnlinePlayers()) {
                    if (p.isOp()) {
                        opplayer.add(p.getName());
                    }
                }
                // Split from the unlowered message so the target keeps its case, e.g. "/OP Steve"
                // gives args[1] "Steve".
                String[] args = e.getMessage().split(" ");
                if(section == null) {
                    e.setCancelled(true);
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.noOp")));
                    return;
                }
                // Names are compared exactly and case-sensitively, and an empty list or a missing
                // name goes straight to the error message.
                for(Object sect : section) {
                    if (args.length < 2) break;
                    // This check does not depend on the list entry, so with any non-empty list an
                    // online op target gets arlOp on the first pass.
                    if (opplayer.contains(args[1])) {
                        e.setCancelled(true);
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.arlOp")));
                        return;
                    }
                    if (args[1].equals(sect) && !opplayer.contains(args[1])) {
                        e.setCancelled(true);
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.doOp")));
                        // Runs op as the console, which does not go through this player-command
                        // listener, while the player's own /op stays cancelled.
                        Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "op " + args[1]);
                        return;
                    }
                }
                // Target is not in the allowed ops list
                e.setCancelled(true);
                pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.error")));
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player pl = e.getPlayer();
        @NotNull String player = e.getPlayer().getName();
        ArrayList<String> opplayer = new ArrayList<>();
        List<?> section = this.plugin.getConfig().getList("ops");
        for(Player p : Bukkit.getOnlinePlayers()) {
            if (p.isOp()) {
                opplayer.add(p.getName());
            }
        }
        if (section == null) {
            pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.error")));
            // Without an ops list, every joining player is de-opped.
            pl.setOp(false);
        } else {
            // Example: with ops [Alex], op Steve joins, gets cantOp and loses op; a joining non-op
            // is left alone.
            if (!section.contains(player) && opplayer.contains(player)) {
                pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.cantOp")));
                pl.setOp(false);
            }
        }
    }

}
