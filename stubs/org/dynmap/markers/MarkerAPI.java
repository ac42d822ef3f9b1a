package org.dynmap.markers;

import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for dynmap's marker API: marker sets and icons by id; an id in use answers null. */
public class MarkerAPI {
	private final Map<String, MarkerSet> sets = new LinkedHashMap<String, MarkerSet>();
	private final Map<String, MarkerIcon> icons = new LinkedHashMap<String, MarkerIcon>();

	public MarkerSet createMarkerSet(String id, String label, Set<MarkerIcon> iconLimit, boolean persistent) {
		if (sets.containsKey(id)) {
			return null;
		}
		sets.put(id, new MarkerSet(id, label));
		return sets.get(id);
	}

	/**
	 * The label and image stream are ignored here, while dynmap stores the label and reads the
	 * PNG.
	 */
	public MarkerIcon createMarkerIcon(String id, String label, InputStream png) {
		if (icons.containsKey(id)) {
			return null;
		}
		icons.put(id, new MarkerIcon(id));
		return icons.get(id);
	}

	public MarkerSet getMarkerSet(String id) {
		return sets.get(id);
	}

	public MarkerIcon getMarkerIcon(String id) {
		return icons.get(id);
	}

	public Collection<MarkerSet> getMarkerSets() {
		return sets.values();
	}
}
