// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, Location location, List<String> permissions){
		super(name, location);
		this.permissions = permissions;
	}
	public String getDisplayName(){
		return getName();
	}
	public void sendMessage(String message){
		System.out.println("[" + getName() + "] " + message);
	}
	/**
	 * Only listed names count, unlike Bukkit, where operators and plugin.yml defaults also grant
	 * permissions.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public PlayerInventory getInventory(){
		return inventory;
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
}
