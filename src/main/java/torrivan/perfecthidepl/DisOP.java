/*
 * Handles the hidepl command, through which a player with perfecthidepl.admin or op edits two
 * config lists: "ops", the whitelist the /op listener checks, and "commands". Each edit appends
 * the argument, writes the list back to the live config and saves it to disk. Console senders are
 * refused. The argument count picks the branch: none shows help, one asks for the missing value,
 * two applies the edit, and more report too many arguments.
 */
package torrivan.perfecthidepl;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class DisOP implements CommandExecutor  {

    /**
     * Owning plugin, whose config holds the lists edited here and every reply text.
     */
    private PerfectHidePL plugin;

    public DisOP(PerfectHidePL plugin){
        this.plugin = plugin;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (cmd.getName().equalsIgnoreCase("hidepl")) {
            if(!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.OnlyPlayer")));
                return true;
            }
            Player pl = (Player)sender;
            if (!pl.hasPermission("perfecthidepl.admin") && !pl.isOp()) {
                pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.NoPerm")));
            } else {
                // With one argument, only "op" and "cmd" get a prompt, and any other word gets no
                // reply.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("op")) {
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.wPlayer")));
                    }
                    if (args[0].equalsIgnoreCase("cmd")) {
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.wCommand")));
                    }
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("op")) {
                        // Appends without checking for duplicates, so "/hidepl op Steve" run twice
                        // stores Steve twice. Names are stored exactly as typed, and the /op
                        // handler compares them case-sensitively.
                        @NotNull List<String> list = this.plugin.getConfig().getStringList("ops");
                        list.add(args[1]);
                        // Setting the list back before saveConfig is what carries the change both
                        // to the live config the listeners read and to the file on disk.
                        this.plugin.getConfig().set("ops", list);
                        this.plugin.saveConfig();
                        // The %player% placeholder in the addOp text is replaced with the name
                        // just added.
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.addOp")).replace("%player%", args[1]));
                    }
                    else if (args[0].equalsIgnoreCase("cmd")) {
                        List<String> commandblock = this.plugin.getConfig().getStringList("commands");
                        commandblock.add(args[1]);
                        this.plugin.getConfig().set("commands", commandblock);
                        this.plugin.saveConfig();
                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.addCmd")).replace("%command%", args[1]));
                    }
                }
                else if (args.length == 0){
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.line")));
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.line2")));
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.line3")));
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.line4")));
                }
                else {
                    // Reached with three or more arguments, or with two whose first word is
                    // neither "op" nor "cmd"? No: that case falls silent above, so only three or
                    // more arguments land here.
                    pl.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("messages.muchArgs")));
                }
            }
        }
        // Returning true in every case stops Bukkit from printing the command's usage text.
        return true;
    }
}
