/*
 * Robolectric tests of the forecast screen. Each test starts from Screens.serve, opens a resort
 * through the Screens helpers, and reads the pager's tabs by their fragment tags and their rows as
 * plain text. The tests cover heights and rows in both unit systems, reuse of a stored forecast
 * and its expiry, resorts that fail to load, pressing back during loading, the favourites star,
 * sharing, and the dialogs that members-only screens show to guests.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

	@Before
	public void serve() throws Exception {
		Screens.serve();
	}

	/** The elevation tab that the pager shows at this page. */
	static ListFragment tab(Activity screen, int page) {
		// FragmentPagerAdapter tags each page's fragment in this form. A page that has not been
		// created yet gives null, and callers then fail on getListView.
		return (ListFragment) ((FragmentActivity) screen).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
	}

	/** Row n of the elevation tab at this page. */
	static View rowView(Activity screen, int page, int n) {
		ListView list = tab(screen, page).getListView();
		// A null convertView forces a freshly built row, so the text cannot come from a recycled
		// view. Row numbers count header rows too, so row 0 is the day header.
		return list.getAdapter().getView(n, null, list);
	}

	/** The text of each TextView in row n of the elevation tab at this page. */
	static String row(Activity screen, int page, int n) {
		StringBuilder sb = new StringBuilder();
		collect(rowView(screen, page, n), sb);
		// trim removes only the trailing separator; an empty TextView in the middle of a row still
		// leaves a double space.
		return sb.toString().trim();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			// Buttons and other TextView subclasses count as text too, while images and other
			// plain views add nothing.
			sb.append(((TextView) v).getText()).append(' ');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void searchDownloadsStoresAndShowsTheForecast() {
		WeatherActivity weather = Screens.openResort("Chamonix");

		assertEquals("Chamonix", weather.getTitle());
		assertEquals("1035m", ((TextView) weather.findViewById(R.id.tabtextView1)).getText().toString());
		assertEquals("2100m", ((TextView) weather.findViewById(R.id.tabtextView2)).getText().toString());
		assertEquals("3842m", ((TextView) weather.findViewById(R.id.tabtextView3)).getText().toString());
		// Pages follow the tab order, with page 0 under the 1035m tab, page 1 under 2100m and page
		// 2 under 3842m. Row 0 is the header with the day name, sunrise and sunset.
		assertEquals("Tuesday 07:58 16:52", row(weather, 1, 0));
		assertEquals("am - - -11/-6 20 -17° 900", row(weather, 1, 1));
		// The same morning row reads -7/-2 on the lowest page against -11/-6 on page 1, so each
		// page has its own data.
		assertEquals("am - - -7/-2 10 -13° 900", row(weather, 0, 1));
		assertEquals("pm 2 2 -19/-14 45 -25° 1000", row(weather, 2, 2));
		// The stored value is page 1's row 1 temperature, saved under the resort name followed by
		// "_temp".
		assertEquals("-11/-6", PreferenceManager.getDefaultSharedPreferences(weather).getString("Chamonix_temp", ""));
		assertTrue(weather.findViewById(R.id.split_webcam).isEnabled());
		assertTrue(weather.findViewById(R.id.split_piste).isEnabled());

		// A guest's tab whose view is made again lists the days from the first again.
		weather.getSupportFragmentManager().beginTransaction().detach(tab(weather, 1)).attach(tab(weather, 1)).commit();
		Screens.idle();
		assertEquals("am - - -11/-6 20 -17° 900", row(weather, 1, 1));
	}

	@Test
	public void imperialUnitsConvertHeightsAndRowsAndTheFeedDisablesWebcamAndPiste() {
		// The unit is saved before the screen opens, so imperial values are used from the first
		// drawing.
		RuntimeEnvironment.getApplication().getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit()
				.putString(Globals.getUnitKey(), Globals.getImperialKey()).commit();
		WeatherActivity weather = Screens.openResort("Sankt Anton am Arlberg");

		assertEquals("4278ft", ((TextView) weather.findViewById(R.id.tabtextView1)).getText().toString());
		assertEquals("6890ft", ((TextView) weather.findViewById(R.id.tabtextView2)).getText().toString());
		assertEquals("9222ft", ((TextView) weather.findViewById(R.id.tabtextView3)).getText().toString());
		assertEquals("pm 1 0.1 3/12 16 -8° 3281", row(weather, 1, 2));
		// Unlike Chamonix, this resort's feed leaves the webcam and piste buttons disabled.
		assertFalse(weather.findViewById(R.id.split_webcam).isEnabled());
		assertFalse(weather.findViewById(R.id.split_piste).isEnabled());
	}

	@Test
	public void aSecondOpeningWithinFourHoursUsesTheStoredForecastAndStaleDataOfflineIsAnError() {
		Screens.openResort("Chamonix");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, WebServiceAdapter.hasConnection returns false, so any download
		// attempt is refused.
		shadowOf(cm).setActiveNetworkInfo(null);

		WeatherActivity again = Screens.openResort("Chamonix");
		// The row is unchanged and no toast appears, so this opening used the stored forecast
		// without any network.
		assertEquals("am - - -11/-6 20 -17° 900", row(again, 1, 1));
		assertNull(ShadowToast.getLatestToast());

		// The time is stored in seconds, not milliseconds, under the resort name followed by
		// "time". Now/1000 minus 18000 is five hours back, which is past the four-hour limit.
		String fiveHoursAgo = Long.toString(System.currentTimeMillis() / 1000 - 5 * 3600);
		again.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit().putString("Chamonixtime", fiveHoursAgo).commit();
		WeatherActivity stale = Screens.openResort("Chamonix");
		// Stale data combined with no network gives the error and closes the screen, with no
		// fallback to the old forecast.
		assertTrue(ShadowToast.showedToast("An error has occurred. Please check your internet connection."));
		assertTrue(stale.isFinishing());
	}

	@Test
	public void aResortWithoutAFeedShowsTheErrorAndClosesInsteadOfShowingTheResortBefore() {
		// Opening a resort that loads first makes sure a failure cannot fall back to showing that
		// earlier resort.
		Screens.openResort("Sankt Anton am Arlberg");
		WeatherActivity weather = Screens.openResort("Verbier");

		assertTrue(ShadowToast.showedToast("An error has occurred. Please check your internet connection."));
		assertTrue(weather.isFinishing());

		// With the current-resort key removed and no extras, a freshly created screen has no
		// resort to load and finishes.
		weather.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit().remove(Globals.getCurrentResortNameKey()).commit();
		assertTrue(Robolectric.buildActivity(WeatherActivity.class).create().get().isFinishing());
	}

	@Test
	public void backWhileTheForecastIsLoadingClosesTheScreen() {
		MainActivity main = Screens.main();
		// Holding the database keeps the download thread waiting until the test has pressed back.
		SQLiteDatabase db = Globals.getDbHelper().getWritableDatabase();
		db.beginTransaction();
		Screens.search(main, "Chamonix");
		WeatherActivity weather = Screens.next(main, WeatherActivity.class);
		weather.onBackPressed();
		// Ending without setTransactionSuccessful rolls back, so the test writes nothing itself.
		db.endTransaction();
		// The load is allowed to finish after back was pressed, and the screen must stay
		// finishing.
		Screens.loaded(weather);
		assertTrue(weather.isFinishing());
	}

	@Test
	public void aForecastScreenComingBackFromAnotherResortSharesItsOwnResort() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		Screens.openAnotherResortFrom(weather);
		// onResume is called directly after another resort has become current, as happens when
		// returning to this screen.
		weather.onResume();

		weather.findViewById(R.id.split_share).performClick();
		Intent send = shadowOf(weather).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared link names Chamonix, not the resort opened later.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Chamonix http://www.resortweather.example/resorts/Chamonix/"));
	}

	@Test
	public void theStarAddsAndRemovesTheFavourite() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		ImageButton star = (ImageButton) weather.findViewById(R.id.split_faves);

		star.performClick();
		assertTrue(ShadowToast.showedToast("Added to favourites"));
		assertEquals(R.drawable.split_faves, shadowOf(star.getDrawable()).getCreatedFromResId());
		// The star adds the favourite with id 1, and the second click removes that same id.
		assertTrue(Globals.getDbHelper().checkFavouriteExists(1));

		star.performClick();
		assertTrue(ShadowToast.showedToast("Deleted from favourites"));
		assertEquals(R.drawable.ic_star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertFalse(Globals.getDbHelper().checkFavouriteExists(1));
	}

	@Test
	public void shareSendsTheResortNameAndLinkThroughAChooser() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		weather.findViewById(R.id.split_share).performClick();

		Intent chooser = shadowOf(weather).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent travels inside the chooser's EXTRA_INTENT, not as the started intent
		// itself.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("Chamonix http://www.resortweather.example/resorts/Chamonix/6day/mid"));
	}

	@Test
	public void membersOnlyScreensAskGuestsToLogInWhichTheMemberServerRefuses() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		weather.findViewById(R.id.goto48hrreport).performClick();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please log in to view 48hr detailed forecast.", shadowOf(notice).getMessage().toString());
		// The positive button is labelled Cancel; the neutral button opens the login dialog and
		// the negative button opens sign-up, as the steps below use them.
		assertEquals("Cancel", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Screens.idle();
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.username)).setText("skier");
		((EditText) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.save_login_details).performClick();
		// The refusal arrives later, so the test waits for the toast instead of checking it
		// straight away.
		Screens.waitForToast("Not validated! Please check your username and password and try again.");
		assertEquals("false", weather.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
				.getString(Globals.getUserSuccessStatusKey(), ""));

		// The forecast list's own footer signs in the same way; neither keeps the refused password.
		ShadowToast.reset();
		ListView list = tab(weather, 1).getListView();
		// The list's last item is the footer that holds the guest's login button.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
				.findViewById(R.id.notsignedin_loginbutton).performClick();
		login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.password)).setText("secret");
		login.findViewById(R.id.save_login_details).performClick();
		Screens.waitForToast("Not validated! Please check your username and password and try again.");
		assertEquals("", weather.getSharedPreferences("snowforecast", Context.MODE_PRIVATE).getString(Globals.getPasswordKey(), ""));

		weather.findViewById(R.id.split_piste).performClick();
		notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please log in to view piste maps", shadowOf(notice).getMessage().toString());
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		SignupActivity signup = Screens.next(weather, SignupActivity.class);
		String page = shadowOf((WebView) signup.findViewById(R.id.snowalertwebview)).getLastLoadedUrl();
		// The piste notice's negative button leads to the sign-up web page.
		assertTrue(page.endsWith("/memberships/sign_up/package"));
	}
}
