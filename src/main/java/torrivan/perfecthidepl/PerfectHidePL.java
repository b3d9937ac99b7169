/*
 * Plugin entry point: enabling prints a banner, writes the bundled default config, binds the
 * hidepl command to a DisOP executor and registers the Commands and RemoveCMD listeners; disabling
 * prints a closing banner.
 */
package torrivan.perfecthidepl;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class PerfectHidePL extends JavaPlugin {

    @Override
    public void onEnable() {
        System.out.println("§c------------§ePerfectHidePL§c-----------");
        System.out.println("§a>>                                <<");
        System.out.println("§a>>         §ePlugin enable          §a<<");
        System.out.println("§a>>                                <<");
        System.out.println("§c------------------------------------");
        // Writes config.yml only when none exists, so edited settings survive restarts.
        saveDefaultConfig();

        // getCommand returns null when hidepl is absent from plugin.yml.
        getCommand("hidepl").setExecutor(new DisOP(this));

        Bukkit.getPluginManager().registerEvents(new Commands(this), this);
        Bukkit.getPluginManager().registerEvents(new RemoveCMD(this), this);
    }

    @Override
    public void onDisable() {
        System.out.println("§c------------§ePerfectHidePL§c-----------");
        System.out.println("§a>>                                <<");
        System.out.println("§a>>         §ePlugin disable         §a<<");
        System.out.println("§a>>                                <<");
        System.out.println("§c------------------------------------");
    }
}
