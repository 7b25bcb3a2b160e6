/*
 * Shows one resort's snow report screen: a frame that swaps between a report fragment and a
 * current-weather fragment, plus image buttons for favourites, alerts, snow finder, maps, webcam,
 * piste maps and sharing. The resort is identified by a name stored in shared preferences.
 * findViews reads that name and looks up the resort's id and filename part, which later clicks
 * use. onResume writes the name back and reloads the shared resort object in Globals, which
 * onClick and ReportFragment read for the filename part passed to other screens.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class ReportActivity extends SherlockFragmentActivity implements View.OnClickListener {
	
	private static String TAG = "TabActivity";
	/**
	 * Both fragment instances are created once in onCreate and reused, so switching tabs swaps
	 * these same objects in and out of the frame.
	 */
	private Fragment reportFragment;
	private Fragment currentFragment;
	private FrameLayout contentFragment;
	private Button reportButton;
	private Button currentButton;
	private SharedPreferences preferences;
	/**
	 * Resort name read from preferences at creation; it keys the availability flags and is written
	 * back as the current resort on every resume.
	 */
	private String resortname;
	/**
	 * Second entry from getResortIDAndFilename, used only in the share text.
	 */
	private String resortfilename;
	/**
	 * Cached favourite state; the favourites click reads it again from the database before
	 * toggling rather than trusting this value.
	 */
	private boolean isFavourite;

	public static Context appContext;

	/**
	 * First entry from getResortIDAndFilename, kept as text and parsed with Integer.parseInt for
	 * each database call, so it must hold a decimal integer.
	 */
	private String resortID;
	private ImageButton splitFaves;
	private ImageButton splitAlerts;
	private ImageButton splitSnowFinder;
	private ImageButton splitMaps;
	private ImageButton splitWebcam;
	private ImageButton splitPiste;
	private ImageButton splitShare;

	private TextView actionBarTextView;

	private void findViews() {
		setTitle("Report");

		reportButton = (Button) findViewById(R.id.reportButton);
		currentButton = (Button) findViewById(R.id.currentButton);
		contentFragment = (FrameLayout) findViewById(R.id.contentFragment);
		reportButton.setOnClickListener(this);
		currentButton.setOnClickListener(this);
		splitFaves = (ImageButton) findViewById(R.id.split_faves);
		splitAlerts = (ImageButton) findViewById(R.id.split_alerts);
		splitSnowFinder = (ImageButton) findViewById(R.id.split_snow_finder);
		splitMaps = (ImageButton) findViewById(R.id.split_maps);
		splitWebcam = (ImageButton) findViewById(R.id.split_webcam);
		splitShare = (ImageButton) findViewById(R.id.split_share);
		splitPiste = (ImageButton) findViewById(R.id.split_piste);
		splitPiste.setOnClickListener(this);
		splitFaves.setOnClickListener(this);
		splitAlerts.setOnClickListener(this);
		splitSnowFinder.setOnClickListener(this);
		splitMaps.setOnClickListener(this);
		splitWebcam.setOnClickListener(this);
		splitShare.setOnClickListener(this);
		preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);

		// Null when no current resort has been stored; the lookup below expects the returned list
		// to hold the id at index 0 and the filename at index 1.
		this.resortname = preferences.getString(Globals.getCurrentResortNameKey(), null);
		ArrayList<String> idandfilename = Globals.getDbHelper().getResortIDAndFilename(this.resortname);
		this.resortfilename = idandfilename.get(1);
		this.resortID = idandfilename.get(0);
		// setUpFaves needs resortID and preferences, so it must follow the lookup above.
		setUpFaves();

		// Availability flags are stored per resort under the name, an underscore and a key; a
		// missing flag counts as false and leaves the webcam button disabled.
		Boolean webcamAv = preferences.getBoolean(this.resortname + "_" + Globals.getWebcamKey(), false);

		splitWebcam.setEnabled(webcamAv);
	}

	private void setUpFaves() {

		// Read from the database on every call, so the star reflects changes made on other screens
		// once onResume runs this again.
		this.isFavourite = Globals.getDbHelper().checkFavouriteExists(Integer.parseInt(this.resortID));

		Boolean pisteAv = preferences.getBoolean(this.resortname + "_" + Globals.getPisteKey(), false);

		splitPiste.setEnabled(pisteAv);

		if (this.isFavourite) {
			splitFaves.setImageDrawable(getResources().getDrawable(R.drawable.split_faves));
		} else {
			splitFaves.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_empty));
		}
	}

	@Override
	protected void onResume() {
		// Refreshes the star and piste button each time the screen returns to the foreground; on
		// first start this repeats the call made from findViews.
		setUpFaves();
		// Rewrites the stored current resort and reloads the Globals resort object, so both match
		// this screen again after another screen has changed them.
		preferences.edit().putString(Globals.getCurrentResortNameKey(), this.resortname).commit();
		Globals.setResortObject(Globals.getDbHelper().openResortByName(this.resortname));
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		/*
		 * Button Handlers
		 */
		if (v == this.reportButton) {
			// Each tab click swaps the two text colors and icons so the clicked tab takes the
			// color the other one had, then replaces the frame's fragment.
			currentButton.setTextColor(Color.parseColor("#5E5F62"));
			reportButton.setTextColor(Color.parseColor("#21A1DD"));
			reportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_blue, 0, 0, 0);
			currentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clipboard_grey, 0, 0, 0);
			loadFragment(this.reportFragment);
		} else if (v == this.currentButton) {
			currentButton.setTextColor(Color.parseColor("#21A1DD"));
			reportButton.setTextColor(Color.parseColor("#5E5F62"));
			reportButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clock_black, 0, 0, 0);
			currentButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clipboard_blue, 0, 0, 0);
			loadFragment(this.currentFragment);
		}

		// Read for every click, tab clicks included, so the Globals resort object must be set
		// before any button is pressed.
		String name = Globals.getResortObject().getFilename_part();

		if (v == this.splitFaves) {
			// Checks the database rather than the cached field, so the toggle follows the stored
			// state: an existing favourite is deleted and a missing one is added.
			this.isFavourite = Globals.getDbHelper().checkFavouriteExists(Integer.parseInt(this.resortID));
			if (!isFavourite) {
				Globals.getDbHelper().addFavourite(Integer.parseInt(this.resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(R.drawable.split_faves));

				Toast.makeText(getApplicationContext(), "Added to favourites", Toast.LENGTH_SHORT).show();
			} else {
				Globals.getDbHelper().deleteFavourite(Integer.parseInt(this.resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_empty));
				Toast.makeText(getApplicationContext(), "Deleted from favourites", Toast.LENGTH_SHORT).show();
			}
		} else if (v == this.splitAlerts) {
			// The alerts, webcam, maps and piste screens each receive the resort's filename part
			// under the extra key filenamepart; the snow finder gets none.
			Intent alertsIntent = new Intent(getApplicationContext(), SnowAlertsActivity.class);
			alertsIntent.putExtra("filenamepart", name);
			startActivity(alertsIntent);
		} else if (v == this.splitSnowFinder) {
			Intent intent = new Intent(getApplicationContext(), SnowFinderActivity.class);
			startActivity(intent);
		} else if (v == this.splitWebcam) {
			Intent intent = new Intent(getApplicationContext(), WebcamActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);
		} else if (v == this.splitMaps) {
			Intent mapIntent = new Intent(getApplicationContext(), MapListActivity.class);
			mapIntent.putExtra("filenamepart", name);
			startActivity(mapIntent);
		} else if (v == this.splitShare) {
			openShareDialog();
		} else if (v == this.splitPiste) {
			Intent pisteIntent = new Intent(getApplicationContext(), PisteMapsActivity.class);
			pisteIntent.putExtra("filenamepart", name);
			startActivity(pisteIntent);

		}
	}

	private void openShareDialog() {
		// Builds a plain-text message naming the resort, with a web address built from its
		// filename, and offers it through the system chooser so the user picks the target app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out the latest forecast for " + resortname
				+ " http://www.resortweather.example/resorts/" + resortfilename
				+ "/6day/mid - Sent from Snow-forecast for Android";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Snow-forecast");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/*
	 * Fragment Handlers
	 */

	/**
	 * Loads the desired fragment
	 */
	private void loadFragment(Fragment fragment) {
		// replace removes whatever fragment the frame holds before adding this one; commit
		// schedules the change rather than applying it at once.
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.contentFragment, fragment);
		transaction.commit();
	}

	/**
	 * Creates the fragments and shows the report fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViews and setUpActionBar look up views in it.
		setContentView(R.layout.tab_activity);
		findViews();
		setUpActionBar();
		this.reportFragment = new ReportFragment();

		this.currentFragment = new CurrentWeatherFragment();

		loadFragment(this.reportFragment);
	}

	public void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(R.drawable.ic_back);

		try {
			// Looks up the platform's own action bar title view; when it is absent, findViewById
			// returns null and setTextColor throws, which sends control to the fallback below.
			int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception ex) {
			// Fallback title view id from the library, null-checked so a missing view leaves the
			// title color unchanged.
			TextView title = (TextView) findViewById(com.slidingmenu.lib.R.id.abs__action_bar_title);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:

				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
				// WeatherActivity in the task, this one included, instead of stacking a new copy;
				// the item is still passed on to the superclass.
				Intent homeIntent = new Intent(this, WeatherActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);

				break;
		}

		return super.onOptionsItemSelected(item);
	}

}
