/*
 * Shows each snake's head as an icon on the dynmap web map. The constructor looks up the dynmap
 * plugin and its marker API. activate finds or creates the marker set and the icon, and it must
 * run before update, which returns at once while the set is still null. Each update rebuilds the
 * set from the current plugin.snakes list.
 */
package garneno;

import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;
import org.dynmap.DynmapAPI;
import org.dynmap.markers.Marker;
import org.dynmap.markers.MarkerAPI;
import org.dynmap.markers.MarkerIcon;
import org.dynmap.markers.MarkerSet;

class DynmapModule {
	
    private final GarneNo plugin;
    private final Plugin dynmap;
    private final DynmapAPI api;
    private final MarkerAPI markerApi;
    private MarkerSet set;
    private MarkerIcon icon;

    public DynmapModule(GarneNo garneno) {
    	
        this.plugin = garneno;
        dynmap = plugin.getServer().getPluginManager().getPlugin("dynmap");
        // The dynmap plugin object itself implements DynmapAPI, so casting the plugin instance
        // gives access to its API.
        api = (DynmapAPI) dynmap;
        markerApi = api.getMarkerAPI();
        if (markerApi == null) {
            System.out.println("Error loading dynmap marker API");
        }
    }

    public void activate() {
        // If the marker API failed to load, set stays null, so every later update call does
        // nothing.
        if (markerApi == null) {
            return;
        }
        /* Find or create marker set */
        if (set == null) {
            set = markerApi.getMarkerSet("garneno.snakes");
        }
        if (set == null) {
            // The marker set is created once, unless dynmap kept it from an earlier start; later
            // calls only relabel the existing set.
            set = markerApi.createMarkerSet("garneno.snakes", "Snakes", null, true);
        } else {
            set.setMarkerSetLabel("Snakes");
        }
        if (set == null) {
            System.out.println("Error creating market set");
            return;
        }
        // Layer priority and visibility are reapplied on every activate, whether the set was found
        // or created.
        set.setLayerPriority(10);
        set.setHideByDefault(false);
        
        if (icon == null) {
            icon = markerApi.getMarkerIcon("garneno.snake");
        }
        if (icon == null) {
            // The image is resolved relative to FileManager's package, and a new icon is created
            // only when no icon with this id exists yet.
            icon = markerApi.createMarkerIcon("garneno.snake", "Snake", FileManager.class.getResourceAsStream("snake.png"));
        }

    }


    /**
     * Puts one marker per live snake at its head block, and none for dead snakes.
     */
    public void update() {
        if (set == null) {
            return;
        }
        // Clearing every marker first removes the markers of snakes that are gone and frees the
        // ids for reuse; with snakes 0..2 a later list of two snakes yields snake0 and snake1
        // again.
        for (Marker marker : set.getMarkers()) {
            marker.deleteMarker();
        }
        for (int i = 0; i < plugin.snakes.size(); i++) {
            Snake snake = plugin.snakes.get(i);
            // The last body element is the head.
            Block head = snake.body.get(snake.body.size() - 1);
            set.createMarker("snake" + i, "Snake", head.getWorld().getName(), head.getX(), head.getY(), head.getZ(), icon, false);
        }
    }

}
