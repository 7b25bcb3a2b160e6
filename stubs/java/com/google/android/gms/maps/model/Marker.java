package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker: a marker on the GoogleMap stand-in.
 */
public final class Marker {
	private final LatLng position;
	private final String title;
	private String snippet;

	public Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
	}

	public String getTitle() {
		return title;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
}
