/*
 * Shared helpers for the screen tests. They keep one stub server per test JVM behind the HTTP
 * proxy properties. They turn the intent a screen just started into a running activity. They poll
 * the main looper until background work has finished. serve() must run before any screen opens;
 * openResort then chains main(), search(), next() and loaded() to reach a weather screen with its
 * forecast loaded.
 */
package com.melnovio.core.snowforecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.rennelia.snowforecast.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Drives the app the way a user does: the stub server behind the proxy settings, MainActivity
 * first, then each screen it starts.
 */
final class Screens {

	/**
	 * Zero until the stub server has started; after that it holds the port the server bound to.
	 */
	private static int port;

	static void serve() throws Exception {
		// Because port stays set in this static field, the server starts only on the first call
		// and later tests reuse it. Port 0 asks for any free port.
		if (port == 0) {
			port = StubServer.start(0, new File("stubs/data")).getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
		// Clears the resort held in Globals, so no test sees the previous test's resort.
		Globals.setResortObject(null);
	}

	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that from asked for last, which must be of this type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume with the started intent, so the screen reads its
		// extras just as it would when started by the app.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types the name into the home search box and presses the search key. */
	static void search(MainActivity main, String name) {
		AutoCompleteTextView box = (AutoCompleteTextView) main.findViewById(R.id.search);
		box.setText(name);
		// Calls the editor action handler directly with the search action, without sending a key
		// event.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Opens a resort from the home search and waits until its forecast has loaded. */
	static WeatherActivity openResort(String name) {
		MainActivity main = main();
		search(main, name);
		WeatherActivity weather = next(main, WeatherActivity.class);
		loaded(weather);
		return weather;
	}

	/** Opens St Anton from the Finder that this resort screen opens, as the user does before coming back. */
	static void openAnotherResortFrom(Activity screen) {
		screen.findViewById(R.id.split_snow_finder).performClick();
		SnowFinderActivity finder = next(screen, SnowFinderActivity.class);
		GoogleMap map = ((SupportMapFragment) finder.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// Clicking the info window of the finder's marker at index 4 starts that resort's weather
		// screen, which is then built and waited on until loaded.
		finder.onInfoWindowClick(map.getMarkers().get(4));
		loaded(next(finder, WeatherActivity.class));
	}

	static void loaded(final WeatherActivity weather) {
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				// The weather screen hides its progress view once its forecast has loaded.
				return weather.findViewById(R.id.progress_dialog).getVisibility() == View.GONE;
			}
		});
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the background work the app started has come back. */
	static void waitFor(BooleanSupplier done) {
		// The deadline is ten seconds from the start of the wait. The looper is idled first, so
		// work already posted is done before the first check.
		long end = System.currentTimeMillis() + 10000;
		idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// The 10 ms sleep gives background threads time to post their results to the main
				// looper, and the next idle() runs them.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interruption aborts the wait as an unchecked exception.
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	static void waitForToast(final String text) {
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return ShadowToast.showedToast(text);
			}
		});
	}
}
