/*
 * Starts MainActivity under Robolectric and checks its first screen: a non-empty SQLite file was
 * written, the action bar is hidden, the search box and the favstar and hamburger views are shown,
 * and the search box's suggestion adapter lists exactly seven entries, three of them named.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.rennelia.snowforecast.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheHomeScreenWithTheSeededResorts() {
		// setup() runs create, start and resume and makes the activity visible before any check.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(main.getDatabasePath("SnowForecast.sqlite").length() > 0);
		assertFalse(main.getSupportActionBar().isShowing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.search).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.favstar).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.hamburger).getVisibility());
		ListAdapter suggestions = ((AutoCompleteTextView) main.findViewById(R.id.search)).getAdapter();
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < suggestions.getCount(); i++) {
			names.add(suggestions.getItem(i));
		}
		assertTrue(names.contains("Chamonix"));
		assertTrue(names.contains("Sankt Anton am Arlberg"));
		assertTrue(names.contains("St Anton"));
		// The exact size catches extra or missing entries that the three contains checks would let
		// through.
		assertEquals(7, names.size());
	}
}
