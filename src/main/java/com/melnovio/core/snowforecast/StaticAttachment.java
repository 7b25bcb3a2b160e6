/*
 * Shows a single text screen whose ActionBarSherlock action bar splits to the bottom on narrow
 * screens, and adds three icon menu items to it. The platform options-menu callback forwards to
 * the Sherlock wrapper, which builds the menu through the Sherlock callback. The theme chosen in
 * MainActivity decides which icon set is used.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.ActionBarSherlock.OnCreateOptionsMenuListener;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;

public class StaticAttachment extends Activity implements OnCreateOptionsMenuListener {

	/**
	 * Wrapper created with this activity at construction. Content and menu calls below go through
	 * it so the Sherlock action bar handles them.
	 */
	ActionBarSherlock mSherlock = ActionBarSherlock.wrap(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the views inflated afterwards pick it up.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);

		// Split mode must be requested before setContentView builds the decor.
		mSherlock.setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);

		mSherlock.setContentView(R.layout.text);

		TextView tv = (TextView) findViewById(com.slidingmenu.lib.R.id.text);
		tv.setText(R.string.static_attach_content);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		return mSherlock.dispatchCreateOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The light theme selects the inverse drawables; any other theme value uses the standard
		// ones.
		boolean light = MainActivity.THEME == com.slidingmenu.lib.R.style.Theme_Sherlock_Light;

		menu.add("Save").setIcon(light ? R.drawable.ic_compose_inverse : R.drawable.ic_compose)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("Search").setIcon(light ? R.drawable.ic_search_inverse : R.drawable.ic_search)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("Refresh").setIcon(light ? R.drawable.ic_refresh_inverse : R.drawable.ic_refresh)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return true;
	}
}
