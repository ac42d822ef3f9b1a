/*
 * Keeps the snake settings read from config.yml. load writes the bundled file when it is missing,
 * rereads the file so that edits made since then take effect, and copies each value into fields
 * that the getters return until the next load. Before the first load, the arrays and the list are
 * null.
 */
package garneno;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Reads the snake settings from config.yml in the plug-in's data folder, writing the bundled file
 * there first when it is missing.
 */
public class FileManager {
    private final GarneNo plugin;
    /**
     * Each block setting is [id, data], taken from a YAML list of two numbers.
     */
    private int[] head_alive;
    private int[] body_alive;
    private int[] head_dead;
    private int[] body_dead;
    private boolean safeMode;
    private List<Integer> safeBlocks;

    public FileManager(GarneNo plugin) {
        this.plugin = plugin;
    }

    public void load() {
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        FileConfiguration config = plugin.getConfig();
        head_alive = idAndData(config, "head_alive");
        body_alive = idAndData(config, "body_alive");
        head_dead = idAndData(config, "head_dead");
        body_dead = idAndData(config, "body_dead");
        safeMode = config.getBoolean("safeMode");
        safeBlocks = config.getIntegerList("safeBlocks");
    }

    private static int[] idAndData(FileConfiguration config, String key) {
        List<Integer> pair = config.getIntegerList(key);
        // Numbers past the second are ignored; a list of fewer than two throws
        // IndexOutOfBoundsException.
        return new int[]{pair.get(0), pair.get(1)};
    }

    public int[] getHead_alive() {
        return head_alive;
    }

    public int[] getBody_alive() {
        return body_alive;
    }

    public int[] getHead_dead() {
        return head_dead;
    }

    public int[] getBody_dead() {
        return body_dead;
    }

    public boolean isSafeMode() {
        return safeMode;
    }

    public List<Integer> getSafeBlocks() {
        return safeBlocks;
    }
}
