package org.dynmap;

import org.bukkit.plugin.Plugin;
import org.dynmap.markers.MarkerAPI;

/** Stand-in for the dynmap plug-in: no map is drawn, it only keeps the markers. */
public class DynmapPlugin implements Plugin, DynmapAPI {
	private final MarkerAPI markerAPI = new MarkerAPI();

	public MarkerAPI getMarkerAPI() {
		return markerAPI;
	}
}
