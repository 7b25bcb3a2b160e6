/*
 * Shows a text screen with three action bar items: Save, Search and Refresh. Save and Refresh pick
 * inverse icons when MainActivity.THEME is the light Sherlock theme.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.R;

public class ActionItems extends SherlockActivity {         

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Compares style resource ids. Search has no icon, so with SHOW_AS_ACTION_WITH_TEXT it
		// appears as its text label when there is room.
		boolean light = MainActivity.THEME == R.style.Theme_Sherlock_Light;
		menu.add("Save")
		.setIcon(light ? com.rennelia.snowforecast.R.drawable.ic_compose_inverse : com.rennelia.snowforecast.R.drawable.ic_compose)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		menu.add("Search").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("Refresh")
		.setIcon(light ? com.rennelia.snowforecast.R.drawable.ic_refresh_inverse : com.rennelia.snowforecast.R.drawable.ic_refresh)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that the window is built with it.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(com.rennelia.snowforecast.R.layout.text);
		setContent((TextView)findViewById(R.id.text));
	}

	/**
	 * Protected so a subclass can put different text into the same layout.
	 */
	protected void setContent(TextView view){
		view.setText(com.rennelia.snowforecast.R.string.action_items_content);
	}
}
