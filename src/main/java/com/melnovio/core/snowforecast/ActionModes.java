/*
 * A plain text screen whose only action bar item, Start, opens an action mode with Save, Search
 * and Refresh items. Tapping any of those items closes the mode again. The theme is read from
 * MainActivity.THEME, both for the screen itself and to choose each icon's variant.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;

public class ActionModes extends SherlockActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only one item is added, so onOptionsItemSelected starts the action mode without checking
		// which item was tapped.
		menu.add("Start").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Start opens an action mode carrying the same three items as the other samples.
		startActionMode(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// The _inverse drawables are used only when the theme is the light style; every
				// other theme gets the plain icons.
				boolean light = MainActivity.THEME == com.slidingmenu.lib.R.style.Theme_Sherlock_Light;
				menu.add("Save").setIcon(light ? R.drawable.ic_compose_inverse : R.drawable.ic_compose)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				menu.add("Search").setIcon(light ? R.drawable.ic_search_inverse : R.drawable.ic_search)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				menu.add("Refresh").setIcon(light ? R.drawable.ic_refresh_inverse : R.drawable.ic_refresh)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				// Returning true lets the action mode start; returning false here would cancel it.
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// False tells the mode that the menu was not changed, because the items never
				// change after creation.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				// Every item, whichever it is, only closes the mode; none of them has any other
				// action.
				mode.finish();
				return true;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTheme has to run before super.onCreate and setContentView, or the views are inflated
		// with the default theme.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		((TextView) findViewById(R.id.text)).setText(R.string.action_modes_content);
	}
}
