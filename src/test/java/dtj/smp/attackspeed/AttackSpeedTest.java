/*
 * Runs the plug-in end to end through the console of the stubs. Each test starts a fresh server in
 * a temporary folder, plays typed lines of player actions and commands, and then checks the
 * printed output, the stored attack speeds and the plug-in's static lists. play returns only what
 * its own lines printed. Some tests stop the server and start it again on the same folder to check
 * what the data files kept.
 */
package dtj.smp.attackspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays players' actions through the stand-in server's console, which loads the plug-in from plugin.yml. */
class AttackSpeedTest
{
    /**
     * The nine words after craft fill the grid row by row: diamond blocks on top, gold on each
     * side of a beacon in the middle, and iron at the bottom.
     */
    private static final String REVIVE_BEACON = "craft DIAMOND_BLOCK DIAMOND_BLOCK DIAMOND_BLOCK GOLD_BLOCK BEACON GOLD_BLOCK IRON_BLOCK IRON_BLOCK IRON_BLOCK";

    /**
     * Each test gets a new folder, so data files written by one test do not reach the next.
     */
    @TempDir
    File dir;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws ReflectiveOperationException
    {
        // Bukkit.reset does not touch these static lists of the plug-in, so they are emptied here
        // before the server starts.
        AttackSpeed.requests.clear();
        AttackSpeed.pvpPlayers.clear();
        AttackSpeed.vanishedPlayers.clear();
        Console.start(dir, new PrintStream(out, true));
    }

    /** Plays the lines and gives what the server printed for them. */
    private String play(String... lines)
    {
        // Dropping earlier output leaves only what these lines print; the stream was made with
        // autoflush, so each printed line is already in out.
        out.reset();
        for(String line : lines)
        {
            Console.play(line);
        }
        return out.toString();
    }

    private Path data(String file)
    {
        // The plug-in's data folder inside the temporary server folder, where config.yml and
        // players.yml are written.
        return dir.toPath().resolve("plugins/AttackSpeed/" + file);
    }

    @Test
    void enablingRegistersCommandsRecipesTeamsAndWritesFiles() throws IOException
    {
        // Seven commands and four recipes are expected. Each command needs an executor, because
        // Command.execute calls it without a null check.
        assertEquals(7, Bukkit.commands.size());
        Bukkit.commands.values().forEach(command -> assertNotNull(command.getExecutor()));
        assertEquals(4, Bukkit.recipes.size());
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        for(String team : List.of("black", "white", "red", "green", "blue", "purple"))
        {
            assertNotNull(board.getTeam(team));
        }
        // The default leave message must already be in config.yml right after the plug-in is
        // enabled.
        assertTrue(Files.readString(data("config.yml")).contains("Player left the game"));
        assertTrue(Files.exists(data("players.yml")));
    }

    @Test
    void helpIsShown()
    {
        String shown = play("join alice", "alice /ashelp");
        assertTrue(shown.startsWith("[alice] Attack Speed plugin v1.2"));
        assertTrue(shown.contains("to end it, /pvpend"));
    }

    @Test
    void withdrawLowersAttackSpeedAndHandsOutIndicators()
    {
        // Each indicator is worth 0.2. Starting from 4.00, withdrawing 2 leaves 4 - 2 × 0.2 =
        // 3.60, with two indicators in hand.
        assertTrue(play("join alice", "alice /withdraw 2", "alice info")
                .contains("attack speed 3.60, hand NETHER_STAR x2 'Attack Indicator'"));
        // The stored double can lie just under 3.6 (see the players.yml check further down), so
        // the comparison allows a tolerance of 1e-9.
        assertEquals(3.6, PluginConfig.get().getDouble("alice"), 1e-9);

        // A non-number gets the plug-in's message and then the usage, which Command.execute sends
        // when the executor returns false.
        assertEquals("[alice] You need to specify a number\n[alice] /withdraw <amount>\n", play("alice /withdraw two"));

        // A very large amount stops where no attack speed is left
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> play("join bob", "bob /withdraw 1000000000", "bob info"))
                .contains("hand NETHER_STAR x20 'Attack Indicator'"));
        // 4.00 pays for only 4 / 0.2 = 20 indicators, so bob ends with twenty in hand and a stored
        // 0, not a negative speed.
        assertEquals(0, PluginConfig.get().getDouble("bob"), 1e-9);
    }

    @Test
    void attackIndicatorRaisesAttackSpeedAndIsUsedUp()
    {
        // Right-clicking raises 3.60 to 3.80 and spends one of the two indicators. The console
        // fires one interact event per hand, yet only one indicator goes.
        assertTrue(play("join alice", "alice /withdraw 2", "alice rightclick", "alice info")
                .contains("attack speed 3.80, hand NETHER_STAR x1 'Attack Indicator'"));
        assertEquals(3.8, PluginConfig.get().getDouble("alice"), 1e-9);

        // Bob is at 4.00, and his right-click neither raises the speed nor uses up the star he was
        // given.
        assertTrue(play("join bob", "bob give NETHER_STAR 1 &b&lAttack Indicator", "bob rightclick", "bob info")
                .contains("attack speed 4.00, hand NETHER_STAR x1 'Attack Indicator'"));
    }

    @Test
    void killedPlayerLosesAttackSpeedAndDropsAnIndicator()
    {
        // A kill by another player takes 0.2 off (4.00 to 3.80) and drops one indicator where the
        // dead player was.
        String shown = play("join alice", "join bob", "alice dies bob", "alice info");
        assertTrue(shown.contains("dropped NETHER_STAR x1 'Attack Indicator' at alice"));
        assertTrue(shown.contains("attack speed 3.80"));
        assertEquals(3.8, PluginConfig.get().getDouble("alice"), 1e-9);

        // A death with no killer changes nothing: the whole output is just the info line, still at
        // 3.80.
        assertEquals("alice: attack speed 3.80, hand AIR, armour [], effects [], team none, cannot see []\n",
                play("alice dies", "alice info"));

        // The sword's modifier stays out of the stored attack speed, in /withdraw too
        assertTrue(play("join carol", "carol give NETHERITE_SWORD", "carol /withdraw 8", "carol dies bob", "carol info")
                .contains("carol: attack speed 2.20, hand NETHERITE_SWORD x1"));
    }

    /** alice goes down to 0.2 and is killed by bob. */
    private String banAlice()
    {
        // Nineteen withdrawals take 3.80 off, leaving 0.20, and bob's kill takes the last 0.2; the
        // final join then shows the ban.
        return play("join alice", "join bob", "alice /withdraw 19", "alice dies bob", "join alice");
    }

    @Test
    void playerAtZeroIsBannedAndKicked()
    {
        String shown = banAlice();
        // At 0, alice is kicked at once and banned, so her next join prints the ban reason instead
        // of joining her.
        assertTrue(shown.contains("alice was kicked: You have reached 0 attack speed, so you are banned from the server"));
        assertTrue(shown.endsWith("alice is banned: You have reached 0 attack speed\n"));
        assertEquals(List.of("alice"), AttackSpeed.getBannedPlayers());
    }

    @Test
    void joiningPlayerGetsStoredAttackSpeed() throws ReflectiveOperationException, IOException
    {
        play("join alice", "alice /withdraw 2");
        // Console.stop runs onDisable, so the file is read here only after the plug-in has had its
        // chance to save.
        Console.stop();
        // The stored double lies just under 3.6, so its text starts with 3.59, while info rounds
        // it to 3.60.
        assertTrue(Files.readString(data("players.yml")).contains("alice: 3.59"));
        assertTrue(Files.readString(data("config.yml")).contains("Player left the game"));
        // A second server on the same folder must read alice's speed back from players.yml when
        // she joins.
        Console.start(dir, new PrintStream(out, true));
        assertTrue(play("join alice", "alice info").contains("attack speed 3.60"));
    }

    @Test
    void recipesCraftTheirNamedItems()
    {
        String shown = play("join bob", "bob " + REVIVE_BEACON,
                "bob craft GOLD_BLOCK GOLD_BLOCK GOLD_BLOCK GOLD_BLOCK APPLE GOLD_BLOCK GOLD_BLOCK GOLD_BLOCK GOLD_BLOCK",
                "bob craft DIAMOND_BLOCK DIAMOND_BLOCK DIAMOND_BLOCK IRON_BLOCK FEATHER IRON_BLOCK GOLD_BLOCK GOLD_BLOCK GOLD_BLOCK",
                "bob craft DIRT DIRT DIRT DIRT STICK DIRT DIRT DIRT DIRT");
        // Each craft gives its item with a display name: the beacon grid gives a Revive Beacon, a
        // gold ring round an apple gives a God Apple, and a dirt ring round a stick gives a Debug
        // Stick.
        assertEquals("bob crafted BEACON x1 'Revive Beacon'\nbob crafted ENCHANTED_GOLDEN_APPLE x1 'God Apple'\n"
                + "bob crafted NETHER_STAR x1 'Attack Indicator'\nbob crafted DEBUG_STICK x1 'Debug Stick'\n", shown);
    }

    @Test
    void reviveBeaconPardonsABannedPlayer()
    {
        banAlice();
        // Right-clicking the beacon opens a menu of banned players, and clicking slot 0 revives
        // the player shown there.
        String shown = play("bob " + REVIVE_BEACON, "bob rightclick", "bob click 0", "bob info", "join alice", "alice info");
        // Bob's hand is AIR afterwards, so the beacon was used up, and alice comes back at 4.00
        // rather than her 0.
        assertTrue(shown.contains("bob opened 'Revive Beacon'\n0: DIAMOND x1 'alice'\n[bob] Revived alice\nbob: attack speed 4.00, hand AIR"));
        assertTrue(shown.endsWith("alice: attack speed 4.00, hand AIR, armour [], effects [], team none, cannot see []\n"));
        assertEquals(4, PluginConfig.get().getDouble("alice"));

        // The menu shows as many as it holds
        for(int i = 0; i < 28; i++)
        {
            Bukkit.getBanList(BanList.Type.NAME).addBan("player" + i, "", null, "console");
        }
        // Alice is pardoned, so 28 bans remain for the menu; its last printed slot is 26 with
        // player26, so player27 is not shown.
        assertTrue(play("bob " + REVIVE_BEACON, "bob rightclick").endsWith("26: DIAMOND x1 'player26'\n"));
    }

    @Test
    void clickInReviveBeaconMenuIsCancelled()
    {
        play("join bob");
        Player bob = Bukkit.getPlayer("bob");
        // callEvent hands the event back, so cancellation can be read straight off it: a click in
        // an inventory titled Revive Beacon is cancelled, and one in bob's own inventory is not.
        assertTrue(Bukkit.server.callEvent(new InventoryClickEvent(bob, Bukkit.createInventory(bob, 27, "Revive Beacon"), null)).isCancelled());
        assertFalse(Bukkit.server.callEvent(new InventoryClickEvent(bob, bob.getInventory(), null)).isCancelled());
    }

    @Test
    void pvpStartsWithRequestAndAcceptAndEndsForOne()
    {
        play("join alice", "join bob", "alice /pvp bob", "bob /pvpaccept alice");
        // The requester and then the accepter are added; /pvpend then removes only its sender.
        assertEquals(List.of("alice", "bob"), AttackSpeed.pvpPlayers);
        assertEquals("[bob] You are no longer in pvp\n", play("bob /pvpend"));
        assertEquals(List.of("alice"), AttackSpeed.pvpPlayers);

        // The accepted request is used up, so accepting it a second time is refused.
        assertEquals("[bob] You cannot start a pvp with someone that didn't send you a request\n", play("bob /pvpaccept alice"));
    }

    @Test
    void pvpItemsArePickedUpOnlyInPvpAndCobwebsNever()
    {
        List<String> pvpItems = List.of("NETHERITE_LEGGINGS", "END_CRYSTAL", "RESPAWN_ANCHOR", "TNT_MINECART");
        play("join alice", "join bob");
        for(String item : pvpItems)
        {
            // Outside pvp these four items are refused, while a diamond is picked up as usual.
            assertEquals("bob can't pick up " + item + " x1\n", play("bob pickup " + item));
        }
        assertEquals("bob picked up DIAMOND x1\n", play("bob pickup DIAMOND"));
        play("alice /pvp bob", "bob /pvpaccept alice");
        for(String item : pvpItems)
        {
            assertEquals("bob picked up " + item + " x1\n", play("bob pickup " + item));
        }
        // Bob is still in pvp at this point, and a cobweb is refused all the same.
        assertEquals("bob can't pick up COBWEB x1\n", play("bob pickup COBWEB"));
    }

    @Test
    void nameColorPutsPlayerOnOneTeam()
    {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        // Choosing a second colour moves alice from the red team to green, so she is on only one
        // team at a time.
        assertTrue(play("join alice", "alice /namecolor c", "alice /namecolor a", "alice info").contains("team green"));
        assertFalse(board.getTeam("red").hasEntry("alice"));
        assertTrue(play("alice /namecolor help").endsWith("[alice] Purple: d\n"));
        // The completions are the six codes in the order black, white, red, green, blue, purple,
        // followed by help.
        assertEquals("[tab] 0 f c a 9 d help\n", play("alice tab /namecolor "));

        // An unknown code shows only the usage and leaves her team as it was.
        assertEquals("[alice] /namecolor <color|help>\n", play("alice /namecolor z"));
        assertTrue(board.getTeam("green").hasEntry("alice"));
    }

    @Test
    void vanishHidesAnOwnerAndShowsThemAgain()
    {
        // Bob, already online, gets a leave message while OwnerAlpha stays on the server; carol,
        // who joins later, is still unable to see OwnerAlpha.
        String shown = play("join OwnerAlpha", "join bob", "OwnerAlpha /vanish", "join carol", "carol info");
        assertTrue(shown.contains("[bob] OwnerAlpha left the game"));
        assertTrue(shown.endsWith("cannot see [OwnerAlpha]\n"));
        shown = play("OwnerAlpha /vanish", "bob info");
        assertTrue(shown.contains("[bob] OwnerAlpha joined the game"));
        assertTrue(shown.endsWith("cannot see []\n"));

        // OwnerAlpha may vanish, while bob is refused.
        assertTrue(play("bob /vanish").startsWith("[bob] You don't have the permission to execute this command"));
    }

    @Test
    void ninjaBladeHidesThePlayerAndTakesArmourOff()
    {
        // The Ninja Blade is a netherite sword with that coloured name, held in slot 0, with a
        // helmet worn.
        play("join bob", "bob give NETHERITE_SWORD 1 &5&lNinja Blade", "bob wear NETHERITE_HELMET");
        String shown = play("bob sneak", "bob info");
        // Sneaking with the blade in hand takes the armour off and adds invisibility; the next
        // sneak undoes both.
        assertTrue(shown.startsWith("[bob] You are now hidden.\n"));
        assertTrue(shown.contains("armour [], effects [INVISIBILITY]"));
        shown = play("bob sneak", "bob info");
        assertTrue(shown.startsWith("[bob] You are now shown.\n"));
        assertTrue(shown.contains("armour [NETHERITE_HELMET], effects []"));

        // Slot 1 is empty, and sneaking with it held changes nothing.
        assertTrue(play("bob hold 1", "bob sneak", "bob info").contains("armour [NETHERITE_HELMET], effects []"));

        // Armour put on while hidden goes to the inventory; leaving or a server stop shows the player with their armour
        play("bob hold 0", "bob sneak", "bob wear NETHERITE_BOOTS", "bob sneak", "bob hold 1");
        // Traced: hidden with the helmet off, bob puts on boots and is then shown; the helmet goes
        // back on, and the boots end up in slot 1, which he now holds.
        Player bob = Bukkit.getPlayer("bob");
        assertTrue(bob.info().contains("hand NETHERITE_BOOTS x1, armour [NETHERITE_HELMET], effects []"));
        // Bob quits while hidden and carol is hidden when the server stops. Bob's kept Player
        // object must show his helmet again, and carol must have no effects left.
        play("bob hold 0", "bob sneak", "quit bob", "join carol", "carol give NETHERITE_SWORD 1 &5&lNinja Blade", "carol sneak");
        assertTrue(bob.info().contains("armour [NETHERITE_HELMET], effects []"));
        Console.stop();
        assertTrue(Bukkit.getPlayer("carol").info().contains("effects []"));
    }
}
