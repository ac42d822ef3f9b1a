package garneno;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class GarneNo extends JavaPlugin {
    public ArrayList<Snake> snakes = new ArrayList<Snake>();
    /**
     * Keyed by block location; Location equality includes world and exact coordinates.
     */
    public HashMap<Location, Boolean> owned = new HashMap<Location, Boolean>();
    private FileManager fm;

    public void onEnable() {
        fm = new FileManager(this);
        fm.load();
        this.getCommand("GarneNo").setExecutor(new SuperMobCommand(this));
        getServer().getPluginManager().registerEvents(new SnakeListener(this), this);
    }

    public void onDisable() {
        int snakeCount = snakes.size();
        // Relies on killSnake removing the snake from the list each pass, or the loop never ends.
        while (snakes.size() > 0) {
            java.lang.System.out.println("Removed " + snakes.get(0).body.size() + " blocks from snake. ");
            snakes.get(0).killSnake();
        }
        java.lang.System.out.println("Killed " + snakeCount + " snakes.");
    }

    public FileManager getFm() {
        return fm;
    }
}
