package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' SupportMapFragment: an empty, light blue view holding a GoogleMap
 * stand-in. No tiles are drawn.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(0xFFB3E5FC);
		return view;
	}

	/**
	 * Never null, unlike the real getMap before the map is ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
