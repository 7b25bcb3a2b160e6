/*
 * Hosts the 48 hour forecast fragment for the resort currently named in shared preferences, with
 * an action bar and a row of split buttons for favourites, alerts, snow finder, maps, webcam,
 * piste maps and sharing. onCreate resolves the resort name to its id and filename through the
 * database helper. onResume rewrites that name as the current resort and reloads the shared resort
 * object in Globals, which onClick later reads for the filename part it passes to other
 * activities. The favourite, piste and webcam buttons take their state from the database and from
 * per-resort preference flags.
 */
package com.melnovio.core.snowforecast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

/**
 * Activity to display the 48hr forecast data page as fragment
 *
 */
public class The48hrActivity extends SherlockFragmentActivity implements OnClickListener {

	private SharedPreferences preferences;
	private ImageButton splitFaves;
	private ImageButton splitAlerts;
	private ImageButton splitMaps;
	private ImageButton splitSnowFinder;
	private ImageButton splitWebcam;
	private ImageButton splitPiste;
	private ImageButton splitShare;
	/**
	 * Read from preferences in onCreate. It is used as the database lookup key and, joined by an
	 * underscore, as the prefix of per-resort flag keys.
	 */
	private String resortname;
	private String resortfilename;
	/**
	 * Kept as text and parsed with Integer.parseInt at each use, so a non-numeric value throws
	 * NumberFormatException in setUpFaves and in the favourite toggle.
	 */
	private String resortID;
	private TextView actionBarTextView;
	/**
	 * Cached favourite state; onClick re-reads it from the database before toggling rather than
	 * trusting this value.
	 */
	private boolean isFavourite;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_stack);
		add48hrFragmentToStack();
		setUpActionBar();	
		splitFaves = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_faves);
		splitAlerts = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_alerts);
		splitSnowFinder = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_snow_finder);
		splitMaps = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_maps);
		splitWebcam = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_webcam);
		splitShare = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_share);
		splitPiste = (ImageButton)findViewById(com.rennelia.snowforecast.R.id.split_piste);

		splitPiste.setOnClickListener(this);
		splitFaves.setOnClickListener(this);
		splitAlerts.setOnClickListener(this);
		splitSnowFinder.setOnClickListener(this);
		splitMaps.setOnClickListener(this);
		splitWebcam.setOnClickListener(this);
		splitShare.setOnClickListener(this);

		preferences = getSharedPreferences("snowforecast", MODE_PRIVATE);
		
		resortname = preferences.getString(Globals.getCurrentResortNameKey(), null); //get the plain english name of the resort
		
		//look up the resort's id and filename
		ArrayList<String> idandfilename = Globals.getDbHelper().getResortIDAndFilename(resortname);
		resortfilename = idandfilename.get(1);
		resortID = idandfilename.get(0);
		
		setUpFaves();
		// The webcam button is enabled only when this resort's flag is true; a missing flag counts
		// as false.
		Boolean webcamAv = preferences.getBoolean(resortname+"_"+Globals.getWebcamKey(), false);
		splitWebcam.setEnabled(webcamAv);
	}
	
	/**
	 * Refreshes the favourite icon and the piste button from stored state. It runs in onCreate and
	 * again in onResume, so changes made in other activities appear on return.
	 */
	private void setUpFaves(){
		isFavourite = Globals.getDbHelper().checkFavouriteExists(Integer.parseInt(resortID));
		
		// Like the webcam flag, piste availability defaults to false when no flag is stored.
		Boolean pisteAv = preferences.getBoolean(resortname+"_"+Globals.getPisteKey(), false);
		splitPiste.setEnabled(pisteAv);
		
		if(isFavourite){
			splitFaves.setImageDrawable(getResources().getDrawable(com.rennelia.snowforecast.R.drawable.split_faves));
		}else{
			splitFaves.setImageDrawable(getResources().getDrawable(com.rennelia.snowforecast.R.drawable.ic_star_empty));
		}
	}
	@Override
	protected void onResume(){
		setUpFaves();
		// Writing the name back makes this resort current again if another activity changed the
		// key while this one was paused. commit writes synchronously, before the resort object is
		// reloaded.
		preferences.edit().putString(Globals.getCurrentResortNameKey(), resortname).commit();
		// onClick reads Globals.getResortObject for the filename part, so this reload has to
		// happen before clicks are handled.
		Globals.setResortObject(Globals.getDbHelper().openResortByName(resortname));
		super.onResume();
	}

	private void add48hrFragmentToStack(){
		Fragment fcFragment = The48hrFragment.newInstance();

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace rather than add, so a recreated activity swaps in a fresh fragment instead of
		// stacking a second one in the container.
		ft.replace(com.slidingmenu.lib.R.id.simple_fragment, fcFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}	
	public void setUpActionBar(){
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(com.rennelia.snowforecast.R.drawable.ic_back);
		getSupportActionBar().setTitle("48hr Forecast");
		try{
			// Looks up the platform's own action bar title view. If none exists, findViewById
			// yields null and setTextColor throws, so the catch colours the ActionBarSherlock
			// title instead.
			int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		}catch(Exception e){
			TextView title = (TextView) findViewById(R.id.abs__action_bar_title);
			if(title != null){
				title.setTextColor(Color.WHITE);
			}
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// Home starts WeatherActivity with FLAG_ACTIVITY_CLEAR_TOP. An existing instance on the
		// back stack is reused and activities above it, this one included, are finished. The event
		// still falls through to the superclass.
		case android.R.id.home : 
			Intent homeIntent = new Intent(this, WeatherActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);

			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		// Read on every click, so Globals must hold a resort object even for buttons that do not
		// use the name.
		String name = Globals.getResortObject().getFilename_part();//get the name of the resort from the object
		if(v == splitFaves){
			// Rechecks the database so the toggle follows the stored state even if the cache is
			// stale; for example, a resort already saved is deleted and gets the empty star.
			isFavourite = Globals.getDbHelper().checkFavouriteExists(Integer.parseInt(resortID));
			if(!isFavourite){
				Globals.getDbHelper().addFavourite(Integer.parseInt(resortID));	
				splitFaves.setImageDrawable(getResources().getDrawable(com.rennelia.snowforecast.R.drawable.split_faves));
				Toast.makeText(getApplicationContext(), "Added to favourites", Toast.LENGTH_SHORT).show();

			}else{
				Globals.getDbHelper().deleteFavourite(Integer.parseInt(resortID));
				splitFaves.setImageDrawable(getResources().getDrawable(com.rennelia.snowforecast.R.drawable.ic_star_empty));
				Toast.makeText(getApplicationContext(), "Deleted from favourites", Toast.LENGTH_SHORT).show();

			}
		}else if(v == splitAlerts){
			Intent alertsIntent = new Intent(getApplicationContext(), SnowAlertsActivity.class);
			alertsIntent.putExtra("filenamepart", name);
			startActivity(alertsIntent);

		}
		else if(v == splitSnowFinder){
			Intent intent = new Intent(getApplicationContext(), SnowFinderActivity.class);
			startActivity(intent);

		}else if(v == splitWebcam){
			Intent intent = new Intent(getApplicationContext(), WebcamActivity.class);
			intent.putExtra("filenamepart", name);
			startActivity(intent);

		}else if(v == splitMaps){
			//start map list activity
			Intent mapsIntent = new Intent(getApplicationContext(), MapListActivity.class);
			mapsIntent.putExtra("filenamepart", name);
			startActivity(mapsIntent);

		}else if(v == splitShare){
			openShareDialog();

		}else if(v == splitPiste){
			// Piste maps open only when the stored user status string equals "true". A missing
			// entry defaults to "false" and shows the login notice.
			if(preferences.getString(Globals.getUserSuccessStatusKey(), "false").equals("true")){
				Intent pisteIntent = new Intent(getApplicationContext(), PisteMapsActivity.class);
				pisteIntent.putExtra("filenamepart", name);
				startActivity(pisteIntent);
			}else{
				showNotLoggedinDialog("piste maps");
			}
		}
	}
	private void showNotLoggedinDialog(String whatToView) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				The48hrActivity.this).create();

		alertDialog.setTitle("Notice");
		alertDialog.setMessage("Please log in to view "+whatToView);

		// The OK handler is empty; tapping the button only closes the dialog.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alertDialog.setIcon(com.rennelia.snowforecast.R.drawable.ic_info);

		alertDialog.show();
	}
	/**
	 * Shares current resort forecast using a send intent and chooser
	 */
	private void openShareDialog(){
		// A plain-text send intent is wrapped in a chooser so the user picks the receiving app
		// each time. The text embeds the resort name and a forecast link built from
		// resortfilename.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Check out the latest forecast for "+resortname+" http://www.mountainweather.example/resorts/"+resortfilename+"/6day/mid - Sent from Mountain Weather for Android";
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mountain Weather");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}
}
