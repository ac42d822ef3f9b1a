package org.dynmap.markers;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for a dynmap layer: a label, a priority, a default visibility and markers by id. */
public class MarkerSet {
	private final String id;
	private String label;
	private int priority;
	private boolean hidden;
	final Map<String, Marker> markers = new LinkedHashMap<String, Marker>();

	MarkerSet(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public void setMarkerSetLabel(String label) {
		this.label = label;
	}

	public void setLayerPriority(int priority) {
		this.priority = priority;
	}

	public void setHideByDefault(boolean hide) {
		hidden = hide;
	}

	public Marker createMarker(String id, String label, String world, double x, double y, double z, MarkerIcon icon, boolean persistent) {
		if (markers.containsKey(id)) {
			return null;
		}
		// Coordinates are cut to whole numbers inside a text place, where dynmap keeps doubles,
		// and persistent is ignored.
		markers.put(id, new Marker(this, id, label, world + " " + (int) x + " " + (int) y + " " + (int) z, icon));
		return markers.get(id);
	}

	public Set<Marker> getMarkers() {
		return new HashSet<Marker>(markers.values());
	}

	@Override
	public String toString() {
		return id + " \"" + label + "\" priority " + priority + (hidden ? " hidden" : " shown") + " by default";
	}
}
