/*
 * Shows, for the current resort, the nearest resorts that match five conditions (new snow, powder,
 * snow forecast, mostly sunny, below zero), both as list rows with flag, name and distance and as
 * map markers. onCreate runs findViews (map, Play services check, location updates, view lookup,
 * resort id and filename), then the action bar and ads. Only when a map was obtained does it run
 * populateViews, then plotCurentLocation and plotOtherLocations. populateViews must come first
 * because it sets sfo, which plotOtherLocations reads. Row clicks zoom to the locations that
 * plotOtherLocations stores, and the bottom buttons toggle the favourite or open other screens for
 * the same resort.
 */
package com.melnovio.core.snowforecast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class SnowFinderActivity extends SherlockFragmentActivity implements
		GoogleMap.OnInfoWindowClickListener, LocationListener, View.OnClickListener {

	/**
	 * Stays null if the fragment returns no map; every map call after onCreate depends on it.
	 */
	private GoogleMap map;
	/**
	 * lat and lon are copied from the global resort object in onCreate and are the resort's
	 * coordinates, not the device's.
	 */
	private double lon;
	private double lat;
	/**
	 * Resort position built in plotCurentLocation and used as the first camera target.
	 */
	private LatLng myLoc;
	/**
	 * Positions of the five matching resorts, set by plotOtherLocations; they stay null if that
	 * method fails, and onClick zooms to them.
	 */
	private LatLng nsLocation;
	private LatLng pLocation;
	private LatLng siwLocation;
	private LatLng msLocation;
	private LatLng sbzLocation;
	private final static float DEFAULT_MAP_ZOOM = 5;
	/**
	 * True only when the current findViews call fetched a non-null map and Play services reported
	 * success; it gates all map drawing in onCreate.
	 */
	private boolean mapVerified;
	/**
	 * Assigned by populateViews and read by plotOtherLocations for the five resort names.
	 */
	private SnowFinderObject sfo;
	private ImageView flagnewsnow;
	private TextView textnewsnow;
	private TextView distancenewsnow;
	private ImageView flagnewpowder;
	private TextView textpowder;
	private TextView distancepowder;
	private ImageView flagwheresnow;
	private TextView textwheresnow;
	private TextView distancewheresnow;
	private ImageView flagmostlysunny;
	private TextView textmostlysunny;
	private TextView distancemostlysunny;
	private ImageView flagbelowzero;
	private TextView textbelowzero;
	private TextView distancebelowzero;
	private ImageButton splitFaves;
	private ImageButton splitAlerts;
	private ImageButton splitSnowFinder;
	private ImageButton splitWebcam;
	private ImageButton splitShare;
	private ImageButton splitMaps;
	private LinearLayout linearBelowZero;
	private LinearLayout linearMostlySunny;
	private LinearLayout linearWhereSnow;
	private LinearLayout linearNewPowder;
	private LinearLayout linearnewSnow;
	private ImageButton splitPiste;
	private boolean isFavourite;
	/**
	 * resortname comes from preferences; resortfilename and resortID come from the database lookup
	 * on that name.
	 */
	private String resortname;
	private String resortfilename;
	private String resortID;
	private SharedPreferences preferences;
	/**
	 * Database records behind the five markers; onInfoWindowClick reads their names.
	 */
	private ResortObject nsResort;
	private ResortObject pResort;
	private ResortObject siwResort;
	private ResortObject msResort;
	private ResortObject sbzResort;
	private TextView actionBarTextView;
	/**
	 * Last known fix from the best enabled provider; it stays null when there is no provider or no
	 * fix.
	 */
	private Location location;

	private void findViews() {
		// Reset first, so a failed Play services check below leaves it false even if a map was
		// found.
		mapVerified = false;
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();

			if (map != null) {
				mapVerified = true;
			}
		}
		// Checked separately from the map lookup above; on failure an error dialog is shown and
		// mapVerified is cleared, so onCreate skips the list and the markers.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this
				.getBaseContext());
		if (status != ConnectionResult.SUCCESS) {
			int requestCode = 10;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
					requestCode);
			dialog.show();
			mapVerified = false;
		} else {
			SupportMapFragment mapFrag = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map));
			map = mapFrag.getMap();
			map.setMyLocationEnabled(true);
			LocationManager locationManager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();

			// An empty Criteria with enabledOnly true picks any enabled provider; null means there
			// is no last fix and no update request.
			String provider = locationManager.getBestProvider(criteria, true);
			if (provider != null) {
				location = locationManager.getLastKnownLocation(provider);

				if (location != null) {
					onLocationChanged(location);
				}

				// Asks for updates at least 20000 ms apart with no minimum distance, delivered to
				// this activity; onDestroy removes them.
				locationManager.requestLocationUpdates(provider, 20000, 0, this);
			}
		}

		flagnewsnow = (ImageView) this.findViewById(R.id.flagnewsnow);
		textnewsnow = (TextView) this.findViewById(R.id.textnewsnow);
		distancenewsnow = (TextView) this.findViewById(R.id.distancenewsnow);

		flagnewpowder = (ImageView) this.findViewById(R.id.flagnewpowder);
		textpowder = (TextView) this.findViewById(R.id.textpowder);
		distancepowder = (TextView) this.findViewById(R.id.distancepowder);

		flagwheresnow = (ImageView) this.findViewById(R.id.flagwheresnow);
		textwheresnow = (TextView) this.findViewById(R.id.textwheresnow);
		distancewheresnow = (TextView) this
				.findViewById(R.id.distancewheresnow);

		flagmostlysunny = (ImageView) this.findViewById(R.id.flagmostlysunny);
		textmostlysunny = (TextView) this.findViewById(R.id.textmostlysunny);
		distancemostlysunny = (TextView) this
				.findViewById(R.id.distancemostlysunny);

		flagbelowzero = (ImageView) this.findViewById(R.id.flagbelowzero);
		textbelowzero = (TextView) this.findViewById(R.id.textbelowzero);
		distancebelowzero = (TextView) this
				.findViewById(R.id.distancebelowzero);

		linearnewSnow = (LinearLayout) this.findViewById(R.id.linearnewSnow);

		linearNewPowder = (LinearLayout) this
				.findViewById(R.id.linearNewPowder);

		linearWhereSnow = (LinearLayout) this
				.findViewById(R.id.linearWhereSnow);

		linearMostlySunny = (LinearLayout) this
				.findViewById(R.id.linearMostlySunny);

		linearBelowZero = (LinearLayout) this.findViewById(R.id.linearBelowZero);
		linearBelowZero.setOnClickListener(this);
		linearMostlySunny.setOnClickListener(this);
		linearWhereSnow.setOnClickListener(this);
		linearnewSnow.setOnClickListener(this);
		linearNewPowder.setOnClickListener(this);

		splitFaves = (ImageButton) findViewById(R.id.split_faves);
		splitAlerts = (ImageButton) findViewById(R.id.split_alerts);
		splitSnowFinder = (ImageButton) findViewById(R.id.split_snow_finder);
		splitMaps = (ImageButton) findViewById(R.id.split_maps);
		splitWebcam = (ImageButton) findViewById(R.id.split_webcam);
		splitShare = (ImageButton) findViewById(R.id.split_share);
		splitAlerts.setOnClickListener(this);

		splitPiste = (ImageButton) findViewById(R.id.split_piste);
		splitPiste.setOnClickListener(this);

		splitFaves.setOnClickListener(this);
		splitAlerts.setOnClickListener(this);
		splitSnowFinder.setOnClickListener(this);
		splitMaps.setOnClickListener(this);
		splitWebcam.setOnClickListener(this);
		splitShare.setOnClickListener(this);

		// The same private "snowforecast" preferences file is read again in setUpAds and
		// populateViews.
		preferences = getSharedPreferences("snowforecast", MODE_PRIVATE);

		resortname = preferences.getString(Globals.getCurrentResortNameKey(),
				null);

		// The id is at index 0 and the filename at index 1; a list with fewer than two entries
		// throws here.
		ArrayList<String> idandfilename = Globals.getDbHelper()
				.getResortIDAndFilename(resortname);

		resortfilename = idandfilename.get(1);
		resortID = idandfilename.get(0);
		setUpFaves();
		// Webcam availability is a per-resort boolean stored under "<resortname>_<webcam key>"; a
		// missing entry disables the button.
		Boolean webcamAv = preferences.getBoolean(resortname + "_"
				+ Globals.getWebcamKey(), false);

		splitWebcam.setEnabled(webcamAv);


	}

	/**
	 * Reads the favourite state from the database using resortID parsed as an int, which throws on
	 * non-numeric text, and enables the piste button from a per-resort preference. It then shows a
	 * filled or empty star. It runs from findViews and again from onResume, so the icon follows
	 * changes made while the screen was hidden.
	 */
	private void setUpFaves() {
		isFavourite = Globals.getDbHelper().checkFavouriteExists(
				Integer.parseInt(resortID));

		Boolean pisteAv = preferences.getBoolean(resortname + "_"
				+ Globals.getPisteKey(), false);

		splitPiste.setEnabled(pisteAv);


		if (isFavourite) {
			splitFaves
					.setImageDrawable(getResources().getDrawable(R.drawable.split_faves));
		} else {
			splitFaves
					.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_star_empty));
		}
	}

	@Override
	protected void onResume() {
		setUpFaves();
		// Stores this screen's resort name as the current one again and reloads the global resort
		// object, so code that reads Globals after resume sees this resort.
		preferences.edit().putString(Globals.getCurrentResortNameKey(), resortname).commit();
		Globals.setResortObject(Globals.getDbHelper().openResortByName(resortname));

		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.snowfinder);
		findViews();
		setUpActionBar();


		setUpAds();


		// Globals must already hold a resort object here, because the onResume reload only runs
		// after onCreate.
		lat = Globals.getResortObject().getLat();
		lon = Globals.getResortObject().getLon();

		// Without a verified map, the rows are not filled either.
		if (mapVerified) {

			populateViews();
			try {
				// plotCurentLocation must run before the camera move because it sets myLoc; both
				// plot methods catch their own exceptions, so this toast only covers failures of
				// the camera call.
				plotCurentLocation();
				plotOtherLocations();

				map.animateCamera(CameraUpdateFactory.newLatLngZoom(myLoc,
						DEFAULT_MAP_ZOOM));

			} catch (Exception e) {
				Toast.makeText(this, "Cannot get GPS location",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * findViews registered this screen for location updates; they stop with it.
	 */
	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * Ads are shown and loaded only when the stored status is exactly "false", which is also the
	 * default when the key is absent; any other value hides the ad view.
	 */
	private void setUpAds() {

		SharedPreferences preferences = getSharedPreferences("snowforecast",
				MODE_PRIVATE);
		String isUserSuccess = preferences.getString(
				Globals.getUserSuccessStatusKey(), "false");

		PublisherAdView adView = (PublisherAdView) this
				.findViewById(R.id.adMob);

		if (isUserSuccess != null
				&& isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			// Create ad request.
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
					.build();

			// Start loading the ad
			adView.loadAd(adRequest);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Each resort is looked up by the name held in sfo; if sfo is null, the first call throws, the
	 * catch prints it, no markers are added and all five locations stay null.
	 */
	private void plotOtherLocations() {
		try {
			nsResort = Globals.getDbHelper().openResortByName(
					sfo.getNs_nearest());
			pResort = Globals.getDbHelper()
					.openResortByName(sfo.getP_nearest());
			siwResort = Globals.getDbHelper().openResortByName(
					sfo.getSif_nearest());
			msResort = Globals.getDbHelper().openResortByName(
					sfo.getMs_nearest());
			sbzResort = Globals.getDbHelper().openResortByName(
					sfo.getSbz_nearest());

			nsLocation = new LatLng(nsResort.getLat(), nsResort.getLon());
			pLocation = new LatLng(pResort.getLat(), pResort.getLon());
			siwLocation = new LatLng(siwResort.getLat(), siwResort.getLon());
			msLocation = new LatLng(msResort.getLat(), msResort.getLon());
			sbzLocation = new LatLng(sbzResort.getLat(), sbzResort.getLon());

			// Marker titles must match the strings tested in onInfoWindowClick exactly; the
			// snippet carries the resort name.
			map.addMarker(
					new MarkerOptions()
							.position(nsLocation)
							.title("Nearest Resort With Snow"))

					.setSnippet(nsResort.getName());

			map.addMarker(
					new MarkerOptions()
							.position(pLocation)
							.title("Nearest Resort With Powder"))
					.setSnippet(pResort.getName());

			map.addMarker(
					new MarkerOptions()
							.position(siwLocation)
							.title("Nearest Resort Where Snow is Forecast"))
					.setSnippet(siwResort.getName());

			map.addMarker(
					new MarkerOptions()
							.position(msLocation)
							.title("Nearest Resort Which is Mostly Sunny"))
					.setSnippet(msResort.getName());

			map.addMarker(
					new MarkerOptions()
							.position(sbzLocation)
							.title("Nearest Resort Which Stays Below Zero"))
					.setSnippet(sbzResort.getName());

			// The info-window listener is attached only if all five markers were added without an
			// exception.
			map.setOnInfoWindowClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Places a marker with the ic_place icon at the resort coordinates read in onCreate, titled
	 * with the resort name; the location passed to onLocationChanged may be null.
	 */
	private void plotCurentLocation() {
		try {
			onLocationChanged(location);
			myLoc = new LatLng(lat, lon);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.ic_place);

			MarkerOptions opts = new MarkerOptions().icon(bitmap);
			opts.position(myLoc);
			opts.title(Globals.getResortObject().getName());
			map.addMarker(opts);

			map.setMyLocationEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void populateViews() {
		// When the resort has no snow-finder data, the rows keep their layout defaults and sfo
		// stays null.
		sfo = Globals.getResortObject().getSnowFinder();
		if (sfo != null) {

			String nsText = sfo.getNs_nearest();
			String pText = sfo.getP_nearest();
			String sifText = sfo.getSif_nearest();
			String msText = sfo.getMs_nearest();
			String sbzText = sfo.getSbz_nearest();

			textnewsnow.setText(nsText);
			// New-snow and powder distances come from the "distmin" fields, and the other three
			// from the "dist" fields.
			String nsdist = sfo.getNs_distmin();
			String pdist = sfo.getP_distmin();
			String sifdist = sfo.getSif_dist();
			String msdist = sfo.getMs_dist();
			String sbzdist = sfo.getSbz_dist();

			SharedPreferences preferences = getSharedPreferences(
					"snowforecast", MODE_PRIVATE);
			// Defaults to the metric key, and only the imperial key triggers conversion; for
			// example "25" is shown as "25km" with no space, or as the converted value followed by
			// "miles".
			String unit = preferences.getString(Globals.getUnitKey(),
					Globals.getMetricKey());
			String distanceUnit = "km";

			if (unit.equals(Globals.getImperialKey())) {
				nsdist = UnitConverter.getKminMiles(nsdist);
				pdist = UnitConverter.getKminMiles(pdist);
				sifdist = UnitConverter.getKminMiles(sifdist);
				msdist = UnitConverter.getKminMiles(msdist);
				sbzdist = UnitConverter.getKminMiles(sbzdist);
				distanceUnit = "miles";
			}

			distancenewsnow.setText(nsdist + distanceUnit);
			textpowder.setText(pText);
			distancepowder.setText(pdist + distanceUnit);

			textwheresnow.setText(sifText);
			distancewheresnow.setText(sifdist + distanceUnit);

			textmostlysunny.setText(msText);
			distancemostlysunny.setText(msdist + distanceUnit);

			textbelowzero.setText(sbzText);
			distancebelowzero.setText(sbzdist + distanceUnit);

			// Passed to Utils without being filled from the display.
			DisplayMetrics metrics = new DisplayMetrics();

			// The order of the names fixes the flag indices 0 to 4 used below to match the rows.
			ArrayList<String> resortNames = new ArrayList<String>();
			resortNames.add(nsText);
			resortNames.add(pText);
			resortNames.add(sifText);
			resortNames.add(msText);
			resortNames.add(sbzText);

			Utils utils = new Utils(getApplicationContext(), metrics);
			ArrayList<Integer> flags = utils.getDrawableFlagsForResorts(resortNames);

			flagnewsnow.setImageResource(flags.get(0));
			flagnewpowder.setImageResource(flags.get(1));
			flagwheresnow.setImageResource(flags.get(2));
			flagmostlysunny.setImageResource(flags.get(3));
			flagbelowzero.setImageResource(flags.get(4));

		}
	}

	private void openResortActivity(String resortName) {
		Intent resortIntent = new Intent(getApplicationContext(),
				WeatherActivity.class);
		resortIntent.putExtra("resortname", resortName);
		startActivity(resortIntent);

	}

	/**
	 * Compares the tapped marker's title with the five titles set in plotOtherLocations and opens
	 * WeatherActivity for the matching resort. The current-resort marker is titled with the resort
	 * name, so it normally opens nothing. The checks are independent ifs, not else-ifs.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {

		String title = marker.getTitle();
		if (title.equals("Nearest Resort With Snow")) {
			openResortActivity(nsResort.getName());
		}
		if (title.equals("Nearest Resort With Powder")) {
			openResortActivity(pResort.getName());
		}
		if (title.equals("Nearest Resort Where Snow is Forecast")) {
			openResortActivity(siwResort.getName());
		}
		if (title.equals("Nearest Resort Which is Mostly Sunny")) {
			openResortActivity(msResort.getName());
		}
		if (title.equals("Nearest Resort Which Stays Below Zero")) {
			openResortActivity(sbzResort.getName());
		}

	}

	@Override
	public void onLocationChanged(Location location) {
		// Coordinates are read but not kept; a null location is only logged
		try {
			location.getLatitude();
			location.getLongitude();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onClick(View v) {
		try {
			// Row clicks zoom to level 8 on the stored location; a location that is still null
			// makes the camera call throw, which shows the toast.
			switch (v.getId()) {

			case R.id.linearnewSnow:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						nsLocation, 8));
				break;

			case R.id.linearNewPowder:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						pLocation, 8));
				break;

			case R.id.linearWhereSnow:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						siwLocation, 8));
				break;

			case R.id.linearMostlySunny:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						msLocation, 8));
				break;

			case R.id.linearBelowZero:
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(
						sbzLocation, 8));
				break;
		
			default:
				break;
			}
			
		} catch (Exception e) {
			Toast.makeText(this, "Cannot get GPS location",
					Toast.LENGTH_SHORT).show();
		}
		
		// Every screen opened from the bottom buttons receives this filename part of the global
		// resort as the "filenamepart" extra.
		String name = Globals.getResortObject().getFilename_part();

		if (v == splitFaves) {

			// Reads the favourite state again from the database instead of trusting the field
			// before toggling it.
			isFavourite = Globals.getDbHelper().checkFavouriteExists(
					Integer.parseInt(resortID));
			if (!isFavourite) {
				Globals.getDbHelper().addFavourite(Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.split_faves));
				Toast.makeText(getApplicationContext(),
						"Added to favourites",
						Toast.LENGTH_SHORT).show();
			} else {
				Globals.getDbHelper()
						.deleteFavourite(Integer.parseInt(resortID));

				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_star_empty));
				Toast.makeText(getApplicationContext(),
						"Deleted from favourites",
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == splitAlerts) {

			Intent alertsIntent = new Intent(getApplicationContext(),
					SnowAlertsActivity.class);
			alertsIntent.putExtra("filenamepart", name);
			startActivity(alertsIntent);
		}else if (v == splitSnowFinder) {

			// Starts another instance of this activity, which reloads the current resort from
			// preferences.
			Intent intent = new Intent(getApplicationContext(),
					SnowFinderActivity.class);
			startActivity(intent);
		}
else if (v == splitWebcam) {
			Intent intent = new Intent(getApplicationContext(),
					WebcamActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);
		}

else if (v == splitMaps) {
			Intent mapIntent = new Intent(getApplicationContext(),
					MapListActivity.class);
			mapIntent.putExtra("filenamepart", name);
			startActivity(mapIntent);
		}


else if (v == splitShare) {
			openShareDialog();

		}
		
		else if (v == splitPiste) {
			Intent pisteIntent = new Intent(getApplicationContext(),
					PisteMapsActivity.class);
			pisteIntent.putExtra("filenamepart", name);
			startActivity(pisteIntent);

		}
	}

	/**
	 * Builds plain text from resortname and resortfilename and lets the user pick the sending app
	 * from a chooser.
	 */
	private void openShareDialog() {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out the latest forecast for "
				+ resortname
				+ " http://www.snow-forecast.com/resorts/"
				+ resortfilename
				+ "/6day/mid - Sent from Snow-forecast for Android";
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT,
				"Snow-forecast");
		sharingIntent.putExtra(
				android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent,
				"Share via"));

	}

	public void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// With the home button enabled, taps on the logo (the back icon) reach
		// onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(R.drawable.ic_back);

		try {
			// getIdentifier returns 0 when the platform has no such id; the cast or setTextColor
			// then throws and the catch tries the library's own title view instead.
			int actionBarTitleId = Resources.getSystem().getIdentifier(
					"action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			TextView title = (TextView) findViewById(com.slidingmenu.lib.R.id.abs__action_bar_title);

			if (title != null) {
				title.setTextColor(Color.WHITE);
			}

		}

		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			// CLEAR_TOP reuses an existing WeatherActivity in the task and removes the activities
			// above it; the event is still passed to super afterwards.
			Intent homeIntent = new Intent(this, WeatherActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
