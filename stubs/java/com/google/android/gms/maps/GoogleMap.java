package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap. It draws nothing; it keeps the markers added to it, the
 * camera's last target and zoom, and the info window listener. getMarkers, getCameraTarget and
 * getCameraZoom are not in the real API; they let a reader see what the map would show.
 */
public class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng cameraTarget;
	private float cameraZoom;
	private boolean myLocationEnabled;
	private OnInfoWindowClickListener infoWindowClickListener;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Sets target and zoom at once; the real map animates there.
	 */
	public void animateCamera(CameraUpdate update) {
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	/**
	 * Only stores the flag; the real map draws a location dot.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}
}
