package org.dynmap.markers;

/** Stand-in for a dynmap marker: a labelled icon at a place, until it is deleted. */
public class Marker {
	private final MarkerSet set;
	private final String id, label, place;
	private final MarkerIcon icon;

	Marker(MarkerSet set, String id, String label, String place, MarkerIcon icon) {
		this.set = set;
		this.id = id;
		this.label = label;
		this.place = place;
		this.icon = icon;
	}

	public void deleteMarker() {
		set.markers.remove(id);
	}

	@Override
	public String toString() {
		return id + " \"" + label + "\" at " + place + " icon " + icon;
	}
}
