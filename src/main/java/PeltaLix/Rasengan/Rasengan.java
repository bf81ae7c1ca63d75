/*
 * Starts the plugin by keeping itself and the loaded config.yml and users.yml, plus the users.yml
 * path, in static fields for other code, then constructs RSPlayerListener with the plugin
 * description.
 */
package PeltaLix.Rasengan;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Rasengan extends JavaPlugin {
	public static Plugin plugin;
	public static YamlConfiguration config;
	public static YamlConfiguration users;
	public static File usersFile;
	@Override
	public void onEnable(){
		plugin = this;
		// This runs before the load below, so on a first start the load reads the copied defaults
		// and not a missing file.
		saveDefaultConfig();
		// Loaded without defaults, so a key left out of config.yml reads 0.
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		usersFile = new File(getDataFolder(), "users.yml");
		users = YamlConfiguration.loadConfiguration(usersFile);
		new RSPlayerListener(getDescription());
	}
}
