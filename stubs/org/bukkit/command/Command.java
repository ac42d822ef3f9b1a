package org.bukkit.command;

/** Stand-in for a plug-in's command from plugin.yml, run by the executor that is set on it. */
public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * With no executor set this throws, unlike Bukkit, where the owning plug-in handles the
	 * command.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
