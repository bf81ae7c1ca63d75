// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
	private final String name;
	private final Location location;
	protected Vector velocity = new Vector(0, 0, 0);
	protected Entity passenger;
	public Entity(String name, Location location){
		this.name = name;
		this.location = location;
	}
	public String getName(){
		return name;
	}
	public Location getLocation(){
		return location;
	}
	public void setVelocity(Vector velocity){
		this.velocity = velocity;
	}
	public void setPassenger(Entity passenger){
		this.passenger = passenger;
	}
	/**
	 * Compares location points only, inclusive at the edges, unlike Bukkit, which tests bounding
	 * boxes.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z){
		List<Entity> nearby = new ArrayList<>();
		for(Entity entity : Bukkit.getServer().getEntities()){
			Vector d = entity.location.toVector().subtract(location.toVector());
			if(entity != this && Math.abs(d.getX()) <= x && Math.abs(d.getY()) <= y && Math.abs(d.getZ()) <= z){
				nearby.add(entity);
			}
		}
		return nearby;
	}
}
