/*
 * Plugin entry point. On enable it loads the main config and the players file, registers four
 * listeners, adds four shaped recipes, binds command executors and creates six coloured scoreboard
 * teams. Static collections here are shared with the command and listener classes: pending pvp
 * requests, vanished players and the names of players in a pvp. getAIItem is the single builder of
 * the attack indicator, and OnKillListener recognises an indicator by comparing against its
 * display name. On disable it calls show for every online player through the ninja blade listener,
 * then saves both configs.
 */
package dtj.smp.attackspeed;

import dtj.smp.attackspeed.command.AcceptPVP;
import dtj.smp.attackspeed.command.EndPVP;
import dtj.smp.attackspeed.command.RequestPVP;
import dtj.smp.attackspeed.command.SetNameColor;
import dtj.smp.attackspeed.command.VanishCommand;
import dtj.smp.attackspeed.command.VanishJoinEvent;
import dtj.smp.attackspeed.maboiMajor.NinjaBladeListener;
import dtj.smp.attackspeed.maboiMajor.NoPickup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public final class AttackSpeed extends JavaPlugin
{
    /**
     * Static, so every command class reads and writes this one map; it holds Player objects, not
     * names.
     */
    public static HashMap<Player, Player> requests = new HashMap<>();

    public static ArrayList<Player> vanishedPlayers = new ArrayList<>();

    public static ArrayList<String> pvpPlayers = new ArrayList<>();

    /**
     * Kept as a field rather than created inline like the other listeners, so onDisable can call
     * show on the exact instance that was registered.
     */
    private final NinjaBladeListener ninjaBladeListener = new NinjaBladeListener();

    /**
     * Builds a new list from the server's name ban list on each call. It is empty when no one is
     * banned, which rightClick uses to skip opening the revive menu.
     */
    public static ArrayList<String> getBannedPlayers()
    {
        ArrayList<String> bannedPlayers = new ArrayList<>();
        for (BanEntry ban : Bukkit.getBanList(BanList.Type.NAME).getBanEntries())
        {
            bannedPlayers.add(ban.getTarget());
        }
        return bannedPlayers;
    }

    @Override
    public void onEnable()
    {
        // Plugin startup logic
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        // The players file holds each player's attack speed keyed by name; the listeners and
        // withdraw command read and write it through PluginConfig.get().
        PluginConfig.setup("players");
        PluginConfig.get().options().copyDefaults(true);
        PluginConfig.save();
        getServer().getPluginManager().registerEvents(new OnKillListener(), this);
        getServer().getPluginManager().registerEvents(new VanishJoinEvent(this), this);

        getServer().getPluginManager().registerEvents(new NoPickup(), this);
        getServer().getPluginManager().registerEvents(ninjaBladeListener, this);

        // Each recipe gets its own key under this plugin's namespace: notchapple, indicator,
        // revivebeacon and debugstick.
        addGap();
        addAttack();
        addReviveBeacon();
        addDebugStick();
        getCommand("withdraw").setExecutor(new CommandWithDraw());
        getCommand("vanish").setExecutor(new VanishCommand(this));

        getCommand("pvp").setExecutor(new RequestPVP());
        getCommand("pvpaccept").setExecutor(new AcceptPVP());
        getCommand("pvpend").setExecutor(new EndPVP());

        getCommand("namecolor").setExecutor(new SetNameColor());
        // Offers the same seven entries whatever has been typed so far. The six codes match the
        // team colours made in addTeams: 0 black, f white, c red, a green, 9 blue and d light
        // purple.
        getCommand("namecolor").setTabCompleter(new TabCompleter() {
            public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
                ArrayList<String> tabs = new ArrayList<>();
                tabs.add("0");tabs.add("f");tabs.add("c");tabs.add("a");tabs.add("9");tabs.add("d");
                tabs.add("help");
                return tabs;
            }
        });

        getCommand("ashelp").setExecutor(new ASHelp());

        addTeams();
    }

    private void addDebugStick()
    {
        // Eight dirt ringed around one stick crafts a debug stick renamed in italic light purple.
        ItemStack godStick = new ItemStack(Material.DEBUG_STICK, 1);
        ItemMeta stMeta = godStick.getItemMeta();
        stMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Debug Stick");
        godStick.setItemMeta(stMeta);
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(this, "debugstick"), godStick);
        recipe.shape("DDD", "DSD", "DDD");
        recipe.setIngredient('S', Material.STICK);
        recipe.setIngredient('D', Material.DIRT);
        Bukkit.addRecipe(recipe);
    }

    private void addTeams()
    {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard board = manager.getMainScoreboard();
        // The color teams are only created once
        if(board.getTeam("black") != null)
        {
            return;
        }
        // registerNewTeam rejects a name that already exists. Since all six teams are created
        // together, checking black alone above is enough to skip the whole block.
        Team black = board.registerNewTeam("black");
        Team white = board.registerNewTeam("white");
        Team red = board.registerNewTeam("red");
        Team green = board.registerNewTeam("green");
        Team blue = board.registerNewTeam("blue");
        Team purple = board.registerNewTeam("purple");
        black.setColor(ChatColor.BLACK);
        white.setColor(ChatColor.WHITE);
        red.setColor(ChatColor.RED);
        green.setColor(ChatColor.GREEN);
        blue.setColor(ChatColor.BLUE);
        purple.setColor(ChatColor.LIGHT_PURPLE);
    }

    void addGap() {
        ItemStack godApple = new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, 1);
        ItemMeta gapMeta = godApple.getItemMeta();
        gapMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "God Apple");
        godApple.setItemMeta(gapMeta);
        ShapedRecipe gapRecipe = new ShapedRecipe(new NamespacedKey(this, "notchapple"), godApple);
        gapRecipe.shape("GGG", "GAG", "GGG");
        gapRecipe.setIngredient('A', Material.APPLE);
        gapRecipe.setIngredient('G', Material.GOLD_BLOCK);
        Bukkit.addRecipe(gapRecipe);
    }

    void addReviveBeacon()
    {
        ItemStack beacon = new ItemStack(Material.BEACON, 1);
        ItemMeta meta = beacon.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "Revive Beacon");
        beacon.setItemMeta(meta);
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(this, "revivebeacon"), beacon);
        // Rows from top to bottom are diamond blocks, gold-beacon-gold, then iron blocks. The
        // result differs from a plain beacon only by its display name, and isReviveBeacon checks
        // that exact text, so the two must stay equal.
        recipe.shape("DDD", "GBG", "III");
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);
        recipe.setIngredient('G', Material.GOLD_BLOCK);
        recipe.setIngredient('B', Material.BEACON);
        recipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(recipe);
    }

    /**
     * Returns a new stack on each call. Its display name is what isAttackIndicator compares
     * against, so changing the text here changes which nether stars count as indicators.
     */
    public static ItemStack getAIItem()
    {
        ItemStack attackIndicator = new ItemStack(Material.NETHER_STAR, 1);
        ItemMeta meta = attackIndicator.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "" + ChatColor.ITALIC + "Attack Indicator");
        attackIndicator.setItemMeta(meta);
        return attackIndicator;
    }

    public static ItemStack getNinjaBlade()
    {
        // A netherite sword set apart from a plain one only by its coloured display name.
        ItemStack ninjaBlade = new ItemStack(Material.NETHERITE_SWORD, 1);
        ItemMeta meta = ninjaBlade.getItemMeta();
        meta.setDisplayName(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Ninja Blade");
        ninjaBlade.setItemMeta(meta);
        return ninjaBlade;
    }

    void addAttack() {
        ItemStack attackIndicator = getAIItem();
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(this, "indicator"), attackIndicator);
        // Diamond blocks on top, iron-feather-iron in the middle and gold blocks at the bottom;
        // this matches the layout ASHelp prints.
        recipe.shape("DDD", "IFI", "GGG");
        recipe.setIngredient('D', Material.DIAMOND_BLOCK);
        recipe.setIngredient('I', Material.IRON_BLOCK);
        recipe.setIngredient('F', Material.FEATHER);
        recipe.setIngredient('G', Material.GOLD_BLOCK);
        Bukkit.addRecipe(recipe);
    }

    @Override
    public void onDisable()
    {
        // Plugin shutdown logic
        for (Player p : Bukkit.getOnlinePlayers())
        {
            // Called on the registered listener instance for every player still online, before the
            // configs are written.
            ninjaBladeListener.show(p);
        }
        // Writes the players file first, then the main config.
        PluginConfig.save();
        saveConfig();
    }
}
