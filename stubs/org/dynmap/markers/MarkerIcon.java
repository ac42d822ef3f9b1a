package org.dynmap.markers;

/** Stand-in for a dynmap marker icon, made from a PNG image. */
public class MarkerIcon {
	private final String id;

	MarkerIcon(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
