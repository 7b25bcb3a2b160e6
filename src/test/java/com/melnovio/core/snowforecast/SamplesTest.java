/*
 * Opens each ActionBarSherlock sample screen, and the resorts list, under Robolectric. It checks
 * the text each screen shows, the items its options menu creates, and the navigation or search
 * widgets in its action bar. Every screen is built fresh through create, start and resume. Menus
 * are inspected by handing the screen an empty RoboMenu to fill.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.widget.SearchView;
import com.rennelia.snowforecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SamplesTest {

	private static <T extends Activity> T open(Class<T> type) {
		// setup() runs create, start and resume, so the layout and action bar exist before
		// anything is read.
		return Robolectric.buildActivity(type).setup().get();
	}

	private static String text(Activity screen) {
		return ((TextView) screen.findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Fills a fresh RoboMenu through the screen's own onCreateOptionsMenu, so the items can be
	 * read in order without any action bar being shown.
	 */
	private static Menu menu(Activity screen) {
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/**
	 * All the action-item samples expect exactly these three items, in this order.
	 */
	private static void assertSaveSearchRefresh(Menu menu) {
		assertEquals(3, menu.size());
		assertEquals("Save", menu.getItem(0).getTitle());
		assertEquals("Search", menu.getItem(1).getTitle());
		assertEquals("Refresh", menu.getItem(2).getTitle());
	}

	@Test
	public void sampleScreensOpenWithTheirTextAndActionBarItems() {
		Activity items = open(ActionItems.class);
		assertEquals(items.getString(R.string.action_items_content), text(items));
		assertSaveSearchRefresh(menu(items));
		Activity split = open(SplitActionItems.class);
		assertEquals(split.getString(R.string.split_content), text(split));
		assertSaveSearchRefresh(menu(split));
		Activity attached = open(StaticAttachment.class);
		assertEquals(attached.getString(R.string.static_attach_content), text(attached));
		assertSaveSearchRefresh(menu(attached));
		Activity simple = open(Simple.class);
		assertEquals(simple.getString(R.string.simple_content), text(simple));

		Activity collapsible = open(CollapsibleActionItem.class);
		assertEquals(collapsible.getString(R.string.collapsible_content), text(collapsible));
		// The collapsible item's action view is an editable text field.
		assertTrue(menu(collapsible).getItem(0).getActionView() instanceof EditText);

		Activity search = open(SearchViews.class);
		assertEquals(search.getString(R.string.search_views_content), text(search));
		// The native action bar holds ActionBarSherlock's search view inside a wrapper.
		SearchView view = (SearchView) ((ViewGroup) menu(search).getItem(0).getActionView()).getChildAt(0);
		assertEquals("Search for countries\u2026", view.getQueryHint());

		SherlockActivity custom = open(CustomNavigation.class);
		assertEquals(custom.getString(R.string.custom_navigation_content), text(custom));
		// The radio group lives in the action bar's custom view. Checking the second button fires
		// the change listener, which shows the toast.
		RadioGroup nav = (RadioGroup) custom.getSupportActionBar().getCustomView().findViewById(R.id.radio_nav);
		nav.check(R.id.radio_second);
		assertTrue(ShadowToast.showedToast("Navigation selection changed."));

		ListNavigation list = open(ListNavigation.class);
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, list.getSupportActionBar().getNavigationMode());
		// Selecting position 1 of the list navigation writes the chosen name into the text view.
		list.onNavigationItemSelected(1, 1);
		assertEquals("Selected: Pyrenees", text(list));

		// SplitActionModes fits this loop because it extends ActionModes. The raw Class array is
		// accepted through an unchecked conversion.
		for (Class<? extends ActionModes> type : new Class[] { ActionModes.class, SplitActionModes.class }) {
			ActionModes modes = open(type);
			assertEquals(modes.getString(R.string.action_modes_content), text(modes));
			assertEquals("Start", menu(modes).getItem(0).getTitle());
		}

		// The resorts list holds five entries, with Favourites first.
		ResortsActivity resorts = open(ResortsActivity.class);
		ListView behind = (ListView) resorts.findViewById(R.id.myList);
		assertEquals(5, behind.getAdapter().getCount());
		assertEquals("Favourites", behind.getAdapter().getItem(0));
	}
}
