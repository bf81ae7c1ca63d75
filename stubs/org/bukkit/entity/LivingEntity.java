// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
	private double health = 20;
	public LivingEntity(String name, Location location){
		super(name, location);
	}
	/**
	 * Subtracts the full amount, down to 0, with no armor reduction or death as in Bukkit.
	 */
	public void damage(double amount, Entity source){
		health = Math.max(0, health - amount);
	}
	@Override
	public String toString(){
		return getName() + " health=" + health + " velocity=" + velocity + " passenger=" + (passenger == null ? "none" : passenger.getName());
	}
}
