/*
 * Exercises every screen reachable from a resort's weather screen under Robolectric: snow report,
 * current weather, 48-hour forecast, snow alerts, snow finder, webcam, weather maps, piste maps
 * and the shared bottom bar. Each test opens Chamonix through the home search using Screens,
 * clicks a button, builds the activity that click started and reads its views. The data comes from
 * the stub server that serve() puts behind the HTTP proxy. Many tests then switch the unit
 * preference to imperial and reopen the screen from the same weather screen, so one test covers
 * both unit systems. Member-only content depends on the success status preference being set before
 * the screen opens.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennelia.snowforecast.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResortScreensTest {

	/**
	 * Runs before every test, so the proxy points at the stub server and no resort is left in
	 * Globals from an earlier test.
	 */
	@Before
	public void serve() throws Exception {
		Screens.serve();
	}

	/**
	 * Writes into the app's own "snowforecast" preferences. commit() stores the value
	 * synchronously, so a screen opened right afterwards already reads it. The value stays for the
	 * rest of the test and affects every screen opened later.
	 */
	private static void set(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("snowforecast", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the button, then builds the activity that the click asked for. Screens.next fails the
	 * test unless the click started this class.
	 */
	private static <T extends Activity> T press(Activity screen, int button, Class<T> type) {
		screen.findViewById(button).performClick();
		return Screens.next(screen, type);
	}

	/** Waits until the image view shows a downloaded placeholder, which are all 160 by 120. */
	private static void waitForImage(final ImageView view) {
		// Keeps running the main looper until the drawable is a bitmap exactly 160 pixels wide.
		// Any other drawable, or none, keeps it waiting up to the ten-second limit in
		// Screens.waitFor.
		Screens.waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				Drawable d = view.getDrawable();
				return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 160;
			}
		});
	}

	@Test
	public void reportShowsTheSnowReportAndLatestTweetPerUnit() {
		// Chamonix opens with the default metric units, and the expected values below are read in
		// those units.
		WeatherActivity weather = Screens.openResort("Chamonix");
		ReportActivity report = press(weather, R.id.gotoreportbutton, ReportActivity.class);
		// Runs the work posted to the main looper, so the report data is bound to the views before
		// they are read.
		Screens.idle();

		assertEquals(View.VISIBLE, report.findViewById(R.id.adMob).getVisibility());
		assertEquals("180cm", text(report, R.id.upper_depth));
		assertEquals("20cm", text(report, R.id.fresh_snow_depth));
		assertEquals("60cm", text(report, R.id.lower_depth));
		assertEquals("-4°C", text(report, R.id.temperature));
		assertEquals("13/12/26", text(report, R.id.last_snow));
		assertEquals("Good piste skiing", text(report, R.id.piste_condition));
		assertEquals("Groomed", text(report, R.id.on_piste_condition));
		assertEquals("Powder", text(report, R.id.offpiste_condition));
		assertEquals("Sunny spells after snow", text(report, R.id.reported_weather));
		assertEquals("40/49", text(report, R.id.lifts_open));
		assertEquals("Yes", text(report, R.id.runs_to_resort));
		assertEquals("15 Dec 2026", text(report, R.id.date_reported));
		assertEquals("'Fresh powder on the Grands Montets this morning'", text(report, R.id.report_tweet_body));
		// The hour count accepts any whole number, even a negative one, so the check does not
		// depend on when the test runs.
		assertTrue(text(report, R.id.report_tweet_author).matches("-Anna Skier, Argentiere \\(3km away\\)\n-?\\d+ hours ago"));

		// Tapping a condition row shows its full text as a toast.
		report.findViewById(R.id.piste_condition).performClick();
		assertTrue(ShadowToast.showedToast("Good piste skiing"));
		// Submit starts an intent for the resort's new-report page. It is checked by its data URI,
		// without any browser being started.
		report.findViewById(R.id.submit).performClick();
		Intent page = shadowOf(report).getNextStartedActivity();
		assertEquals("http://www.resortweather.example/resorts/Chamonix/reports/new", page.getDataString());

		set(Globals.getUnitKey(), Globals.getImperialKey());
		// The same weather screen reopens the report after the switch to imperial. The expected
		// values are the metric ones converted and rounded: 180 / 2.54 ≈ 70.9 gives 71in, 20 /
		// 2.54 ≈ 7.9 gives 8in, -4 × 9/5 + 32 = 24.8 gives 25°F, and 3km ≈ 1.9 miles gives 2m.
		report = press(weather, R.id.gotoreportbutton, ReportActivity.class);
		Screens.idle();
		assertEquals("71in", text(report, R.id.upper_depth));
		assertEquals("8in", text(report, R.id.fresh_snow_depth));
		assertEquals("25°F", text(report, R.id.temperature));
		assertTrue(text(report, R.id.report_tweet_author).contains("(2m away)"));

		// For Sankt Anton the report hides the tweet body entirely instead of leaving it empty.
		report = press(Screens.openResort("Sankt Anton am Arlberg"), R.id.gotoreportbutton, ReportActivity.class);
		Screens.idle();
		assertEquals(View.GONE, report.findViewById(R.id.report_tweet_body).getVisibility());
	}

	@Test
	public void currentWeatherShowsFiveStationsPerUnit() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		ReportActivity report = press(weather, R.id.gotoreportbutton, ReportActivity.class);
		// The current-weather button switches the report to its station view, and idle() lets the
		// new data bind.
		report.findViewById(R.id.currentButton).performClick();
		Screens.idle();

		assertEquals("Weather 62km away", text(report, R.id.how_far_away));
		assertEquals("Geneva, Switzerland", text(report, R.id.place_name));
		assertEquals("Light snow, NW wind", text(report, R.id.current_weather));
		assertEquals("-1°C", text(report, R.id.temp));
		assertEquals("10kmph", text(report, R.id.wind_speed));
		assertEquals("400m", text(report, R.id.height_metar));
		assertEquals("08:20", text(report, R.id.time_of_report));
		// The icon is checked by the drawable resource it was created from, which Robolectric's
		// shadow records.
		assertEquals(R.drawable.lightsnow, shadowOf(((ImageView) report.findViewById(R.id.weatherIcon)).getDrawable()).getCreatedFromResId());
		// Views whose ids end in 5 belong to the fifth station.
		assertEquals("Aosta, Italy", text(report, R.id.place_name5));
		assertEquals("-3°C", text(report, R.id.temp5));
		assertEquals("25", text(report, R.id.visibility5));

		set(Globals.getUnitKey(), Globals.getImperialKey());
		// Imperial values follow the same rounding: 62km ≈ 38.5 miles gives 39, -1°C gives 30.2,
		// which rounds to 30°F, 10kmph ≈ 6.2 gives 6mph, and 400m ≈ 1312.3 gives 1312ft.
		report = press(weather, R.id.gotoreportbutton, ReportActivity.class);
		report.findViewById(R.id.currentButton).performClick();
		Screens.idle();
		assertEquals("Weather 39miles away", text(report, R.id.how_far_away));
		assertEquals("30°F", text(report, R.id.temp));
		assertEquals("6mph", text(report, R.id.wind_speed));
		assertEquals("3miles", text(report, R.id.visibility));
		assertEquals("1312ft", text(report, R.id.height_metar));
		assertEquals("Aosta, Italy", text(report, R.id.place_name5));
		assertEquals("16miles", text(report, R.id.visibility5));
	}

	@Test
	public void fortyEightHourForecastShowsThreeHourlyPeriodsToMembers() {
		set(Globals.getUserSuccessStatusKey(), "true");
		// The success status preference is set before the resort opens, so the 48-hour forecast
		// opens as it does for a logged-in member.
		WeatherActivity weather = Screens.openResort("Chamonix");
		The48hrActivity hours = press(weather, R.id.goto48hrreport, The48hrActivity.class);
		Screens.idle();

		assertEquals("2100m", text(hours, R.id.tabtextView2));
		// In this table, row 0 holds the day heading and rows 1 and 2 hold the 12am and 3am
		// periods. Dashes stand where the first period shows no figure.
		assertEquals("Tuesday 07:58 16:52", ForecastTest.row(hours, 1, 0));
		assertEquals("12am - - -6 20 -14° 1000", ForecastTest.row(hours, 1, 1));
		assertEquals("3am 2 2 -7 20 -15° 1100", ForecastTest.row(hours, 1, 2));
		// The wind arrow is a background drawable, checked by its resource id.
		assertEquals(R.drawable.windiconn, shadowOf(ForecastTest.rowView(hours, 1, 2)
				.findViewById(R.id.forecast_windicon_layout).getBackground()).getCreatedFromResId());

		// Turned or restored, the screen stays and each tab keeps its elevation.
		weather.findViewById(R.id.goto48hrreport).performClick();
		// recreate() tears down and rebuilds the activity from saved state. The row check proves
		// the forecast data is bound again after the rebuild.
		ActivityController<The48hrActivity> turned = Robolectric.buildActivity(The48hrActivity.class,
				shadowOf(weather).getNextStartedActivity()).setup().recreate();
		Screens.idle();
		assertFalse(turned.get().isFinishing());
		assertEquals("3am 2 2 -7 20 -15° 1100", ForecastTest.row(turned.get(), 1, 2));

		set(Globals.getUnitKey(), Globals.getImperialKey());
		// Imperial conversions: 2100m ≈ 6889.8 gives 6890ft. In the 3am row, -7°C ≈ 19.4 gives 19,
		// 20 ≈ 12.4 gives 12, -15°C gives 5°, and 1100m ≈ 3608.9 gives 3609.
		hours = press(weather, R.id.goto48hrreport, The48hrActivity.class);
		Screens.idle();
		assertEquals("6890ft", text(hours, R.id.tabtextView2));
		assertEquals("3am 1 0.1 19 12 5° 3609", ForecastTest.row(hours, 1, 2));
	}

	@Test
	public void snowAlertsPreselectTheResortAndBackStepsThroughThePages() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		SnowAlertsActivity alerts = press(weather, R.id.split_alerts, SnowAlertsActivity.class);
		WebView web = (WebView) alerts.findViewById(R.id.snowalertwebview);
		// The alerts screen loads the subscription page in its web view, with this resort
		// preselected and the mobile flag set.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/snowmail_subscriptions?preselect=Chamonix&mobile=1"));

		// The shadow web view's history is filled by hand here: first the landing page, then the
		// page loaded for a followed link.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// Calls the app's WebViewClient as a link tap would. The test expects the client to load
		// the link in the same view, which then becomes the second history entry.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://alerts.example/confirm");
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		assertEquals("https://alerts.example/confirm", web.copyBackForwardList().getCurrentItem().getUrl());
		// Back is consumed by the screen (it returns true) and steps the web view back to the
		// landing page. From there, canGoBack is false.
		assertTrue(alerts.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(web.copyBackForwardList().getCurrentItem().getUrl().endsWith("preselect=Chamonix&mobile=1"));
		assertFalse(web.canGoBack());
	}

	@Test
	public void aResortScreenComingBackFromAnotherResortOpensItsOwnResortAgain() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		// Opening another resort from the finder makes it the current resort. onResume is then
		// called on the older Chamonix screen, as if the user had come back to it.
		Screens.openAnotherResortFrom(weather);
		weather.onResume();
		// -4°C is Chamonix's report temperature, so the report belongs to the returning screen's
		// resort, not to the one opened last.
		ReportActivity report = press(weather, R.id.gotoreportbutton, ReportActivity.class);
		Screens.idle();
		assertEquals("-4°C", text(report, R.id.temperature));

		// The same return is repeated from the report screen and checked through the alerts page's
		// preselection.
		Screens.openAnotherResortFrom(report);
		report.onResume();
		SnowAlertsActivity alerts = press(report, R.id.split_alerts, SnowAlertsActivity.class);
		WebView web = (WebView) alerts.findViewById(R.id.snowalertwebview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("preselect=Chamonix&mobile=1"));
	}

	@Test
	public void snowFinderListsTheNearestResortsAndMarksThemOnTheMap() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		SnowFinderActivity finder = press(weather, R.id.split_snow_finder, SnowFinderActivity.class);

		// Each finder category names one resort with its distance. The mostly sunny row also shows
		// a country flag.
		assertEquals("Val Thorens", text(finder, R.id.textnewsnow));
		assertEquals("95km", text(finder, R.id.distancenewsnow));
		assertEquals("Zermatt", text(finder, R.id.textpowder));
		assertEquals("Verbier", text(finder, R.id.textwheresnow));
		assertEquals("Sankt Anton am Arlberg", text(finder, R.id.textmostlysunny));
		assertEquals("262km", text(finder, R.id.distancemostlysunny));
		assertEquals(R.drawable.at_flag, shadowOf(((ImageView) finder.findViewById(R.id.flagmostlysunny)).getDrawable()).getCreatedFromResId());

		// The map holds six markers. The first is the resort the finder was opened from, and the
		// camera starts on its latitude.
		GoogleMap map = ((SupportMapFragment) finder.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(6, map.getMarkers().size());
		assertEquals("Chamonix", map.getMarkers().get(0).getTitle());
		assertEquals(45.9237, map.getCameraTarget().latitude, 0.0001);
		// Tapping the new-snow row moves the camera to that resort at zoom 8.
		finder.findViewById(R.id.linearnewSnow).performClick();
		assertEquals(45.2980, map.getCameraTarget().latitude, 0.0001);
		assertEquals(8, map.getCameraZoom(), 0);

		// The marker at index 2 is the powder category's resort. Clicking its info window opens
		// that resort's weather screen and stores its name as the current resort in the
		// preferences.
		Marker powder = map.getMarkers().get(2);
		assertEquals("Nearest Resort With Powder", powder.getTitle());
		finder.onInfoWindowClick(powder);
		assertEquals("Zermatt", Screens.next(finder, WeatherActivity.class).getTitle());
		assertEquals("Zermatt", finder.getSharedPreferences("snowforecast", Context.MODE_PRIVATE)
				.getString(Globals.getCurrentResortNameKey(), null));

		set(Globals.getUnitKey(), Globals.getImperialKey());
		// The finder is opened again after the switch to imperial: 95km ≈ 59.0 miles gives
		// 59miles.
		weather.findViewById(R.id.split_snow_finder).performClick();
		ActivityController<SnowFinderActivity> screen = Robolectric.buildActivity(SnowFinderActivity.class,
				shadowOf(weather).getNextStartedActivity()).setup();
		assertEquals("59miles", text(screen.get(), R.id.distancenewsnow));
		// The shadow is reached through the first finder's context. The check itself concerns the
		// second screen, which registers for location updates while it runs.
		ShadowLocationManager locations = shadowOf((LocationManager) finder.getSystemService(Context.LOCATION_SERVICE));
		assertTrue(locations.getLocationUpdateListeners().contains(screen.get()));
		// Running the lifecycle down through pause, stop and destroy must remove the screen from
		// the update listeners.
		screen.pause().stop().destroy();
		assertFalse(locations.getLocationUpdateListeners().contains(screen.get()));
	}

	@Test
	public void webcamDownloadsTheImageAndRefreshDownloadsItAgain() {
		WeatherActivity weather = Screens.openResort("Chamonix");
		// The action bar title names the resort.
		WebcamActivity webcam = press(weather, R.id.split_webcam, WebcamActivity.class);
		assertEquals("Webcam for Chamonix", webcam.getSupportActionBar().getTitle());
		ImageView image = (ImageView) webcam.findViewById(R.id.webcamImage);
		// The first download must finish before refresh is tested.
		waitForImage(image);

		String url = "http://img.resortweather.example/webcams/Chamonix.jpg";
		// Refresh clears the image view at once and downloads again. The check after the second
		// wait confirms that Universal Image Loader kept the file in its disc cache under the
		// image URL.
		webcam.findViewById(R.id.refreshWebcamButton).performClick();
		assertNull(image.getDrawable());
		waitForImage(image);
		assertTrue(ImageLoader.getInstance().getDiscCache().get(url).exists());
	}

	/** Opens the weather map in this row of Chamonix's map list and waits for its first image. */
	private static MapsActivityOld openMap(int row) {
		// Each call opens a fresh Chamonix weather screen, so one test may call this twice.
		WeatherActivity weather = Screens.openResort("Chamonix");
		MapListActivity list = press(weather, R.id.split_maps, MapListActivity.class);
		ListView types = list.getListView();
		// The list offers five map types. row is a list position, and the same number is passed as
		// the item id.
		assertEquals(5, types.getAdapter().getCount());
		assertEquals("Cloud Cover", types.getAdapter().getItem(4));
		types.performItemClick(null, row, row);
		MapsActivityOld maps = Screens.next(list, MapsActivityOld.class);
		// Returns only after the first map image is on screen.
		waitForImage((ImageView) maps.findViewById(R.id.mapImage));
		return maps;
	}

	/** True once the downloaded step has enabled the forward button again. */
	private static BooleanSupplier ready(final View forward) {
		return new BooleanSupplier() {
			public boolean getAsBoolean() {
				return forward.isEnabled();
			}
		};
	}

	private static boolean cached(Activity maps, String image) {
		// A map step counts as cached once the default shared preferences hold a non-empty value
		// under the image's full URL. A missing key falls back to the default and gives false.
		return PreferenceManager.getDefaultSharedPreferences(maps)
				.getString("http://images.maps.example/images2/alps/" + image, "").length() > 0;
	}

	@Test
	public void weatherMapsStepThroughDownloadedImagesUpToTheGuestRange() {
		// Row 1 of the list is Snow and Rain, and its first image is already stored when it shows.
		MapsActivityOld maps = openMap(1);
		assertEquals("Snow and Rain", maps.getSupportActionBar().getTitle());
		assertTrue(cached(maps, "snow6G1.jpg"));

		View forward = maps.findViewById(R.id.fwdButton);
		BooleanSupplier ready = ready(forward);
		// One step forward stores the next image. Stepping back needs no download, so forward is
		// enabled again without waiting.
		forward.performClick();
		Screens.waitFor(ready);
		assertTrue(cached(maps, "snow12G1.jpg"));
		maps.findViewById(R.id.backButton).performClick();
		assertTrue(forward.isEnabled());

		// After stepping back the view is on the first image. 27 more steps (i = 2 to 28) reach
		// the 28th image, the last a guest may view. The next step is refused with a log-in toast
		// and leaves both buttons enabled.
		for (int i = 2; i < 29; i++) {
			forward.performClick();
			Screens.waitFor(ready);
		}
		forward.performClick();
		assertTrue(ShadowToast.showedToast("Log in to view more maps!"));
		assertTrue(forward.isEnabled());
		assertTrue(maps.findViewById(R.id.backButton).isEnabled());
	}

	@Test
	public void aMemberPastTheLastSixHourlyMapIsToldThereAreNoMoreAndCanStepBack() {
		set(Globals.getUserSuccessStatusKey(), "true");
		// The member status is set just above, before the map opens.
		MapsActivityOld maps = openMap(1);
		View forward = maps.findViewById(R.id.fwdButton);
		// 39 steps (i = 1 to 39) take a member from the first image to the 40th. The step after
		// that reports no more images and disables forward, while back stays enabled.
		for (int i = 1; i < 40; i++) {
			forward.performClick();
			Screens.waitFor(ready(forward));
		}
		forward.performClick();
		assertTrue(ShadowToast.showedToast("No more images"));
		assertFalse(forward.isEnabled());
		assertTrue(maps.findViewById(R.id.backButton).isEnabled());
	}

	@Test
	public void aMapStepRefusedOfflineLeavesTheButtonsWorking() {
		MapsActivityOld maps = openMap(1);
		// Clearing the active network makes the screen treat the device as offline. A refused step
		// must not leave the buttons disabled the way a running download does.
		ConnectivityManager cm = (ConnectivityManager) maps.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		maps.findViewById(R.id.fwdButton).performClick();
		assertTrue(ShadowToast.showedToast("Sorry! You need an internet connection to download images."));
		assertTrue(maps.findViewById(R.id.fwdButton).isEnabled());
		assertTrue(maps.findViewById(R.id.backButton).isEnabled());
	}

	@Test
	public void theFifthSnowfallMapAsksGuestsToLogInAndShowsToMembers() {
		// Row 0 is Snowfall. A guest gets three steps (i = 1 to 3) to the fourth image, and the
		// step to the fifth is refused.
		MapsActivityOld maps = openMap(0);
		assertEquals("Snowfall", maps.getSupportActionBar().getTitle());
		View forward = maps.findViewById(R.id.fwdButton);
		for (int i = 1; i < 4; i++) {
			forward.performClick();
			Screens.waitFor(ready(forward));
		}
		assertTrue(cached(maps, "snownext3to6daysG1.jpg"));
		forward.performClick();
		assertTrue(ShadowToast.showedToast("Log in to view more maps!"));
		assertTrue(forward.isEnabled());

		set(Globals.getUserSuccessStatusKey(), "true");
		// With member status set, four steps reach the fifth image, which is then stored.
		maps = openMap(0);
		forward = maps.findViewById(R.id.fwdButton);
		for (int i = 1; i < 5; i++) {
			forward.performClick();
			Screens.waitFor(ready(forward));
		}
		assertTrue(cached(maps, "snownext6to9daysM1.jpg"));
	}

	@Test
	public void pisteMapsShowTheResortsMapToMembers() {
		set(Globals.getUserSuccessStatusKey(), "true");
		WeatherActivity weather = Screens.openResort("Chamonix");
		// The piste map depends on the member status set above. Its image sits in a view with the
		// webcamImage id.
		PisteMapsActivity piste = press(weather, R.id.split_piste, PisteMapsActivity.class);
		assertEquals("Piste map for Chamonix", piste.getSupportActionBar().getTitle());
		waitForImage((ImageView) piste.findViewById(R.id.webcamImage));
	}

	@Test
	public void theBottomBarOpensTheSameScreensFromEveryResortScreen() {
		set(Globals.getUserSuccessStatusKey(), "true");
		WeatherActivity weather = Screens.openResort("Chamonix");
		// Each press consumes the weather screen's latest started intent, so the four screens are
		// built one after another from the same weather screen.
		Activity[] screens = { press(weather, R.id.gotoreportbutton, ReportActivity.class),
				press(weather, R.id.goto48hrreport, The48hrActivity.class),
				press(weather, R.id.split_alerts, SnowAlertsActivity.class),
				press(weather, R.id.split_snow_finder, SnowFinderActivity.class) };
		// buttons and targets are parallel arrays: the button at each index must start the class
		// at the same index.
		int[] buttons = { R.id.split_alerts, R.id.split_snow_finder, R.id.split_maps, R.id.split_webcam, R.id.split_piste };
		Class<?>[] targets = { SnowAlertsActivity.class, SnowFinderActivity.class, MapListActivity.class,
				WebcamActivity.class, PisteMapsActivity.class };
		for (Activity screen : screens) {
			for (int i = 0; i < buttons.length; i++) {
				screen.findViewById(buttons[i]).performClick();
				assertEquals(targets[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			}
			// Share starts a chooser, and the send intent wrapped inside it carries text naming
			// the resort.
			screen.findViewById(R.id.split_share).performClick();
			Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Chamonix"));
			// The first click adds the favourite and the second removes it, leaving the star
			// empty. Each screen therefore ends with the favourite cleared, so the next screen's
			// first click adds it again.
			screen.findViewById(R.id.split_faves).performClick();
			assertTrue(Globals.getDbHelper().checkFavouriteExists(1));
			screen.findViewById(R.id.split_faves).performClick();
			assertEquals(R.drawable.ic_star_empty,
					shadowOf(((ImageView) screen.findViewById(R.id.split_faves)).getDrawable()).getCreatedFromResId());
		}
	}
}
