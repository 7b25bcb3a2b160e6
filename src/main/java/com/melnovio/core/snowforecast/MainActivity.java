/*
 * Hosts the app's single screen area, swapping one content fragment at a time into the
 * simple_fragment container in response to a right-side sliding menu, the action bar, back presses
 * and resume. onCreate builds the sliding menu and its list, wires the social buttons, opens the
 * database and publishes its helper through Globals, and initialises the image loader. It does all
 * this before onResume adds the first real screen. currentFragment records the last chosen screen
 * so onResume can rebuild it, and bigbluetrue records whether the big blue home screen is showing
 * so onBackPressed can return there before leaving.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.slidingmenu.lib.R;
import com.slidingmenu.lib.SlidingMenu;

import java.io.IOException;

public class MainActivity extends SherlockFragmentActivity implements AdapterView.OnItemClickListener, CountriesFragment.OnCountrySelectedListener, View.OnClickListener {
	/**
	 * Numbers DefaultFragment instances; it is written to the saved state under "level", read back
	 * in onCreate, and raised by one in addFragmentToStack.
	 */
	int mStackLevel = 1;
	public static int THEME = R.style.Theme_Sherlock_Light;

	private SlidingMenu menu;
	/**
	 * Screen identifiers kept in currentFragment; onResume has no ABOUT case, so ABOUT falls to
	 * its default and favourites are shown instead.
	 */
	static final private int FAVOURITES = 0;
	static final private int NEARBY = 1;
	static final private int ALLRESORTS = 2;
	static final private int COUNTRIES = 3;
	static final private int SETTINGS = 4;
	static final private int ABOUT = 5;
	static final private int BLUE = 6;
	/**
	 * Starts at BLUE so the first onResume after onCreate replaces the placeholder fragment with
	 * the big blue screen.
	 */
	private int currentFragment = BLUE;
	private DatabaseHelper myDbHelper;
	/**
	 * Null or empty means the countries list is the current screen; any other value names the
	 * country whose resorts onResume reopens.
	 */
	private String currentCountry;
	/**
	 * True only while the big blue screen is showing; every other screen change clears it through
	 * onItemClick or addFavouritesFragmentToStack.
	 */
	private boolean bigbluetrue;
	private TextView actionBarTextView;
	FragmentManager fm;
	private SharedPreferences preferences;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single always-visible item with id 0; onOptionsItemSelected toggles the sliding
		// menu for it.
		menu.add(0, 0, 0, "Menu").setIcon(com.rennelia.snowforecast.R.drawable.hamburger).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button shows the ic_back logo set in setUpActionBar and leads back to the big
		// blue screen; any other item toggles the menu.
		if (item.getItemId() == android.R.id.home) {
			addBigBlueFragmentToStack();
		} else
			menu.toggle();

		return super.onOptionsItemSelected(item);
	}

	public SlidingMenu getSlidingMenu() {
		return this.menu;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this switch decides the first visible
		// screen. After returning from AboutActivity, currentFragment is ABOUT, so the default
		// case shows favourites.
		switch (currentFragment) {
		case BLUE:
			addBigBlueFragmentToStack();
			break;
		case FAVOURITES:
			addFavouritesFragmentToStack();
			break;
		case NEARBY:
			addNearbyFragmentToStack();
			break;
		case ALLRESORTS:
			addResortsFragmentToStack();
			break;
		case COUNTRIES: {
			// With no country chosen, the list is shown and the field is reset to empty; otherwise
			// that country's resort list is rebuilt.
			if (currentCountry == "" || currentCountry == null) {
				addCountriesFragmentToStack();
				currentCountry = "";
			} else
				addResortsForCountryFragmentToStack(currentCountry);
		}
			break;
		case SETTINGS:
			addSettingsFragmentToStack();
			break;
		default:
			addFavouritesFragmentToStack();
			break;
		}
	}

	public void setUpActionBar() {
		Drawable d = getResources().getDrawable(com.rennelia.snowforecast.R.drawable.blueblotchbg);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(com.rennelia.snowforecast.R.drawable.ic_back);
		try {
			// The platform title id is looked up by name at runtime. If no such view exists,
			// findViewById returns null and setTextColor throws, so the catch colours
			// ActionBarSherlock's own title view instead.
			int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			TextView title = (TextView) findViewById(R.id.abs__action_bar_title);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_stack);
		// Hides the split action bar area of the fragment_stack layout.
		findViewById(com.rennelia.snowforecast.R.id.split_bar_layout).setVisibility(View.GONE);

		try {
			int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			TextView title = (TextView) findViewById(R.id.abs__action_bar_title);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}
		
		// The menu is attached to the whole window from the right. setMenu inflates its layout
		// there, so lookups made after it, such as the social buttons and myList, can reach views
		// in that layout.
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The later setBehindOffsetRes call in onCreate replaces this offset with
		// menu_right_space.
		menu.setBehindOffsetRes(com.rennelia.snowforecast.R.dimen.slidingmenu_offset);
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.85f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		menu.setMenu(com.rennelia.snowforecast.R.layout.menu);

		setUpSocialButtons();
		// Runs before any fragment is added, so screens can use the helper from Globals. A
		// database failure here ends startup, because both error paths throw.
		setUpDatabase();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

		ListView myList = (ListView) findViewById(com.rennelia.snowforecast.R.id.myList);
		// The array order fixes the list positions that onItemClick switches on: 0 Favourites
		// through 5 About. Reordering entries here needs the same change there.
		SlidingMenuItem[] smi = {
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_star, "Favourites"),
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_nearby, "Nearby Resorts"),
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_all_resorts, "All Resorts"),
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_countries, "Countries"),
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_settings, "Settings"),
				new SlidingMenuItem(com.rennelia.snowforecast.R.drawable.sliding_info, "About") };
		SlidingMenuAdapter sma = new SlidingMenuAdapter(this, com.rennelia.snowforecast.R.layout.menu_list_row, smi);
		myList.setAdapter(sma);
		myList.setOnItemClickListener(this);

		menu.setBehindOffsetRes(R.dimen.menu_right_space);
		menu.setBehindScrollScale(1f);

		setUpActionBar();
		// The action bar is hidden because the big blue screen is shown without it; the other
		// screens show it again.
		getSupportActionBar().hide();

		// So, if we haven't created the main fragment, then
		if (savedInstanceState == null) {
			// just add it.
			Fragment newFragment = DefaultFragment.newInstance(mStackLevel);
			// The DefaultFragment is only a placeholder; onResume replaces it. On recreation, the
			// fragment manager restores fragments itself and only the level is reread.
			getSupportFragmentManager().beginTransaction().add(R.id.simple_fragment, newFragment).commit();
		} else {
			mStackLevel = savedInstanceState.getInt("level");
		}

		fm = getSupportFragmentManager();

		preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
	}

	private void setUpSocialButtons() {
		ImageButton fbButton = (ImageButton) findViewById(com.rennelia.snowforecast.R.id.facebookButton);
		ImageButton twitterButton = (ImageButton) findViewById(com.rennelia.snowforecast.R.id.twitterButton);

		fbButton.setOnClickListener(this);
		twitterButton.setOnClickListener(this);
	}

	private void setUpDatabase() {
		myDbHelper = new DatabaseHelper(getApplicationContext());

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failed create is turned into an Error rather than an exception, so ordinary catch
			// blocks above this call do not absorb it.
			throw new Error("Unable to create database");
		}

		try {
			// Must follow createDataBase; a SQLException propagates unchanged to onCreate.
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		myDbHelper.copyDatabaseToDir();

		// share dbHelper to other classes
		Globals.setDbHelper(myDbHelper);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("level", mStackLevel);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Position 5 starts AboutActivity, so the menu is left as it is; every other choice closes
		// it first.
		if (position != 5)
			menu.toggle();

		// The screen swap is posted to run 300 ms later on the main thread, after the menu has
		// started closing. The position captured in the final parameter selects the screen.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Any menu choice leaves the big blue screen, so a later back press returns to it.
				bigbluetrue = false;
				switch (position) {
				case 0:
					currentFragment = FAVOURITES;
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					getSupportActionBar().setTitle("Favourites");
					setBlueActionBar();
					addFavouritesFragmentToStack();
					break;
				case 1:
					currentFragment = NEARBY;
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					getSupportActionBar().setTitle("Nearby Resorts");
					setBlueActionBar();
					addNearbyFragmentToStack();
					break;
				case 2:
					currentFragment = ALLRESORTS;
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					getSupportActionBar().setTitle("All Resorts");
					setBlueActionBar();
					addResortsFragmentToStack();
					break;
				case 3:
					currentFragment = COUNTRIES;
					// Clearing the country makes onResume show the countries list rather than a
					// previously chosen country.
					currentCountry = "";
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					getSupportActionBar().setTitle("Countries");
					setBlueActionBar();
					addCountriesFragmentToStack();
					break;
				case 4:
					currentFragment = SETTINGS;
					getSupportActionBar().setDisplayShowTitleEnabled(true);
					getSupportActionBar().setTitle("Settings");
					setBlueActionBar();
					addSettingsFragmentToStack();
					break;
				case 5:
					currentFragment = ABOUT;
					Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
					startActivity(intent);
					break;
				}
			}
		}, 300);

	}

	void addNearbyFragmentToStack() {

		// getCurrentFocus may return null when nothing has focus; the resulting exception is
		// caught and printed, and the swap still happens.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			try {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Fragment newFragment = NearbyResortsFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	void addSettingsFragmentToStack() {
		Fragment newFragment = SettingsFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	/**
	 * Each call replaces the content with a DefaultFragment numbered one higher; for example, a
	 * level of 1 yields fragment 2.
	 */
	void addFragmentToStack() {
		// Instantiate a new fragment.
		mStackLevel++;
		Fragment newFragment = DefaultFragment.newInstance(mStackLevel);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	void addFavouritesFragmentToStack() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			try {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// State is set here as well as in onItemClick because onResume calls this method directly,
		// including as its default.
		currentFragment = FAVOURITES;
		bigbluetrue = false;
		getSupportActionBar().setTitle("Favourites");
		if (!getSupportActionBar().isShowing())
			getSupportActionBar().show();

		Fragment newFragment = FavouriteFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	private void addCountriesFragmentToStack() {
		Fragment newFragment = CountriesFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	private void addResortsFragmentToStack() {
		Fragment newFragment = ResortsFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}

	/**
	 * Sets only the title and the fragment; currentFragment and currentCountry are left to callers
	 * such as onCountrySelected and onResume.
	 */
	public void addResortsForCountryFragmentToStack(String countryName) {
		getSupportActionBar().setTitle(countryName);
		Fragment newFragment = ResortsForCountryFragment.newInstance(countryName);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	/**
	 * Reads its number from the arguments bundle, using 1 when no arguments were set; the number
	 * does not affect the inflated hello_world view.
	 */
	public static class DefaultFragment extends SherlockFragment {
		int mNum;

		/**
		 * Create a new instance holding the given stack level.
		 */
		static DefaultFragment newInstance(int num) {
			DefaultFragment f = new DefaultFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mNum = getArguments() != null ? getArguments().getInt("num") : 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.hello_world, container, false);

			return v;
		}
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	/**
	 * Called from the home button, from onResume and from onBackPressed.
	 */
	public void addBigBlueFragmentToStack() {
		// This flag marks the big blue screen; onBackPressed relies on it to decide between
		// returning here and leaving. currentFragment lets onResume rebuild this screen too.
		bigbluetrue = true;
		currentFragment = BLUE;
		getSupportActionBar().hide();
		
		Fragment newFragment = BigBlueFragment.newInstance();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.simple_fragment, newFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}

	@Override
	public void onCountrySelected(String countryName) {
		// Storing the country lets onResume rebuild this country's resort list instead of the
		// countries list.
		currentCountry = countryName;
		addResortsForCountryFragmentToStack(countryName);
	}

	/**
	 * Lets other code mark favourites as current, so onResume restores them.
	 */
	public void setCurrentFragmentToFavourites() {
		currentFragment = FAVOURITES;
	}

	@Override
	public void onClick(View v) {
		// Each social button opens its page in whatever app handles ACTION_VIEW; other ids are
		// ignored.
		switch (v.getId()) {
		case com.rennelia.snowforecast.R.id.facebookButton:
			openWebURL("http://www.facebook.com/examplepage");
			break;
		case com.rennelia.snowforecast.R.id.twitterButton:
			openWebURL("http://www.twitter.com/examplepage");
			break;
		}
	}

	private void openWebURL(String inURL) {
		// startActivity throws ActivityNotFoundException if no app can view the link.
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));
		startActivity(browse);
	}
	
	@Override
    public void onBackPressed() {
		// Hide the soft keyboard shortly after the back press.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		
			@Override
			public void run() {
				
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					try {
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
		
				}
			}
		}, 500);
		
		// Back presses are handled in order: an open menu is closed first, then any screen other
		// than big blue returns to big blue. Only on big blue does the default back behaviour run.
		// From Favourites, for example, one press shows big blue and the next calls super.
		if(menu.isMenuShowing())
		{
			menu.toggle();
			return;
		}
		
		// Show big blue
		if(!bigbluetrue && !menu.isMenuShowing())
		{
			addBigBlueFragmentToStack();
			return;
		}
		
		
        super.onBackPressed();
    }

	/**
	 * Only shows the action bar; the blue background was already set in setUpActionBar.
	 */
	private void setBlueActionBar() {
		getSupportActionBar().show();
	}

}
