package org.bukkit.event;

/** Stand-in for Bukkit's Event, with the cancelled flag of the events that can be cancelled. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
