package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server: loads plug-ins from plugin.yml, dispatches their commands, runs the
 * scheduler and shows broadcasts on screen.
 */
public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<JavaPlugin> loaded = new ArrayList<JavaPlugin>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/** Reads the plug-in's description, creates its main class, registers its commands and enables it. */
	public JavaPlugin loadPlugin(String descriptionResource) throws Exception {
		// Bukkit's Server has no such method; plug-ins load from jar files through
		// PluginManager.loadPlugin.
		Map<?, ?> desc = new Yaml().load(getClass().getClassLoader().getResourceAsStream(descriptionResource));
		String name = (String) desc.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, name));
		for (Object command : ((Map<?, ?>) desc.get("commands")).keySet()) {
			commands.put(command.toString().toLowerCase(), new Command());
		}
		pluginManager.addPlugin(name, plugin);
		loaded.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		for (JavaPlugin plugin : loaded) {
			plugin.onDisable();
		}
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Only prints and always returns 1, whereas Bukkit's sends the message to recipients and
	 * returns how many received it.
	 */
	public int broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		return 1;
	}
}
