package com.melnovio.core.snowforecast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Displays the weather screen for a resort.
 * 
 */

public class WeatherActivity extends SherlockFragmentActivity implements
		Runnable, ShareActionProvider.OnShareTargetSelectedListener,
		DialogInterface.OnCancelListener, View.OnClickListener {

	private ResortObject ro;

	// Threading variables
	private Thread thread;
	public static boolean cancelledDownload;
	boolean cancelable = true;

	// Constants
	private static final int MENU_SUB = 7;
	private static final int FAVE_MENU_ITEM = 0;
	private static final int SNOWALERTS_MENU_ITEM = 1;
	private static final int SNOWFINDER_MENU_ITEM = 2;
	private static final int MAPS_MENU_ITEM = 3;
	private static final int PISTEMAPS_MENU_ITEM = 4;
	private static final int WEBCAM_MENU_ITEM = 5;

	private String resortname;
	private String resortID;
	private String resortfilename;

	// Shared preferences
	private SharedPreferences preferences;

	// Widgets
	private ImageButton splitFaves;
	private ImageButton splitAlerts;
	private ImageButton splitSnowFinder;
	private ImageButton splitMaps;
	private ImageButton splitWebcam;
	private ImageButton splitShare;
	private ImageButton splitPiste;

	private boolean isFavourite;
	private LinearLayout progressDialog;
	private JSONObject jsonObject;
	private MenuItem webcamMenuItem;
	private MenuItem pisteMenuItem;

	private Intent intent;

	private boolean newResort;
	private boolean needsUpdate;

	// The Action Bar.
	private TextView actionBarTextView;

	// Fragment
	private Fragment fcFragment;

	// Variables used when signing in.
	private String usernameValue;
	private String passwordValue;
	private EditText usernameLogin;
	private EditText passwordLogin;
	private boolean success;
	private ProgressDialog pd;
	private boolean isValid;
	private String isUserSuccess;

	/**
	 * Set up the split action bar views.
	 */
	private void findViews() {
		splitFaves = (ImageButton) findViewById(R.id.split_faves);
		splitAlerts = (ImageButton) findViewById(R.id.split_alerts);
		splitSnowFinder = (ImageButton) findViewById(R.id.split_snow_finder);
		splitMaps = (ImageButton) findViewById(R.id.split_maps);
		splitWebcam = (ImageButton) findViewById(R.id.split_webcam);
		splitShare = (ImageButton) findViewById(R.id.split_share);
		splitPiste = (ImageButton) findViewById(R.id.split_piste);

		splitFaves.setOnClickListener(this);
		splitAlerts.setOnClickListener(this);
		splitSnowFinder.setOnClickListener(this);
		splitMaps.setOnClickListener(this);
		splitWebcam.setOnClickListener(this);
		splitShare.setOnClickListener(this);
		splitPiste.setOnClickListener(this);
		getSupportActionBar().hide();

		progressDialog = (LinearLayout) findViewById(R.id.progress_dialog);

		setUpFaves();
	}

	/**
	 * Sets up the favourite icon as either 'filled' or 'empty'
	 */
	private void setUpFaves() {
		isFavourite = Globals.getDbHelper().checkFavouriteExists(
				Integer.parseInt(resortID));
		// The availability flag is stored under resortname + "_" + key. For resort "A" and key "K"
		// that is "A_K". It defaults to false until getData has saved a value for the resort.
		Boolean pisteAv = preferences.getBoolean(resortname + "_"
				+ Globals.getPisteKey(), false);
		splitPiste.setEnabled(pisteAv);
		if (isFavourite == true) {
			splitFaves.setImageDrawable(getResources().getDrawable(
					R.drawable.split_faves));
		} else {
			splitFaves.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_star_empty));
		}
	}

	/**
	 * When created the intent is retrieved and the resortname is retrieved from
	 * there. If there is no intent passed then the default/last viewed resort
	 * is used. if the name of a resort is undetermined then an error occurs,
	 * otherwise the resort name is set as the title for the theme. The resort
	 * data is loaded on a background thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.weather_screen);

		preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		isUserSuccess = preferences
				.getString(Globals.getUserSuccessStatusKey(), "false");
		// A "resortname" extra in the intent takes precedence over the last viewed resort stored
		// in preferences.
		resortname = getIntent().getStringExtra("resortname");
		if (resortname == null) {
			resortname = preferences
					.getString(Globals.getCurrentResortNameKey(), null);
		}
		if (resortname == null) {
			runOnUiThread(end);
			finish();
			return;
		}
		// Index 0 of the returned list is the resort ID and index 1 is the filename. The ID must
		// be a numeric string, because setUpFaves and onClick pass it to Integer.parseInt.
		ArrayList<String> idandfilename = Globals.getDbHelper()
				.getResortIDAndFilename(resortname);
		resortID = idandfilename.get(0);
		resortfilename = idandfilename.get(1);
		// This is decided before the loading thread starts, because getData reads needsUpdate on
		// that thread.
		needsUpdate = Globals.getDbHelper().needsUpdate(resortname, this);
		// The handler was created on the UI thread, so handleMessage cannot run until onCreate has
		// returned. That means fcFragment and progressDialog, set further down, are already
		// assigned when it uses them.
		thread = new Thread(this);
		thread.start();
		setUpActionBar();
		setTitle(resortname);

		// The handler casts fcFragment to ForecastFragment, so this must stay a ForecastFragment.
		addForecastFragmentToStack();

		findViews();

	}

	/**
	 * Sets up the Action Bar for the resort name and 'back' button.
	 * 
	 */
	public void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(R.drawable.ic_back);
		try {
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

	/**
	 * On resume, the favourite icon for the resort is set up.
	 * 
	 * @return void
	 */
	@Override
	protected void onResume() {
		super.onResume();
		preferences.edit().putString(Globals.getCurrentResortNameKey(), resortname).commit();
		if (ro != null)
			Globals.setResortObject(ro);
		setUpFaves();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onClick(View v) {
		// Globals holds this screen's resort object, set by getData and again by onResume.
		String name = Globals.getResortObject().getFilename_part();
		/**
		 * If the faves icon is clicked, then the resort is added or deleted
		 * depending on if it is already in the favourites.
		 */
		if (v == splitFaves) {
			// The favourite state is re-read from the database before toggling, so the action
			// matches the stored state even if it changed elsewhere.
			isFavourite = Globals.getDbHelper().checkFavouriteExists(
					Integer.parseInt(resortID));
			if (isFavourite == false) {
				Globals.getDbHelper()
						.addFavourite(Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.split_faves));
				Toast.makeText(getApplicationContext(),
						"Added to favourites", Toast.LENGTH_SHORT).show();

			} else {
				Globals.getDbHelper().deleteFavourite(
						Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_star_empty));
				Toast.makeText(getApplicationContext(),
						"Deleted from favourites", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (v == splitAlerts) {
			Intent intent = new Intent(getApplicationContext(),
					SnowAlertsActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);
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
			Intent intent = new Intent(getApplicationContext(),
					MapListActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);
		} else if (v == splitShare) {
			openShareDialog();
		} else if (v == splitPiste) {
			// Sign-in status is stored as the strings "true" and "false", not as a boolean. This
			// value was read in onCreate.
			if (isUserSuccess.equals("true")) {
				Intent intent = new Intent(getApplicationContext(),
						PisteMapsActivity.class);
				intent.putExtra("filenamepart", name);
				startActivity(intent);
			} else {
				showNotLoggedinDialog("piste maps");
			}
		} else if (v.getId() == R.id.save_login_details) {
			usernameValue = usernameLogin.getText().toString();
			passwordValue = passwordLogin.getText().toString();
			checkAccess();
			if (success) {
				refreshScreen();
			}
		}
		
	}
	
	/**
	 * Refreshes the screen once logged in.
	 */
	private void refreshScreen() {
		finish();
		startActivity(getIntent());
	}
	private void checkAccess() {
		// The dialog is indeterminate and cannot be cancelled by the user. It is closed only by
		// signin or, when offline, by the cancel call below.
		pd = ProgressDialog.show(WeatherActivity.this, "Working...",
				"Signing in " + usernameValue, true, false);
		if (WebServiceAdapter.hasConnection(this)) {
			// Sign-in does network work, so it runs off the UI thread. checkAccess returns before
			// the result is known.
			new Thread(new Runnable() {
				public void run() {
					signin();
				}
			}).start();
		} else {
			Toast.makeText(
					this,
					"You need to connect to the internet to be able to sign in!",
					Toast.LENGTH_LONG).show();
			pd.cancel();
		}
	}

	/**
	 * This runs on the worker thread, so every dialog message and toast is posted with
	 * runOnUiThread.
	 */
	protected void signin() {
		runOnUiThread(setMessageToValidating);
		success = WebServiceAdapter.checkAccess(usernameValue, passwordValue);

		if (success) {
			runOnUiThread(setMessageToValidated);
			// The stored "true" or "false" status controls access to piste maps here and whether
			// WebcamActivity shows adverts.
			preferences.edit()
					.putString(Globals.getUserSuccessStatusKey(), "true")
					.commit();
			preferences.edit()
					.putString(Globals.getUsernameKey(), usernameValue).commit();
			pd.dismiss();
			refreshScreen();
		} else {
			runOnUiThread(setMessageToNotValidated);
			preferences.edit()
					.putString(Globals.getUserSuccessStatusKey(), "false")
					.commit();
		}
		pd.dismiss();
	}

	private Runnable setMessageToValidating = new Runnable() {
		@Override
		public void run() {
			pd.setMessage("Validating");
		}
	};
	private Runnable setMessageToValidated = new Runnable() {
		@Override
		public void run() {
			pd.setMessage("Validated!");
			isValid = true;
			Toast.makeText(getApplicationContext(), "Validated!",
					Toast.LENGTH_LONG).show();
		}
	};

	private Runnable setMessageToNotValidated = new Runnable() {
		@Override
		public void run() {
			pd.setMessage("Not validated!");
			isValid = false;
			Toast.makeText(
					getApplicationContext(),
					"Not validated! Please check your username and password and try again.",
					Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * <pre>
	 * Functionality for the item selected from the menu:
	 * 
	 * - home: 'Back' navigation is done.
	 * </pre>
	 * 
	 * @param MenuItem
	 *            item that is clicked.
	 * @return boolean successfully completed
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Globals.getResortObject().getFilename_part();

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * <pre>
	 * getData() works by retrieving data in two stages. If it is necessary, it will first retrieve resort data from the website and store it in json format.
	 * From here, the ResortObject, which is the container object for resort data, is read from the database.
	 * </pre>
	 * 
	 * @param resortName
	 *            The resort name.
	 */
	private void getData(String resortName) {
		WebServiceAdapter ws = new WebServiceAdapter();

		try {
			/* Grab resort JSON only when needed. */
			if (needsUpdate == true) {

				if (isNetworkAvaliable() == true) {

					// The back key is honoured while the download is in progress.
					cancelable = true;
					cancelledDownload = false;

					// Index 1 is the resort filename, the same as in onCreate.
					String filename = Globals.getDbHelper()
							.getResortIDAndFilename(resortName)
							.get(1);

					jsonObject = ws.retrieveInfo(filename);

					// Must finish here
					cancelable = false;

					// Saves whether detailed resort maps are available for
					// resort.
					savePisteMapAvaliability(jsonObject, resortName);

					// Saves whether webcams are available for resort.
					saveWebcamAvaliability(jsonObject, resortName);

					// Insert the retrieved JSON object into the database.
					Globals.getDbHelper().didGetForecastForResort(jsonObject,
							resortName);

					// Update time in db to current time
					Globals.getDbHelper().setUpdatedTime(resortName, this);
					newResort = true;

				} else {
					// When offline with stale data, the activity is finished and the error is
					// shown. Execution still continues below to open the cached resort from the
					// database.
					finish();
					runOnUiThread(end);
				}

			} else {
				newResort = false;
			}
			/* And the resort object for resort */
			ro = Globals.getDbHelper().openResortByName(resortName);

			// When no resort is found, Globals keeps its previous resort object and the webcam and
			// piste buttons are left unchanged.
			if (ro != null) {
				Globals.setResortObject(ro);
				runOnUiThread(setWebcam);
				runOnUiThread(setPiste);
			}

		} catch (Exception e) {
			// Any failure, including from the download or the database, ends like the offline
			// branch: the screen is finished with the generic toast, so no other resort is shown.
			e.printStackTrace();
			finish();
			runOnUiThread(end);
		}
	}
	
	/**
	 * Shows an error message when the resort data could not be loaded.
	 */
	Runnable end = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(getApplicationContext(),
					"An error has occurred. Please check your internet connection.", Toast.LENGTH_LONG)
					.show();
		}
	};

	/**
	 * Checks whether there is network connection.
	 * 
	 * @return True if there is connection, false otherwise.
	 */
	private boolean isNetworkAvaliable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so that case counts
		// as not connected.
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Inserts the current resort and URL to the forecast into the share intent.
	 * 
	 * @return void
	 */
	private void openShareDialog() {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out the latest forecast for "
				+ resortname
				+ " http://www.resortweather.example/resorts/"
				+ resortfilename
				+ "/6day/mid - Sent from Snow-forecast for Android";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Snow-forecast");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent
				.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Sets a value to shared preferences on whether piste maps are available
	 * for the resort, based on the JSON response.
	 * 
	 * @param resortJSON
	 *            The resort JSON retrieved from the WebServiceAdapter.
	 * @param resortName
	 *            The resort name.
	 */
	private void savePisteMapAvaliability(JSONObject resortJSON,
			String resortName) {
		boolean pisteAv;
		try {
			// Only the exact value "yes" enables piste maps. A missing key throws JSONException
			// and is stored as false.
			if (resortJSON.getString("pistemap").equals("yes")) {
				pisteAv = true;
			} else {
				pisteAv = false;
			}
		} catch (JSONException e) {
			pisteAv = false;
			e.printStackTrace();
		}

		preferences
				.edit()
				.putBoolean(resortName + "_" + Globals.getPisteKey(), pisteAv)
				.commit();
	}

	/**
	 * Sets a value to shared preferences on whether a webcam is available for
	 * the current resort.
	 * 
	 * @param resortJSON
	 *            The resort JSON retrieved from the WebServiceAdapter.
	 * @param resortName
	 *            The resort name.
	 */
	private void saveWebcamAvaliability(JSONObject resortJSON, String resortName) {
		boolean webcamAv;
		try {
			// Only the exact value "yes" enables the webcam. A missing key throws JSONException
			// and is stored as false.
			if (resortJSON.getString("webcam").equals("yes")) {
				webcamAv = true;
			} else {
				webcamAv = false;
			}
		} catch (JSONException e) {
			webcamAv = false;
			e.printStackTrace();
		}

		preferences
				.edit()
				.putBoolean(resortName + "_" + Globals.getWebcamKey(), webcamAv)
				.commit();
	}

	/**
	 * Reads values from shared preferences on whether or not there is a webcam
	 * available, and changes the 'Webcam' action to on/off.
	 */
	private Runnable setWebcam = new Runnable() {

		public void run() {
			// This is read under the same key that saveWebcamAvaliability writes, so both must use
			// the same resort name.
			Boolean webcamAv = preferences.getBoolean(resortname + "_"
					+ Globals.getWebcamKey(), false);

			try {
				splitWebcam.setEnabled(webcamAv);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Reads values from shared preferences on whether piste maps available, and
	 * changes the 'Piste maps' action to on/off.
	 */
	private Runnable setPiste = new Runnable() {

		public void run() {
			// This is read under the same key that savePisteMapAvaliability writes, so both must
			// use the same resort name.
			Boolean pisteAv = preferences.getBoolean(resortname + "_"
					+ Globals.getPisteKey(), false);

			try {
				splitPiste.setEnabled(pisteAv);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Shows a dialog to prompt the user to either log in, sign up or cancel
	 * 
	 * @param what
	 *            the item the user wants to view
	 */
	private void showNotLoggedinDialog(String what) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Notice");
		alertDialog.setMessage("Please log in to view " + what);

		// The neutral button is "Log in", the negative one "Sign up" and the positive one
		// "Cancel". An AlertDialog button dismisses the dialog before its handler returns, so the
		// Cancel handler needs no body.
		alertDialog.setNeutralButton("Log in",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showLogInDialog();
					}
				});

		alertDialog.setNegativeButton("Sign up",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showSignUpScreen();
					}
				});

		alertDialog.setPositiveButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		alertDialog.setIcon(R.drawable.ic_info);

		alertDialog.show();
	}

	/**
	 * Sets up the forecast fragment.
	 */
	void addForecastFragmentToStack() {
		fcFragment = ForecastFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// replace() removes any fragment already in the container. The commit is applied
		// asynchronously, not immediately.
		ft.replace(com.slidingmenu.lib.R.id.simple_fragment, fcFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	/**
	 * Shows the sign up screen.
	 * 
	 * @return void
	 */
	protected void showSignUpScreen() {
		// Explicit intent
		Intent intent = new Intent(this, SignupActivity.class);
		startActivity(intent);

	}

	/**
	 * Shows a log in dialog. When details are entered, they are validated with
	 * the server through the web service adapter.
	 * 
	 * @return void
	 */
	protected void showLogInDialog() {
		Dialog dialog = new Dialog(this,
				android.R.style.Theme_Holo_Light_Dialog);
		View v = getLayoutInflater().inflate(R.layout.log_in_dialog, null);
		// The button is routed to this activity's onClick. The two EditText fields are replaced
		// each time the dialog is shown.
		Button loginButton = (Button) v.findViewById(R.id.save_login_details);
		usernameLogin = (EditText) v.findViewById(R.id.username);
		passwordLogin = (EditText) v.findViewById(R.id.password);
		usernameLogin.requestFocus();
		loginButton.setOnClickListener(this);
		dialog.setContentView(v);
		dialog.show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		getData(resortname);
		// The message is sent whether or not getData succeeded, so the UI always leaves the
		// loading state.
		handler.sendEmptyMessage(0);
	}

	/* Handler for progress bar. */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Back is allowed again once loading is over.
			cancelable = true;
			/* The forecast has downloaded so set up for the forecast fragment. */
			getSupportActionBar().show();
			progressDialog.setVisibility(View.GONE);
			((ForecastFragment) fcFragment).setUpTabs();
			try {
				// The loading thread sends this message as its last step, so the join only waits
				// for run() to return. A back press or cancel has already let go of the thread.
				if (thread != null)
					thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public boolean onShareTargetSelected(ShareActionProvider source,
			Intent intent) {
		startActivity(intent);
		return true;
	}

	/**
	 * When instance state is saved, the Bundle containing instance state is
	 * passed. This can be used to put values into the Bundle so when the
	 * activity is killed off, they can be restored by extracting the values
	 * from the Bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("recreate", true);
	}

	/**
	 * Restores the instance state, reading the values stored in
	 * onSaveInstanceState().
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		savedInstanceState.getBoolean("recreate");
	}

	/**
	 * Called when the request to cancel return
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		/* Drop the loading thread and close the screen. */
		if (thread != null) {
			// Clearing the reference does not stop the thread. getData keeps running to the end,
			// and the handler still receives its message.
			thread = null;
		}
		finish();
	}

	/**
	 * Going back is only allowed while the download may still be cancelled.
	 */
	@Override
	public void onBackPressed() {

		// After the first back press clears the thread reference, later presses are ignored.
		if (cancelable == true) {
			if (thread != null) {
				thread = null;
				super.onBackPressed();
			}

		}
	}
}
