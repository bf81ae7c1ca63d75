// Stand-in for a Bukkit server: starts the plug-in, then takes one action a line.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * This is a concrete class with a line-by-line command driver, unlike Bukkit's Server, which is an
 * interface the server software implements.
 */
public class Server {
	private final Map<String, Entity> entities = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
	public Iterable<Entity> getEntities(){
		return entities.values();
	}
	/**
	 * Only prints the message and returns nothing, unlike Bukkit, which sends it to online players
	 * and returns how many got it.
	 */
	public void broadcastMessage(String message){
		System.out.println(message);
	}
	public static Server start(File folder) throws Exception {
		Server server = Bukkit.server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.getName()), description);
		plugin.onEnable();
		return server;
	}
	public static void main(String[] args) throws Exception {
		Server server = start(new File("."));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			server.command(in.nextLine());
		}
	}
	private static Location location(String[] words, int from){
		return new Location(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
	}
	public void command(String line){
		String[] words = line.split(" ");
		switch(words[0]){
		case "join":
			Player player = new Player(words[1], location(words, 2), Arrays.asList(words).subList(5, words.length));
			entities.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "spawn":
			entities.put(words[2], words[1].equals("dragon") ? new EnderDragon(words[2], location(words, 3)) : new LivingEntity(words[2], location(words, 3)));
			break;
		case "hold":
			((Player)entities.get(words[1])).getInventory().setItemInHand(new ItemStack(Integer.parseInt(words[2])));
			break;
		case "click":
			pluginManager.callEvent(new PlayerInteractEntityEvent((Player)entities.get(words[1]), entities.get(words[2])));
			System.out.println(entities.get(words[2]));
			break;
		case "tick":
			scheduler.tick(Integer.parseInt(words[1]));
			break;
		}
	}
}
