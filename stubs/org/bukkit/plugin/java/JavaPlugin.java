// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private PluginDescriptionFile description;
	/**
	 * Sets up what Bukkit's plugin loader normally provides before onEnable.
	 */
	public final void init(File dataFolder, PluginDescriptionFile description){
		this.dataFolder = dataFolder;
		this.description = description;
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public PluginDescriptionFile getDescription(){
		return description;
	}
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		dataFolder.mkdirs();
		try {
			if(!file.exists()){
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void onEnable(){
	}
}
