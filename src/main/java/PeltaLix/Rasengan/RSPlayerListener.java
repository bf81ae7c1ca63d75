/*
 * Handles two player events for a punch-style ability. On join, it adds a users.<name> entry with
 * ability type 1 to the shared users configuration and saves it to disk. On an empty-handed
 * right-click of a living entity, it either refuses or calls doRasengan to knock back and damage
 * that entity. The stored rasengan_type selects the reach, knockback power, damage multiplier and
 * cooldown length. The canDoRasengan flag tracks the cooldown: it is cleared on each use or
 * refusal and set back by a delayed scheduler task, and since it is one field on the listener, any
 * player's use blocks all players until it resets.
 */
package PeltaLix.Rasengan;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.Vector;

public class RSPlayerListener implements Listener {
	/**
	 * Cooldown gate shared by every player; it stays false from a use or refusal until the
	 * scheduled task sets it back to true.
	 */
	public boolean canDoRasengan = true;
	/**
	 * When false, player targets are passed with targetPlayers false, so doRasengan leaves them
	 * untouched.
	 */
	public boolean RasenganPVP = false;
	/**
	 * Base cooldown in seconds; it is multiplied by 20 to get server ticks, and also by 2 or 4 for
	 * types 2 and 3.
	 */
	public int RasenganCooldownTime = 1;
	/**
	 * Base damage; type 2 deals twice this and type 3 four times.
	 */
	public int RasenganDamage = 10;
	/**
	 * The field defaults above are replaced by config values here. Registering in the constructor
	 * means that creating the listener is all it takes to start receiving events.
	 */
	public RSPlayerListener(PluginDescriptionFile pdFile){
		this.RasenganCooldownTime = Rasengan.config.getInt("RasenganCooldownTime");
		this.RasenganDamage = Rasengan.config.getInt("RasenganDamage");
		this.RasenganPVP = Rasengan.config.getBoolean("PVP");
		Bukkit.getServer().getPluginManager().registerEvents(this, Rasengan.plugin);
	}
	/**
	 * Creates an entry only for players without one, so an existing rasengan_type is never reset.
	 * addDefault only registers defaults; copyDefaults(true) makes save write them into the file.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		if(!Rasengan.users.contains("users." + player.getName())){		
			if(!Rasengan.users.contains("users")){
				Rasengan.users.addDefault("users", " ");
			}
			Rasengan.users.addDefault("users." + player.getName(), " ");
			Rasengan.users.addDefault("users." + player.getName() + ".rasengan_type", 1);
			Rasengan.users.options().copyDefaults(true);
			try {
				// A failed save is only printed; the in-memory entry stays, so the player still
				// reads as type 1 this session.
				Rasengan.users.save(Rasengan.usersFile);
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
	/**
	 * Checks run in order: empty hand, then permission, then target immunity, then PVP, then the
	 * general case; every refusal after the hand check still starts a cooldown.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEntityEvent event){
		final Player player = event.getPlayer();
		
		// Right-clicking an Ender Dragon seats the player on it; this runs before the hand check,
		// so it works with any item held.
		if(event.getRightClicked() instanceof EnderDragon){
			event.getRightClicked().setPassenger(player);
		}
		
		
		if(event.getRightClicked() instanceof LivingEntity){
			LivingEntity clickedEntity = (LivingEntity)event.getRightClicked();
			// Type id 0 is air, so only an empty hand continues; this return is silent and starts
			// no cooldown.
			if(!(player.getInventory().getItemInHand().getTypeId() == 0)){
				return;
			}
		
			if(!player.hasPermission("rasengan.doRasengan")){
				// The refusal message shows only while the flag is true, so repeated clicks during
				// the cooldown stay quiet.
				if(canDoRasengan){
					player.sendMessage("You don\'t have the right to use rasengan");	
				}
				// A refusal waits the same length as a real use of that type; a type outside 1 to
				// 3 starts no cooldown.
				if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 1){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 2){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 2 * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 3){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 4 * 20L);
				}
				return;
			}
			else if(clickedEntity instanceof Player && ((Player)clickedEntity).hasPermission("rasengan.ignore")){
				if(canDoRasengan){
					player.sendMessage("You can\'t use rasengan on " + 
					((Player)clickedEntity).getDisplayName());
				}
				if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 1){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 2){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 2 * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 3){
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 4 * 20L);
				}
				return;
			}	
			// Player targets reach this path only when PVP is on, and it passes targetPlayers
			// true.
			if(canDoRasengan && clickedEntity instanceof Player && RasenganPVP){
				if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 1){
					// Type 1 uses power 1.0 and 20 ticks of cooldown per configured second; types
					// 2 and 3 both use power 2.0, with 40 and 80 ticks per second. For example,
					// with RasenganCooldownTime 3, type 3 waits 3*4*20 = 240 ticks.
					doRasengan(player, clickedEntity, 1.0f, true, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 2){
					doRasengan(player, clickedEntity, 2.0f, true, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 2 * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 3){
					doRasengan(player,clickedEntity, 2.0f, true, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 4 * 20L);
				}
				return;
			}
			else if(canDoRasengan){
				if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 1){
					doRasengan(player, clickedEntity, 1.0f, false, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 2){
					doRasengan(player, clickedEntity, 2.0f, false, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 2 * 20L);
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 3){
					doRasengan(player, clickedEntity, 2.0f, false, Rasengan.users.getInt("users." + player.getName() + ".rasengan_type"));
					canDoRasengan = false;
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Rasengan.plugin, new Runnable(){
						@Override
						public void run(){
							canDoRasengan = true;
						}
					}, RasenganCooldownTime * 4 * 20L);
				}
				return;
			}
		}
	}
	/**
	 * Acts only on the clicked entity; the nearby scan just checks that it lies inside a box
	 * around the player whose half-size depends on the type: 1.66, 2.66 or 4.66 blocks.
	 */
	public void doRasengan(Player player,LivingEntity entity, float power, boolean targetPlayers, int RasenganType){
		int force = 30;
		int yForce = 15;
		int maxYForce = 20;
		Vector p = player.getLocation().toVector();
		List<Entity> entities = null;
		if(RasenganType == 1){
			entities = player.getNearbyEntities(1.66, 1.66, 1.66);
		}
		else if(RasenganType == 2){
			entities = player.getNearbyEntities(2.66, 2.66, 2.66);
		}
		else if(RasenganType == 3){
			entities = player.getNearbyEntities(4.66, 4.66, 4.66);
		}
		for(Entity nearby : entities){
			if(entity instanceof LivingEntity && nearby.equals(entity) && (targetPlayers || !(entity instanceof Player))){
				Vector e = entity.getLocation().toVector();
				// The unit vector from player to target is scaled by force/10*power, giving a
				// length of 3.0 for power 1 or 6.0 for power 2.
				Vector v = e.subtract(p).normalize().multiply(force / 10.0 * power);
				// With force at 30, the vertical part is multiplied again by yForce/10*power and
				// then capped at maxYForce/10 = 2.0. For example, power 2 with a unit y of 0.6
				// gives 3.6, times 3.0 is 10.8, capped to 2.0; power 1 with a unit y of 0.2 gives
				// 0.6 times 1.5 = 0.9, under the cap.
				if(force != 0)
					v.setY(v.getY() * (yForce / 10.0 * power));
				else
					v.setY(yForce / 10.0 * power);
				if(v.getY() > maxYForce / 10.0)
					v.setY(maxYForce / 10.0);
				entity.setVelocity(v);
				// Damage and the broadcast name come from the stored type read again here, not
				// from the RasenganType parameter; the player is passed as the damage source.
				if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 1){
					entity.damage(RasenganDamage, player);
					player.getServer().broadcastMessage("<" + player.getName() + "'s jutsu> Rasengan !!!");
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 2){
					entity.damage((RasenganDamage * 2), player);
					player.getServer().broadcastMessage("<" + player.getName() + "'s jutsu> Oodama Rasengan !!!");
				}
				else if(Rasengan.users.getInt("users." + player.getName() + ".rasengan_type") == 3){
					entity.damage((RasenganDamage * 4), player);
					player.getServer().broadcastMessage("<" + player.getName() + "'s jutsu> Oodama Tarengan !!!");
				}
			}
		}	
	}
}
