package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's scheduler: repeating tasks run on the main thread as ticks pass. */
public class BukkitScheduler {
	private final Map<Integer, long[]> timing = new LinkedHashMap<Integer, long[]>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private int nextId = 1;

	/** Runs the task first after delay ticks, then every period ticks; answers its id. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		// The plugin is ignored here, while Bukkit rejects a null or disabled plugin.
		timing.put(nextId, new long[] {delay, period});
		tasks.put(nextId, task);
		return nextId++;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
		timing.remove(id);
	}

	/** One server tick: each task that is due runs, unless a task before it cancelled it. */
	public void tick() {
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			long[] t = timing.get(id);
			if (t != null && --t[0] <= 0) {
				t[0] = t[1];
				tasks.get(id).run();
			}
		}
	}
}
