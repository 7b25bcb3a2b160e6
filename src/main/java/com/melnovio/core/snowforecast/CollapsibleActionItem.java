/*
 * Shows a text screen with a single Search action item. The item is always in the action bar and
 * expands into the collapsible edit-text layout when tapped, then collapses back to its icon. The
 * icon is the inverse variant when MainActivity.THEME is the light Sherlock theme.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.R;

public class CollapsibleActionItem extends SherlockActivity  {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean light = MainActivity.THEME == R.style.Theme_Sherlock_Light;
		menu.add("Search")
		.setIcon(light ? com.rennelia.snowforecast.R.drawable.ic_search_inverse : com.rennelia.snowforecast.R.drawable.ic_search)
		.setActionView(com.rennelia.snowforecast.R.layout.collapsible_edittext)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the window uses it.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(com.rennelia.snowforecast.R.layout.text);
		TextView text = (TextView) findViewById(R.id.text);
		text.setText(com.rennelia.snowforecast.R.string.collapsible_content);
	}
}
