/*
 * Shows the snow-alert subscription page for one resort in an embedded web view, above a row of
 * image buttons that act on the same resort. On creation it reads the resort name saved in shared
 * preferences and looks up that resort's ID and filename part through the database helper. Those
 * values drive the favourite toggle, the webcam and piste button states, and the share text.
 * onResume refreshes the favourite icon, saves the resort as current again and reloads the global
 * resort object. Button clicks open related screens, passing the global resort's filename part as
 * an extra.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class SnowAlertsActivity extends SherlockActivity implements
		View.OnClickListener {

	WebView web;
	ProgressBar progressBar;
	private TextView actionBarTextView; // action bar title text view
	private String resortfilename; // the filename in the format Eg:
									// CaignGorm
	private String resortID; // the ID in the table of the resort name
	private String resortname; // the resort name formatted in the way it is
								// stored
	private SharedPreferences preferences;
	/**
	 * Cached favourite status, refreshed in setUpFaves and again on every favourites click before
	 * toggling.
	 */
	private boolean isFavourite;
	private ImageButton splitFaves;
	private ImageButton splitAlerts;
	private ImageButton splitSnowFinder;
	private ImageButton splitMaps;
	private ImageButton splitWebcam;
	private ImageButton splitShare;
	private ImageButton splitPiste;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.snowalerts);
		setUpActionBar();
		// The intent extra takes priority; when it is absent, the filename part of the globally
		// held resort object is used.
		String filenamepart = getIntent().getStringExtra("filenamepart");
		if (filenamepart == null)
			filenamepart = Globals.getResortObject().getFilename_part();
		web = (WebView) findViewById(R.id.snowalertwebview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		web.setWebViewClient(new myWebClient()); // force to open a link within
													// the webview
		web.getSettings().setJavaScriptEnabled(true);
		// The filename part becomes the preselect query value, so the subscription page opens with
		// that resort chosen; mobile=1 is sent on every load.
		String url = "https://www.snow-forecast.com/snowmail_subscriptions?preselect="
				+ filenamepart + "&mobile=1";
		web.loadUrl(url); // load web url

		splitFaves = (ImageButton) findViewById(R.id.split_faves);
		splitAlerts = (ImageButton) findViewById(R.id.split_alerts);
		splitSnowFinder = (ImageButton) findViewById(R.id.split_snow_finder);
		splitMaps = (ImageButton) findViewById(R.id.split_maps);
		splitWebcam = (ImageButton) findViewById(R.id.split_webcam);
		splitShare = (ImageButton) findViewById(R.id.split_share);
		splitFaves.setOnClickListener(this);
		splitSnowFinder.setOnClickListener(this);
		splitMaps.setOnClickListener(this);
		splitWebcam.setOnClickListener(this);
		splitShare.setOnClickListener(this);
		splitAlerts.setOnClickListener(this);
		splitPiste = (ImageButton) findViewById(R.id.split_piste);
		splitPiste.setOnClickListener(this);

		preferences = getSharedPreferences("snowforecast",
				Context.MODE_PRIVATE);
		// The stored name is read under the key that Globals supplies, with null when nothing has
		// been saved.
		resortname = preferences.getString(Globals.getCurrentResortNameKey(),
				null);
		ArrayList<String> idandfilename = Globals.getDbHelper()
				.getResortIDAndFilename(resortname);
		// The lookup result is read by position: index 0 is the resort ID and index 1 is the
		// filename part used in the share link.
		resortfilename = idandfilename.get(1);
		resortID = idandfilename.get(0);
		setUpFaves();
		// Set up webcam link
		Boolean webcamAv = preferences.getBoolean(resortname + "_"
				+ Globals.getWebcamKey(), false);
		// Webcam availability is stored per resort under the name, an underscore and the webcam
		// key, and defaults to false. The button therefore stays disabled unless a true flag was
		// saved.
		splitWebcam.setEnabled(webcamAv);

	}

	/**
	 * Re-reads favourite status from the database using the numeric resort ID and shows a filled
	 * or empty star. It also enables the piste button from the same per-resort flag pattern.
	 * Integer.parseInt throws NumberFormatException if the stored ID is not numeric.
	 */
	private void setUpFaves() {
		isFavourite = Globals.getDbHelper().checkFavouriteExists(
				Integer.parseInt(resortID));
		// enable and disable piste maps icon
		Boolean pisteAv = preferences.getBoolean(resortname + "_"
				+ Globals.getPisteKey(), false);
		splitPiste.setEnabled(pisteAv);
		if (isFavourite) {
			splitFaves.setImageDrawable(getResources().getDrawable(
					R.drawable.split_faves));
		} else {
			splitFaves.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_star_empty));
		}
	}

	@Override
	protected void onResume() {
		setUpFaves();
		// Saving this screen's resort name as current and reloading the global resort object by
		// that name keeps both in line with what is shown here whenever the screen returns to the
		// foreground.
		preferences.edit().putString(Globals.getCurrentResortNameKey(), resortname).commit();
		Globals.setResortObject(Globals.getDbHelper().openResortByName(resortname));
		super.onResume();
	}

	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		// Override shouldOverrideUrlLoading function
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps every followed link inside this web
			// view.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE); // hide progressbar when the
													// webpage is loaded
		}
	}

	// to make the back button work
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through page history first; only with no history does the key reach the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
			web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setUpActionBar() {
		// Hide the up button in the action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// But make home enabled so it can be clicked
		getSupportActionBar().setHomeButtonEnabled(true);
		// Enable the title
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Use the back icon as the logo
		getSupportActionBar().setLogo(R.drawable.ic_back);
		// Set the text color of the title
		try {
			// The platform title view is looked up by name in the system resources. If the name is
			// unknown, getIdentifier gives 0, findViewById returns null and setTextColor throws,
			// which sends control to the catch block.
			int actionBarTitleId = Resources.getSystem().getIdentifier(
					"action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			// fall back to the ActionBarSherlock title view
			TextView title = (TextView) findViewById(com.slidingmenu.lib.R.id.abs__action_bar_title);
			// The library title view may also be absent, so it is recolored only when it is found.
			if (title != null)
				title.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// Launch the weather activity when the home button is pressed
		case android.R.id.home:
			Intent homeIntent = new Intent(SnowAlertsActivity.this,
					WeatherActivity.class);
			// Clear the activities above it so it always goes back to the
			// weather activity
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Screens launched from here receive the filename part of the global resort object, not
		// the resortfilename field. onResume reloads that object from resortname so both refer to
		// the same resort.
		String name = Globals.getResortObject().getFilename_part();
		if (v == splitFaves) {
			// Status is read again before toggling, so the add or delete matches what is actually
			// stored rather than the cached flag.
			isFavourite = Globals.getDbHelper().checkFavouriteExists(
					Integer.parseInt(resortID));
			if (!isFavourite) {
				Globals.getDbHelper().addFavourite(Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.split_faves));
				Toast.makeText(getApplicationContext(), "Added to favourites",
						Toast.LENGTH_SHORT).show();
			} else {
				Globals.getDbHelper().deleteFavourite(
						Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_star_empty));
				Toast.makeText(getApplicationContext(),
						"Deleted from favourites", Toast.LENGTH_SHORT).show();
			}
		} else if (v == splitAlerts) {
			// Starts another instance of this same activity, preselecting the current resort's
			// filename part.
			Intent alertsIntent = new Intent(getApplicationContext(),
					SnowAlertsActivity.class);
			alertsIntent.putExtra("filenamepart", name);
			startActivity(alertsIntent);
		} else if (v == splitSnowFinder) {

			Intent intent = new Intent(getApplicationContext(),
					SnowFinderActivity.class);
			startActivity(intent);
		} else if (v == splitWebcam) {

			Intent intent = new Intent(getApplicationContext(),
					WebcamActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);
		} else if (v == splitMaps) {

			Intent mapIntent = new Intent(getApplicationContext(),
					MapListActivity.class);
			mapIntent.putExtra("filenamepart", name);
			startActivity(mapIntent);

		} else if (v == splitShare) {
			openShareDialog();
		} else if (v == splitPiste) {
			// Piste maps open only when the stored success status is exactly the string "true".
			// Any other value, or no entry (which defaults to "false"), shows the log-in notice
			// instead.
			if (preferences.getString(Globals.getUserSuccessStatusKey(),
					"false").equals("true")) {
				Intent pisteIntent = new Intent(getApplicationContext(),
						PisteMapsActivity.class);
				pisteIntent.putExtra("filenamepart", name);
				startActivity(pisteIntent);
			} else {
				showNotLoggedinDialog("piste maps");
			}
		}

	}

	// Show a dialog telling the user they aren't signed in to view piste maps
	private void showNotLoggedinDialog(String whatToView) {
		// Builds a one-button notice whose OK listener does nothing, so pressing it only dismisses
		// the dialog. whatToView is appended to the message; for example, "piste maps" gives
		// "Please log in to view piste maps".
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Notice");
		alertDialog.setMessage("Please log in to view " + whatToView);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing on click
			}
		});
		alertDialog.setIcon(R.drawable.ic_info);

		alertDialog.show();

	}

	private void openShareDialog() {
		// Sends plain text through the system chooser. The body combines the resort name with a
		// forecast link built from the filename part that was read from the database.
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out the latest forecast for " + resortname
				+ " " + "http://www.snow-forecast.com/resorts/"
				+ resortfilename
				+ "/6day/mid - Sent from Snow-forecast for Android";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Snow-forecast");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
}
