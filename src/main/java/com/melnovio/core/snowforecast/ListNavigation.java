/*
 * Activity that puts a drop-down list of location names from a string array into the action bar.
 * When the user picks an entry, it writes "Selected: " plus that name into a TextView. The spinner
 * and the name lookup both read R.array.locations, so a spinner position maps directly to the same
 * index in the name array.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.rennelia.snowforecast.R;

public class ListNavigation extends SherlockActivity implements ActionBar.OnNavigationListener {
	private String[] mLocations;
	private TextView mSelected;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView, so the views are created with
		// this theme.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_navigation);
		
		mSelected = (TextView)findViewById(com.slidingmenu.lib.R.id.text);
		// Loaded from the same array resource as the adapter below, so its indices line up with
		// spinner positions.
		mLocations = getResources().getStringArray(R.array.locations);
		
		ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(
				getSupportActionBar().getThemedContext(),
				R.array.locations,
				com.slidingmenu.lib.R.layout.sherlock_spinner_item);
		
		list.setDropDownViewResource(com.slidingmenu.lib.R.layout.sherlock_spinner_dropdown_item);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setListNavigationCallbacks(list, this);
	}
	
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// itemPosition comes from the adapter built on R.array.locations, so it is in range for
		// mLocations. Returning true marks the selection as handled.
		mSelected.setText("Selected: " + mLocations[itemPosition]);
		return true;
	}
}
