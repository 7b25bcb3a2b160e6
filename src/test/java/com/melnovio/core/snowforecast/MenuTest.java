/*
 * Robolectric tests of the main screen. They cover the home search, the sliding menu and its back
 * steps, the favourites, nearby, all-resorts and countries lists with their filters, settings with
 * unit choice and sign-in, and ads for guests. Each test gets a new MainActivity from
 * Screens.main. The list helpers always build rows fresh from the adapter, and pick drives the
 * sliding menu the same way a user does.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private MainActivity main;

	@Before
	public void start() throws Exception {
		Screens.serve();
		main = Screens.main();
	}

	/** Opens the sliding menu with the action bar's Menu item and taps the row at this position. */
	private void pick(int row) {
		// Options item 0 is the action bar's Menu item, which opens the sliding menu.
		shadowOf(main).clickMenuItem(0);
		ListView menu = (ListView) main.findViewById(R.id.myList);
		// The row view is built fresh, and both the position and the id are the row number.
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		// Advancing the main looper by 300 ms runs any work posted with a delay within that time,
		// before the remaining tasks are drained.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Screens.idle();
	}

	private ListView list() {
		return (ListView) main.findViewById(android.R.id.list);
	}

	private View rowView(int n) {
		return list().getAdapter().getView(n, null, list());
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void tap(int n) {
		list().performItemClick(rowView(n), n, n);
	}

	/**
	 * Filtering publishes its results later, so tests poll for the expected row count instead of
	 * reading it at once.
	 */
	private void waitForRows(final int count) {
		Screens.waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return list().getAdapter().getCount() == count;
			}
		});
	}

	/** Runs the list's filter as its worker thread does, and checks the rows shown wait for its results. */
	private void keepsRowsWhileFiltering(String text) throws Exception {
		int rows = list().getAdapter().getCount();
		// performFiltering is protected, so reflection is used to call it, here on the test
		// thread.
		Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
		filtering.setAccessible(true);
		filtering.invoke(((Filterable) list().getAdapter()).getFilter(), text);
		// performFiltering must only compute results; the rows shown may change only when the
		// results are published, so the count must stay the same.
		assertEquals(rows, list().getAdapter().getCount());
	}

	private void imperial() {
		main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit()
				.putString(Globals.getUnitKey(), Globals.getImperialKey()).commit();
	}

	private String opened() {
		// getNextStartedActivity removes the intent it returns, so each call checks one new
		// launch; with none queued the lookup of the component fails.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("resortname");
	}

	private String currentResort() {
		return main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).getString(Globals.getCurrentResortNameKey(), null);
	}

	@Test
	public void homeSearchOpensResortsByNameEnglishNameOrSuggestion() {
		Screens.search(main, "Zermatt");
		assertEquals("Zermatt", opened());
		// Opening a resort also saves it as the current resort.
		assertEquals("Zermatt", currentResort());

		// A search for the English name opens the resort under its own name.
		Screens.search(main, "St Anton");
		assertEquals("Sankt Anton am Arlberg", opened());
		assertEquals("Sankt Anton am Arlberg", currentResort());

		AutoCompleteTextView box = (AutoCompleteTextView) main.findViewById(R.id.search);
		box.setText("Verbier");
		// A suggestion click at position 0 opens the resort whose name is in the box.
		box.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("Verbier", opened());

		Screens.search(main, "Atlantis");
		assertTrue(ShadowToast.showedToast("This resort does not exist"));
		// An unknown name only shows a toast and starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void slidingMenuOpensEachScreenAndBackStepsHome() {
		// Rows 0 to 4 map in order to these titles and fragments; row 5 opens the About screen.
		String[] titles = { "Favourites", "Nearby Resorts", "All Resorts", "Countries", "Settings" };
		Class<?>[] screens = { FavouriteFragment.class, NearbyResortsFragment.class, ResortsFragment.class,
				CountriesFragment.class, SettingsFragment.class };
		for (int row = 0; row < titles.length; row++) {
			pick(row);
			assertFalse(main.getSlidingMenu().isMenuShowing());
			assertEquals(titles[row], main.getSupportActionBar().getTitle());
			assertTrue(main.getSupportActionBar().isShowing());
			assertEquals(screens[row], main.getSupportFragmentManager().findFragmentById(R.id.simple_fragment).getClass());
		}
		pick(5);
		AboutActivity about = Screens.next(main, AboutActivity.class);
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());

		// The About screen is a separate activity, so the menu stays open on the main screen
		// behind it.
		assertTrue(main.getSlidingMenu().isMenuShowing());
		// Back first closes the open menu; the second back leaves the list screen for home, where
		// the action bar is hidden.
		main.onBackPressed();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		main.onBackPressed();
		main.onResume();
		Screens.idle();
		assertFalse(main.getSupportActionBar().isShowing());
		assertEquals(BigBlueFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.simple_fragment).getClass());
		main.findViewById(R.id.hamburger).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		// At home, back closes an open menu without finishing, and only the next back finishes the
		// activity.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void socialButtonsOpenTheirPages() {
		main.findViewById(R.id.facebookButton).performClick();
		// Each social button starts an ACTION_VIEW intent for its page.
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("http://www.facebook.com/"));
		main.findViewById(R.id.twitterButton).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("http://www.twitter.com/"));
	}

	@Test
	public void favouritesListTheForecastScreensStarredResortsWithTemperatureAndIcon() {
		main.findViewById(R.id.favstar).performClick();
		Screens.idle();
		// With no favourites stored, the nofavs notice shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.nofavs).getVisibility());

		WeatherActivity weather = Screens.openResort("Chamonix");
		weather.findViewById(R.id.split_faves).performClick();
		// A new main screen is used so that the favourites list is read again after the star was
		// added.
		main = Screens.main();
		main.findViewById(R.id.favstar).performClick();
		Screens.idle();
		assertEquals(View.GONE, main.findViewById(R.id.nofavs).getVisibility());
		View row = rowView(0);
		assertEquals("Chamonix", text(row, R.id.favourites_name));
		// The favourites row shows the same temperature that the forecast screen stored, followed
		// by the unit.
		assertEquals("-11/-6°C", text(row, R.id.favourites_temp));
		assertEquals(R.drawable.fr_flag, image(row, R.id.favourites_icon));
		assertEquals(R.drawable.partcloud, image(row, R.id.favourites_wi));
		tap(0);
		assertEquals("Chamonix", opened());

		imperial();
		// The row is built again after the unit changes: -11°C is 12.2°F and -6°C is 21.2°F, shown
		// as 12/21°F.
		assertEquals("12/21°F", text(rowView(0), R.id.favourites_temp));
	}

	@Test
	public void nearbyResortsAreSortedByDistanceInTheChosenUnitAndFiltered() throws Exception {
		pick(1);
		// Without a known location, the gps notice is shown instead of the list.
		assertEquals(View.VISIBLE, main.findViewById(R.id.gps_text).getVisibility());

		Location geneva = new Location(LocationManager.NETWORK_PROVIDER);
		geneva.setLatitude(46.2044);
		geneva.setLongitude(6.1432);
		ShadowLocationManager locations = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, geneva);
		pick(1);
		// Opening the nearby list with a location registers one update listener.
		assertEquals(1, locations.getLocationUpdateListeners().size());
		assertEquals(View.GONE, main.findViewById(R.id.gps_text).getVisibility());
		assertEquals(5, list().getAdapter().getCount());
		View first = rowView(0);
		assertEquals("Chamonix", text(first, R.id.resort_name));
		// The nearest resort comes first, with its distance in whole kilometres.
		assertEquals("64km", text(first, R.id.nearby_resort_distance));
		assertEquals(R.drawable.fr_flag, image(first, R.id.nearby_resort_flag));
		assertEquals("Sankt Anton am Arlberg", text(rowView(4), R.id.resort_name));

		imperial();
		// In imperial units the distance is shown in miles: about 64 km divided by 1.609 is about
		// 39.8, shown as 40.
		assertEquals("40miles", text(rowView(0), R.id.nearby_resort_distance));

		((EditText) main.findViewById(R.id.nearbysearchbox)).setText("zer");
		// The filter matches part of a name and ignores case, so "zer" keeps only Zermatt.
		waitForRows(1);
		keepsRowsWhileFiltering("zermatt");
		tap(0);
		assertEquals("Zermatt", opened());
		assertEquals("Zermatt", currentResort());
		pick(2);
		// Leaving the nearby list removes its location listener.
		assertEquals(0, locations.getLocationUpdateListeners().size());
	}

	@Test
	public void allResortsSearchOnEitherNameAndClear() throws Exception {
		pick(2);
		assertEquals(6, list().getAdapter().getCount());
		assertEquals(R.drawable.at_flag, image(rowView(1), R.id.flag_icon));

		EditText box = (EditText) main.findViewById(R.id.allresortssearchbox);
		// The filter ignores case and also matches the English name, so "ST ANTON" finds Sankt
		// Anton am Arlberg.
		box.setText("ST ANTON");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForRows(1);
		assertEquals("Sankt Anton am Arlberg", text(rowView(0), R.id.resort_name));
		keepsRowsWhileFiltering("sankt");
		box.setText("val");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForRows(1);
		tap(0);
		assertEquals("Val Thorens", opened());

		main.findViewById(R.id.clearsearchbox).performClick();
		// Clear empties the box and brings back all six rows.
		waitForRows(6);
		assertEquals("", box.getText().toString());
	}

	@Test
	public void countriesFilterAndOpenTheirResorts() throws Exception {
		pick(3);
		assertEquals(4, list().getAdapter().getCount());
		assertEquals("Austria", text(rowView(0), R.id.country_name));
		assertEquals(R.drawable.at_flag, image(rowView(0), R.id.country_icon));

		((EditText) main.findViewById(R.id.countriessearchbox)).setText("ANC");
		waitForRows(1);
		keepsRowsWhileFiltering("FRANCE");
		tap(0);
		Screens.idle();
		assertEquals("France", main.getSupportActionBar().getTitle());
		// Tapping a country replaces the list with that country's resorts and sets the title to
		// the country name.
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("Val Thorens", text(rowView(1), R.id.resort_name));
		assertEquals(R.drawable.fr_flag, image(rowView(1), R.id.flag_icon));
		tap(1);
		assertEquals("Val Thorens", opened());

		// Each list keeps its own country.
		ResortsForCountryFragment france = ResortsForCountryFragment.newInstance("France");
		ResortsForCountryFragment.newInstance("Austria");
		// Creating the Austria list after the France one must leave the France list on its own
		// country, so two rows still show once it is attached.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, france).commit();
		Screens.idle();
		assertEquals(2, list().getAdapter().getCount());
	}

	@Test
	public void settingsSaveTheUnitAndTheMemberServerRefusesSignIn() {
		pick(4);
		((RadioButton) main.findViewById(R.id.imperial)).performClick();
		// Each radio button saves its unit key straight away.
		assertEquals(Globals.getImperialKey(), main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
				.getString(Globals.getUnitKey(), null));
		((RadioButton) main.findViewById(R.id.metric)).performClick();
		assertEquals(Globals.getMetricKey(), main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
				.getString(Globals.getUnitKey(), null));

		((EditText) main.findViewById(R.id.username)).setText("skier");
		((EditText) main.findViewById(R.id.password)).setText("secret");
		main.findViewById(R.id.save_login_details).performClick();
		// On the settings screen a refusal shows an alert dialog rather than a toast, so the test
		// waits for a dialog with that message.
		Screens.waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && shadowOf(dialog).getMessage().toString().startsWith("Not validated!");
			}
		});
		// The username is kept and the sign-in is marked "false" even though it was refused.
		assertEquals("skier", main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).getString(Globals.getUsernameKey(), null));
		assertEquals("false", main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
				.getString(Globals.getUserSuccessStatusKey(), null));

		// Logout clears the field, the label and the stored username.
		main.findViewById(R.id.logout).performClick();
		assertEquals("", ((EditText) main.findViewById(R.id.username)).getText().toString());
		assertEquals("Logged Out", ((TextView) main.findViewById(R.id.loggedinas)).getText().toString());
		assertEquals("", main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).getString(Globals.getUsernameKey(), null));

		main.findViewById(R.id.lost_password).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/members/lost_password"));
		main.findViewById(R.id.sign_up).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void settingsLeftBeforeTheMemberServerAnswersStillStoreItsRefusal() throws Exception {
		// The test builds its own controller because it needs to recreate the activity.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		pick(4);
		((EditText) main.findViewById(R.id.username)).setText("skier");
		// The loopback socket never answers, and pointing the proxy port at it keeps the sign-in
		// request waiting while the activity is recreated.
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setProperty("http.proxyPort", Integer.toString(silent.getLocalPort()));
		main.findViewById(R.id.save_login_details).performClick();
		screen.recreate();
		// Closing the socket makes the request fail, and checkAccess turns that failure into
		// false.
		silent.close();
		// The refusal must still be saved, even though the screen that sent the request was
		// recreated.
		Screens.waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return "false".equals(main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
						.getString(Globals.getUserSuccessStatusKey(), null));
			}
		});
	}

	@Test
	public void listScreensShowAdsOnlyToGuests() {
		// Rows 0 to 3 are the list screens; guests see the ad on each of them.
		for (int row = 0; row < 4; row++) {
			pick(row);
			assertEquals(View.VISIBLE, main.findViewById(R.id.adMob).getVisibility());
		}
		// A stored success status of "true" hides the ad on every list screen.
		main.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit()
				.putString(Globals.getUserSuccessStatusKey(), "true").commit();
		for (int row = 0; row < 4; row++) {
			pick(row);
			assertEquals(View.GONE, main.findViewById(R.id.adMob).getVisibility());
		}
	}
}
