package com.slidingmenu.lib.app;

import android.app.ListActivity;
import android.os.Bundle;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's SlidingListActivity: a ListActivity whose behind view
 * is a SlidingMenu attached over its window.
 */
public class SlidingListActivity extends ListActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	}

	/**
	 * Never required here; the real activity throws if onCreate skips it.
	 */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(layoutResID);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
