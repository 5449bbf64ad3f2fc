/*
 * Keeps one YAML file of the plug-in's data folder, and its loaded contents, in static fields that
 * all callers share. setup must run first: it names the file, creates it when missing and loads
 * it. After that, get serves reads and writes on the loaded values, and save writes them back to
 * that same file.
 */
package dtj.smp.attackspeed;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The store of each player's attack speed, kept under the player's name in a YAML file of the
 * plug-in's data folder.
 */
public class PluginConfig
{
    private static File file;

    private static YamlConfiguration config;

    public static void setup(String name)
    {
        file = new File(JavaPlugin.getPlugin(AttackSpeed.class).getDataFolder(), name + ".yml");
        if(!file.exists())
        {
            try
            {
                file.createNewFile();
            }
            catch(IOException ex)
            {
                // A failed create only prints, and setup still goes on to load the file.
                System.out.println("Couldn't create " + file.getName());
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public static YamlConfiguration get()
    {
        return config;
    }

    public static void save()
    {
        try
        {
            // This needs setup to have run first; before that, both config and file are null.
            config.save(file);
        }
        catch(IOException ex)
        {
            System.out.println("Couldn't save " + file.getName());
        }
    }
}
