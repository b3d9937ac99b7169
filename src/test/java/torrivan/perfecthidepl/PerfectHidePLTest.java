/*
 * Each test starts a new stub Server on a temporary plugins folder, so the plugin enables and
 * writes its default config.yml there. The test then drives the plugin through joined players'
 * chat and console command lines. Expected replies are read from that config with & codes
 * translated, so the tests follow whatever texts config.yml holds. saved() reloads the file on
 * every call, so list checks see what the plugin wrote to disk.
 */
package torrivan.perfecthidepl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PerfectHidePLTest {
    @TempDir File plugins;
    Server server;

    @BeforeEach void start() throws Exception { server = new Server(plugins); }

    FileConfiguration saved() {
        FileConfiguration config = new FileConfiguration();
        config.load(new File(plugins, "PerfectHidePL/config.yml"));
        return config;
    }

    String message(String key) { return ChatColor.translateAlternateColorCodes('&', saved().getString("messages." + key)); }

    /**
     * Joins before opping, because a join takes op from any name not in the config "ops" list, as
     * joinTakesOpNotInOps shows.
     */
    Player op(String name) {
        Player player = server.join(name);
        player.setOp(true);
        return player;
    }

    /**
     * message() reads config.yml, so this test also fails if enabling wrote no config.
     */
    @Test void enableWritesConfigAndHideplHasExecutor() {
        Player steve = server.join("Steve");
        steve.chat("/hidepl");
        assertEquals(List.of(message("NoPerm")), steve.messages);
    }

    @Test void help() {
        Player admin = op("Admin");
        admin.chat("/hidepl");
        assertEquals(List.of(message("line"), message("line2"), message("line3"), message("line4")), admin.messages);
    }

    @Test void hideplOp() {
        Player admin = op("Admin");
        admin.chat("/hidepl op Bob");
        assertEquals(List.of("Bob"), saved().getStringList("ops"));
        assertEquals(message("addOp").replace("%player%", "Bob"), admin.messages.get(0));
    }

    @Test void hideplCmd() {
        Player admin = op("Admin");
        admin.chat("/hidepl cmd pl");
        assertEquals(List.of("pl"), saved().getStringList("commands"));
        assertEquals(message("addCmd").replace("%command%", "pl"), admin.messages.get(0));
    }

    @Test void hideplRefusesConsoleAndWrongWordCounts() {
        List<String> console = new ArrayList<>();
        // A method reference to the list's add serves as a console sender that records its
        // replies.
        server.dispatchCommand(console::add, "hidepl");
        Player admin = op("Admin");
        admin.chat("/hidepl op");
        admin.chat("/hidepl cmd");
        admin.chat("/hidepl op Bob x");
        assertEquals(List.of(message("OnlyPlayer")), console);
        // One word after op or cmd gives wPlayer or wCommand, and three words give muchArgs.
        assertEquals(List.of(message("wPlayer"), message("wCommand"), message("muchArgs")), admin.messages);
    }

    @Test void adminOpsNameInOps() {
        Player admin = op("Admin");
        admin.chat("/hidepl op Bob");
        Player bob = server.join("Bob");
        admin.chat("/op Bob");
        // Index 0 is the addOp reply, so index 1 answers /op Bob.
        assertEquals(message("doOp"), admin.messages.get(1));
        assertTrue(bob.isOp());
    }

    @Test void opRefusals() {
        Player steve = server.join("Steve");
        steve.chat("/op Steve");
        Player admin = op("Admin");
        admin.chat("/hidepl op Bob");
        admin.chat("/op Admin");
        admin.chat("/op Steve");
        admin.chat("/op");
        admin.chat("/options");
        assertEquals(List.of(message("NoPerm")), steve.messages);
        // /op Admin gets arlOp, /op Steve and a bare /op get error, and /options reaches the
        // server, so only the exact word op is handled.
        assertEquals(List.of(message("arlOp"), message("error"), message("error"), "Unknown command."), admin.messages.subList(1, 5));
        assertFalse(steve.isOp());
    }

    @Test void joinTakesOpNotInOps() {
        // A console op line skips the preprocess listener and goes straight into the op set, so
        // only the join check removes it.
        server.dispatchCommand(server.getConsoleSender(), "op Eve");
        Player eve = server.join("Eve");
        assertFalse(eve.isOp());
        assertEquals(List.of(message("cantOp")), eve.messages);
    }

    @Test void withoutOpsKey() throws Exception {
        Path config = plugins.toPath().resolve("PerfectHidePL/config.yml");
        Files.writeString(config, Files.readString(config).replace("ops: []", ""));
        // A new server rereads the edited file, because saveDefaultConfig keeps an existing
        // config.yml.
        server = new Server(plugins);
        server.dispatchCommand(server.getConsoleSender(), "op Admin");
        Player admin = server.join("Admin");
        assertFalse(admin.isOp());
        admin.setOp(true);
        admin.chat("/op Bob");
        assertEquals(List.of(message("error"), message("noOp")), admin.messages);
    }

    @Test void hiddenCommandStopsOnlyNonOps() {
        Player admin = op("Admin");
        admin.chat("/hidepl cmd pl");
        admin.chat("/pl");
        Player steve = server.join("Steve");
        steve.chat("/PL x");
        steve.chat("/list");
        assertEquals("Unknown command.", admin.messages.get(1));
        // The hidden entry blocks "/PL x" for Steve despite the case and the argument, while the
        // op's /pl passes and reaches the server, which has no such command.
        assertEquals(List.of(message("NoPerm"), "Unknown command."), steve.messages);
    }
}
