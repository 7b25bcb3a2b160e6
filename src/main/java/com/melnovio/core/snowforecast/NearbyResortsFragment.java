/*
 * Lists the resorts nearest the device's last known network location, with a search box that
 * filters them by name through NearbyResortAdapter. onCreateView registers a network location
 * listener that only copies each new fix into Globals. It builds the list once, from the last
 * known fix; with no fix it shows gps_text and sets no adapter. onDestroyView removes the
 * listener, and tapping a row stores the resort name and opens WeatherActivity for it.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class NearbyResortsFragment extends SherlockListFragment {

	private LocationManager locManager;
	private ArrayList<ResortObject> nearbydata;
	private NearbyResortAdapter nearbyadapter;
	private EditText filterText;
	private TextWatcher filterTextWatcher;
	private LocationListener locationListener;
	private View av;

	static NearbyResortsFragment newInstance() {
		NearbyResortsFragment f = new NearbyResortsFragment();

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Ads load only while the stored sign-in status is exactly "false"; any other value hides the
	 * view. Must run after av is inflated.
	 */
	public void setUpAds() {
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"snowforecast", Context.MODE_PRIVATE);
		String isUserSuccess = preferences.getString(
				Globals.getUserSuccessStatusKey(), "false");

		PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob);
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		av = inflater
				.inflate(R.layout.nearbylist, container, false);
		
		setUpAds();
		
		LocationManager locationManager = (LocationManager) getActivity()
		        .getSystemService(Context.LOCATION_SERVICE);

		// Define a listener that responds to location updates
		locationListener = new LocationListener() {
		    public void onLocationChanged(Location location) {
		 // Called when a new location is found by the network location provider.
		        Globals.setLatitude(location.getLatitude());
		        Globals.setLongitude(location.getLongitude());
		    }

		    public void onStatusChanged(String provider, int status, Bundle extras) {}

		    public void onProviderEnabled(String provider) {}

		    public void onProviderDisabled(String provider) {}
		  };
		// Register the listener with the Location Manager to receive location updates
		  locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		  

        // Only the cached network fix is used, so with no earlier fix the list stays empty until
        // the view is created again.
        Location location = locationManager.getLastKnownLocation(
                LocationManager.NETWORK_PROVIDER);

        if (location != null) {
            av.findViewById(R.id.gps_text).setVisibility(View.GONE);
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			// Resorts are loaded once for this position; later location fixes do not reload them.
			nearbydata = Globals.getDbHelper().openNearestResorts(
					latitude, longitude);
			nearbyadapter = new NearbyResortAdapter(getActivity(),
					R.layout.nearby_resorts_list_row, nearbydata);
			setListAdapter(nearbyadapter);
        } else {
        	av.findViewById(R.id.gps_text).setVisibility(View.VISIBLE);
        }
        
        filterText = (EditText) av.findViewById(R.id.nearbysearchbox);
        // Every edit runs the adapter's filter, which swaps the shown items when it publishes its
        // results.
        filterTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// No adapter exists when no location was known
				if (nearbyadapter == null) {
					return;
				}
				nearbyadapter.getFilter().filter(s);
				nearbyadapter.notifyDataSetChanged();
				
			} };
			
			filterText.addTextChangedListener(filterTextWatcher);
			// Labels the keyboard's action key "Search".
			filterText.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);

		return av;
	}

	/**
	 * The listener registered with the view stops with it.
	 */
	@Override
	public void onDestroyView() {
		((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		
		// The name comes from the row's text view, so it is the name exactly as displayed.
		TextView nameText = (TextView) v.findViewById(R.id.resort_name);
		String name = (String) nameText.getText();
		
		Intent intent = new Intent(getActivity().getApplicationContext(),
				WeatherActivity.class);
		SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast",
				Context.MODE_PRIVATE);
		// Saved as the current resort in the "snowforecast" preferences and also passed as the
		// "resortname" extra; commit writes before the activity starts.
		preferences.edit().putString(Globals.getCurrentResortNameKey(), name).commit();
		intent.putExtra("resortname", name);
		startActivity(intent);
	}
}
