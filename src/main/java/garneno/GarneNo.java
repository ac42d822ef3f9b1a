/*
 * Bukkit plugin entry point that holds the snake list and location map that the listener and
 * command read. On enable it loads config through FileManager and wires up the command, the
 * listener and the dynmap layer when dynmap is present. On disable it kills every snake.
 */
package garneno;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class GarneNo extends JavaPlugin {
    public ArrayList<Snake> snakes = new ArrayList<Snake>();
    public HashMap<Location, Boolean> owned = new HashMap<Location, Boolean>();
    private FileManager fm;
    private DynmapModule dynmap;
    private SnakeListener listener;

    public void onEnable() {
        fm = new FileManager(this);
        fm.load();
        this.getCommand("GarneNo").setExecutor(new SuperMobCommand(this));
        // The listener and the dynmap layer are made once, so a reload does not double them.
        if (listener == null) {
            listener = new SnakeListener(this);
            getServer().getPluginManager().registerEvents(listener, this);
        }
        if (dynmap == null && getServer().getPluginManager().getPlugin("dynmap") != null) {
            dynmap = new DynmapModule(this);
            // Runs dynmap.update on the main thread after 20 ticks and then every 20 ticks, about
            // once a second.
            getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                public void run() {
                    dynmap.update();
                }
            }, 20, 20);
        }
        if (dynmap != null) {
            dynmap.activate();
        }
    }

    public void onDisable() {
        int snakeCount = snakes.size();
        // The loop ends only if killSnake takes the first snake out of the list.
        while (snakes.size() > 0) {
            System.out.println("Removed " + snakes.get(0).body.size() + " blocks from snake. ");
            snakes.get(0).killSnake();
        }
        System.out.println("Killed " + snakeCount + " snakes.");
    }

    public FileManager getFm() {
        return fm;
    }
}
