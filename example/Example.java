/*
 * Runs GarneNo on an in-memory server from lines of text. The constructor registers the dynmap
 * object, when asked, before loading the plug-in from plugin.yml, and loading also enables it.
 * main feeds each trimmed input line to run until input ends or a line reads stop, then stops the
 * server, which disables each loaded plug-in. run sends lines that start with a slash as steve's
 * commands, handles known action words on the world itself, and sends any other non-empty line
 * from the console.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.dynmap.DynmapPlugin;
import org.dynmap.markers.Marker;
import org.dynmap.markers.MarkerSet;

/**
 * The server's part, to try GarneNo: the stand-in server with the dynmap stand-in, a flat world
 * and a player Steve at 0 64 0; GarneNo is loaded from plugin.yml and enabled, then each line read
 * from standard input is done (see README.md).
 */
public class Example {
	final Server server;
	final World world = new World("world");
	final Player steve = new Player("Steve", new Location(world, 0, 64, 0));
	/**
	 * markers reads this object even when it was not registered.
	 */
	final DynmapPlugin dynmap = new DynmapPlugin();

	Example(File pluginsFolder, boolean withDynmap) throws Exception {
		// Creating the server also makes it the one that Bukkit.getServer returns.
		server = new Server(pluginsFolder);
		if (withDynmap) {
			server.getPluginManager().addPlugin("dynmap", dynmap);
		}
		server.loadPlugin("plugin.yml");
	}

	public static void main(String[] args) throws Exception {
		Example example = new Example(new File("plugins"), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			example.run(line.trim());
		}
		example.server.stop();
	}

	void run(String line) {
		// Words are split on runs of spaces; a missing or non-numeric argument throws and, from
		// main, ends the program.
		String[] w = line.split(" +");
		if (line.startsWith("/")) {
			server.dispatchCommand(steve, line.substring(1));
		} else if (w[0].equals("tick")) {
			// tick 79 runs the scheduler 79 times; a bare tick runs it once.
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
				server.getScheduler().tick();
			}
		} else if (w[0].equals("spawn")) {
			// The entity name must match an EntityType constant exactly, as PIG.
			System.out.println(world.spawnEntity(at(w, 2), EntityType.valueOf(w[1])) + " appears at " + at(w, 2));
		} else if (w[0].equals("tp")) {
			steve.teleport(at(w, 1));
		} else if (w[0].equals("armor")) {
			ItemStack[] armor = new ItemStack[4];
			for (int i = 0; i < 4; i++) {
				armor[i] = new ItemStack(Integer.parseInt(w[i + 1]), 1);
			}
			steve.getInventory().setArmorContents(armor);
		} else if (w[0].equals("break")) {
			Block block = at(w, 1).getBlock();
			// The event goes out before the block changes, so a listener can cancel it; only an
			// uncancelled break sets air, id 0.
			BlockBreakEvent event = new BlockBreakEvent(block, steve);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				block.setTypeId(0);
			}
			System.out.println(event.isCancelled() ? "The break is cancelled" : "Steve breaks the block");
		} else if (w[0].equals("unload")) {
			// Block x and z shift right by 4 to give chunk coordinates: 0 to 15 give chunk 0, and
			// 40 gives chunk 2.
			boolean unloaded = world.getChunkAt(Integer.parseInt(w[1]) >> 4, Integer.parseInt(w[2]) >> 4).unload();
			System.out.println(unloaded ? "Chunk unloaded" : "Chunk stays loaded");
		} else if (w[0].equals("blocks")) {
			for (Block b : world.getChangedBlocks()) {
				System.out.println(b.getX() + " " + b.getY() + " " + b.getZ() + " " + b.getTypeId() + ":" + b.getData());
			}
		} else if (w[0].equals("markers")) {
			for (MarkerSet set : dynmap.getMarkerAPI().getMarkerSets()) {
				System.out.println("Layer " + set);
				for (Marker marker : set.getMarkers()) {
					System.out.println("  " + marker);
				}
			}
		} else if (!line.isEmpty()) {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
	}

	private Location at(String[] w, int from) {
		return new Location(world, Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}
}
