// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;
	/**
	 * Scheduling the same Runnable again replaces its due time, and no task id is returned, unlike
	 * Bukkit.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		tasks.put(task, now + delay);
	}
	public void tick(int ticks){
		for(int i = 0; i < ticks; i++){
			now++;
			for(Runnable task : new ArrayList<>(tasks.keySet())){
				if(tasks.get(task) <= now){
					tasks.remove(task);
					task.run();
				}
			}
		}
	}
}
