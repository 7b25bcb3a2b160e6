/*
 * Shows one resort's forecast as a list: a header row for each day, followed by one row for each
 * period, with values read at one elevation index chosen when the fragment is created.
 * onCreateView fills a ForecastFragmentListAdapter from Globals.getResortObject(), and reloads the
 * periods from the database if the forecast object fails. onActivityCreated then picks the unit
 * view. For users who are not signed in, it also adds a login/sign-up footer and ads before
 * attaching the adapter. Signing in runs on a worker thread through run() and signIn(), which
 * store the result in the "snowforecast" preferences and restart the host activity so every screen
 * is rebuilt with the new status.
 */
package com.melnovio.core.snowforecast;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class MinForecastFragment extends SherlockListFragment
		implements View.OnClickListener, Runnable {
	private EditText usernameLogin;
	private EditText passwordLogin;
	private String usernameValue;
	private String passwordValue;
	/**
	 * Sign-in state kept as a string and read once in onCreate; only the exact value "false" cuts
	 * the list short and shows the footer and ads.
	 */
	private String isUserSuccess;
	private Dialog dialog;
	/**
	 * Set by signIn on the worker thread from the web service reply.
	 */
	private boolean success = false;
	private ProgressDialog pd;

	/**
	 * Name of the first day listed, used to notice when the same day name comes round again;
	 * onCreateView resets it for every new view.
	 */
	private String today = "";
	private boolean secondTimeTodaysDayIsSeen;
	private ForecastFragmentListAdapter mAdapter;
	private View mFooter;
	int mNum;
	/**
	 * Index into each period's elevation list; the value 1 also triggers the cached temperature
	 * and icon write in onCreateView.
	 */
	int minmidmaxVal;
	ForecastDayRow[] ftp_data;
	private View av;
	private SharedPreferences preferences;

	static MinForecastFragment newInstance(int minmidmax) {
		MinForecastFragment f = new MinForecastFragment();
		// Kept in the arguments, so a fragment that the system recreates shows the same elevation.
		Bundle args = new Bundle();
		args.putInt("minmidmax", minmidmax);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment came from newInstance, so other construction
		// paths fail here.
		minmidmaxVal = getArguments().getInt("minmidmax");
		preferences = getActivity().getSharedPreferences("snowforecast",
				Context.MODE_PRIVATE);
		isUserSuccess = preferences.getString(
				Globals.getUserSuccessStatusKey(), "false");

	}

	/**
	 * Reads the sign-in status afresh instead of using the field, so it reflects the value at call
	 * time; av must already be inflated.
	 */
	public void setUpAds() {
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"snowforecast", Context.MODE_PRIVATE);
		String isUserSuccess = preferences.getString(
				Globals.getUserSuccessStatusKey(), "false");

		PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob);
		// Only the exact string "false" counts as signed out; any other stored value hides the ad
		// view with GONE, so it takes no space.
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		preferences = getActivity().getSharedPreferences("snowforecast",
				Context.MODE_PRIVATE);

		av = inflater.inflate(R.layout.forecast_list, container, false);
		mAdapter = new ForecastFragmentListAdapter(
				getLayoutInflater(savedInstanceState));
		// With no current resort the view is returned with no adapter set here; onActivityCreated
		// still attaches the empty mAdapter.
		ResortObject cro = Globals.getResortObject();
		if (cro != null) {
			ForecastObject fo = cro.getForecast();
			ArrayList<DayPeriods> days = new ArrayList<DayPeriods>();
			// Each new view lists the days from the first again.
			today = "";
			secondTimeTodaysDayIsSeen = false;
			// If the forecast object cannot supply its periods, they are loaded from the database,
			// keyed by the activity's title.
			try {
				days = fo.getPeriods();
			} catch (Exception e) {
				days = Globals.getDbHelper().openPeriodsForResort(
						getActivity().getTitle().toString());
			}

			for (int i = 0; i < days.size(); i++) {

				DayPeriods currentDay = days.get(i);

				ArrayList<PeriodObject> periods = currentDay.getPeriods();
				// Each day is named after its first period, so every day must have at least one
				// period.
				String currentDayString = periods.get(0).getPlcdayname();

				// Look out for the second occurrence of the first day we saw -
				// if it's the second time we see it, then we can stop adding
				// days.
				if (currentDayString.equals(today)) {
					secondTimeTodaysDayIsSeen = true;
				}
				if (today.equals("")) {
					today = currentDayString;
				}
				// Example: days Monday to Sunday followed by Monday again. The first Monday sets
				// today and the second sets the flag, so a signed-out user's list stops before the
				// repeat. Signed-in users see every day.
				if (secondTimeTodaysDayIsSeen) {
					if (isUserSuccess.equals("false")) {
						break;
					}
				}

				String currentSunriseString = periods.get(0).getPsunrise();
				// A "-" means the first period has no value. The first period holding a real value
				// is used instead, and "-" stays if none has one.
				if (currentSunriseString.equals("-")) {
					currentSunriseString = getNextSunrise(periods);
				}
				String currentSunsetString = periods.get(0).getPsunset();
				if (currentSunsetString.equals("-")) {
					currentSunsetString = getNextSunset(periods);
				}

				// Header row for the day: only the sentence-case day name, the sunrise and the
				// sunset are filled in.
				mAdapter.addDayItem(new ForecastForTimePeriod(false, "", "", 0,
						"", "", "", 0, "", "", Utils
								.toSentenceCase(currentDayString),
						currentSunriseString, currentSunsetString, "", ""));
				for (int j = 0; j < periods.size(); j++) {
					PeriodObject currentPeriod = periods.get(j);
					ElevationObject currentElevation = currentPeriod
							.getElevations().get(minmidmaxVal);

					String timePeriod = "";
					String windfull = "";
					int weatherIcon = 0;
					String snow = "";
					String rain = "";
					String temp = "";
					int windDirectionIcon = 0;
					String windTemp = "";
					String freezingLevel = "";
					String maxColor = "";
					String minColor = "";

					timePeriod = getCorrectTimePeriod(currentPeriod.getPlcname());

					String icon = currentElevation.getSymbol();
					// getIdentifier returns 0 when no drawable has the symbol's name, and that 0
					// is passed on as the icon.
					weatherIcon = getActivity().getResources().getIdentifier(
							icon, "drawable", getActivity().getPackageName());

					snow = currentElevation.getSnow();
					rain = currentElevation.getPrec();
					windDirectionIcon = getWindDirectionIcon(currentElevation
							.getWsymbol());
					windTemp = currentElevation.getMinchill();
					freezingLevel = currentPeriod.getPflevel();
					windfull = currentElevation.getWindfull();
					maxColor = currentElevation.getMaxcolhex();
					minColor = currentElevation.getPmincolhex();
					// Built as "min/max"; both the imperial conversion and setColoursOnTemp below
					// work on this combined form.
					temp = currentElevation.getMin() + "/"
							+ currentElevation.getMax();

					// The first period of the first day at elevation index 1 is cached per resort
					// in the default preferences, under the resort name plus "_temp" and "_icon".
					// It is written before the unit conversion, so the stored temperature is
					// unconverted.
					if (minmidmaxVal == 1) {
						if (i == 0) {
							if (j == 0) {
								SharedPreferences preferences = PreferenceManager
										.getDefaultSharedPreferences(getActivity());
								SharedPreferences.Editor editor = preferences
										.edit();
								String nameForPref = Globals.getResortObject()
										.getName() + "_temp";
								String nameForPrefIcon = Globals
										.getResortObject().getName() + "_icon";
								editor.putString(nameForPref, temp);
								editor.putString(nameForPrefIcon,
										currentElevation.getSymbol());
								editor.commit();
							}
						}
					}

					// The unit is read for each period from the "snowforecast" preferences; only
					// the imperial key triggers conversion, and any other value keeps the source
					// numbers.
					String unit = preferences.getString(Globals.getUnitKey(),
							Globals.getMetricKey());
					if (unit.equals(Globals.getImperialKey())) {
						snow = UnitConverter.getCminInches(snow);
						rain = UnitConverter.getMMminInches(rain);
						temp = UnitConverter.getMinMaxTempCinF(temp);
						windfull = UnitConverter.getSpeedKmphinMph(windfull);
						windTemp = UnitConverter.getCinF(windTemp);
						freezingLevel = UnitConverter.getMetersinFeet(freezingLevel);
					}

					temp = setColoursOnTemp(temp, maxColor, minColor);

					mAdapter.addDataItem(
							new ForecastForTimePeriod(false, timePeriod,
									windfull, weatherIcon, snow, rain, temp,
									windDirectionIcon, windTemp, freezingLevel,
									"", "", "", maxColor, minColor));

				}
			}
			setListAdapter(mAdapter);
		}
		return av;
	}

	/**
	 * Scans all periods in order, including the first, and returns the first sunset that is not
	 * "-"; an empty list or all "-" gives "-".
	 */
	private String getNextSunset(ArrayList<PeriodObject> periods) {
		String psunset = "-";
		for (PeriodObject periodObject : periods) {
			if (!periodObject.getPsunset().equals("-")) {
				psunset = periodObject.getPsunset();
				break;
			}
		}
		return psunset;
	}

	/**
	 * Same scan as getNextSunset, applied to sunrise.
	 */
	private String getNextSunrise(ArrayList<PeriodObject> periods) {

		String psunrise = "-";
		for (PeriodObject periodObject : periods) {
			if (!periodObject.getPsunrise().equals("-")) {
				psunrise = periodObject.getPsunrise();
				break;
			}
		}

		return psunrise;
	}

	/**
	 * Returns "-" unchanged; otherwise it rebuilds the first two "/"-separated parts. For example,
	 * "-2/3" stays "-2/3" and "1/2/3" becomes "1/2". Any input other than "-" must contain a "/".
	 */
	private String setColoursOnTemp(String temp, String maxColor,
			String minColor) {
		String s;
		if (temp.equals("-")) {
			s = temp;
		} else {
			String[] minmax = temp.split("/");
			s = minmax[0] + "/" + minmax[1];
		}
		return s;
	}

	/**
	 * Any name other than "morning" or "afternoon" is shown as "night".
	 */
	private String getCorrectTimePeriod(String plcname) {
		String timePeriod;
		if (plcname.equals("morning")) {
			timePeriod = "am";
		} else if (plcname.equals("afternoon")) {
			timePeriod = "pm";
		} else {
			timePeriod = "night";
		}
		return timePeriod;
	}

	/**
	 * Tests run in order, and each one needs digits straight after the direction. So "windNE5"
	 * fails the windN test and selects windiconsw, and a symbol that matches nothing gets
	 * windiconblank.
	 */
	private int getWindDirectionIcon(String wsymbol) {
		int i = R.drawable.windiconnw;

		if (wsymbol.matches(".*windN[0-9]+.*")) {
			i = R.drawable.windicons;
		} else if (wsymbol.matches(".*windNNE[0-9]+.*")) {
			i = R.drawable.windiconssw;
		} else if (wsymbol.matches(".*windNE[0-9]+.*")) {
			i = R.drawable.windiconsw;
		} else if (wsymbol.matches(".*windENE[0-9]+.*")) {
			i = R.drawable.windiconwsw;
		} else if (wsymbol.matches(".*windE[0-9]+.*")) {
			i = R.drawable.windiconw;
		} else if (wsymbol.matches(".*windESE[0-9]+.*")) {
			i = R.drawable.windiconwnw;
		} else if (wsymbol.matches(".*windSE[0-9]+.*")) {
			i = R.drawable.windiconnw;
		} else if (wsymbol.matches(".*windSSE[0-9]+.*")) {
			i = R.drawable.windiconnnw;
		} else if (wsymbol.matches(".*windS[0-9]+.*")) {
			i = R.drawable.windiconn;
		} else if (wsymbol.matches(".*windSSW[0-9]+.*")) {
			i = R.drawable.windiconnne;
		} else if (wsymbol.matches(".*windSW[0-9]+.*")) {
			i = R.drawable.windiconne;
		} else if (wsymbol.matches(".*windWSW[0-9]+.*")) {
			i = R.drawable.windiconene;
		} else if (wsymbol.matches(".*windW[0-9]+.*")) {
			i = R.drawable.windicone;
		} else if (wsymbol.matches(".*windWNW[0-9]+.*")) {
			i = R.drawable.windiconese;
		} else if (wsymbol.matches(".*windNW[0-9]+.*")) {
			i = R.drawable.windiconse;
		} else if (wsymbol.matches(".*windNNW[0-9]+.*")) {
			i = R.drawable.windiconsse;
		} else {
			i = R.drawable.windiconblank;
		}

		return i;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is detached first because older ListView versions accept addFooterView only
		// before an adapter is set; it is reattached at the end.
		setListAdapter(null);
		String unit = preferences.getString(Globals.getUnitKey(),
				Globals.getMetricKey());

		ViewFlipper vf = (ViewFlipper) av.findViewById(R.id.vf);

		// Metric shows child 1 of the flipper; any other unit shows child 0.
		if (unit.equals(Globals.getMetricKey())) {
			vf.setDisplayedChild(1);
		} else {
			vf.setDisplayedChild(0);
		}

		if (isUserSuccess.equals("false")) {

			// The footer's buttons route back to onClick, with this fragment as their listener.
			mFooter = getActivity().getLayoutInflater().inflate(
					R.layout.not_signed_in_footer, null);
			Button login = (Button) mFooter
					.findViewById(R.id.notsignedin_loginbutton);
			Button signup = (Button) mFooter
					.findViewById(R.id.notsignedin_signupbutton);
			login.setOnClickListener(this);
			signup.setOnClickListener(this);
			try {
				getListView().addFooterView(mFooter);
			} catch (NullPointerException e) {
			}
			setUpAds();
		}

		setListAdapter(mAdapter);

	}

	@Override
	public void onClick(View v) {
		// Handles the two footer buttons and the login dialog's save button, all registered to
		// this fragment.
		switch (v.getId()) {
		case R.id.save_login_details:
			usernameValue = usernameLogin.getText().toString();
			passwordValue = passwordLogin.getText().toString();
			// success is the field that signIn sets on the worker thread.
			checkAccess();
			if (success) {
				refreshScreen();
			}
			break;
		case R.id.notsignedin_loginbutton:
			showLogInDialog();
			break;
		case R.id.notsignedin_signupbutton:
			showSignUpScreen();
			break;
		}

	}

	private void checkAccess() {
		// The progress dialog is indeterminate and cannot be cancelled by the user. signIn and the
		// handler dismiss it, or it is cancelled below when there is no connection.
		pd = ProgressDialog.show(getActivity(), "Working...", "Signing in "
				+ usernameValue, true, false);
		if (WebServiceAdapter.hasConnection(getActivity())) {
			// The thread runs this fragment's run(), which keeps the web service call off the UI
			// thread.
			Thread thread = new Thread(this);
			thread.start();
		} else {
			Toast.makeText(getActivity(),
					"You need to connect to the internet to be able to sign in!",
					Toast.LENGTH_LONG).show();
			pd.cancel();
		}

	}

	private void showSignUpScreen() {
		Intent intent = new Intent(getActivity(), SignupActivity.class);
		startActivity(intent);
	}

	private void refreshScreen() {
		// Finishing and restarting the host activity with its own intent rebuilds every fragment,
		// so the stored sign-in status is read again.
		getActivity().finish();
		startActivity(getActivity().getIntent());
	}

	private void showLogInDialog() {

		// usernameLogin and passwordLogin are bound only here, so a save_login_details click can
		// only arrive after this dialog has been shown.
		dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
		View v = getActivity().getLayoutInflater().inflate(
				R.layout.log_in_dialog, null);
		Button loginButton = (Button) v.findViewById(R.id.save_login_details);
		usernameLogin = (EditText) v.findViewById(R.id.username);
		passwordLogin = (EditText) v.findViewById(R.id.password);
		usernameLogin.requestFocus();
		loginButton.setOnClickListener(this);
		dialog.setContentView(v);
		dialog.show();
	}

	/**
	 * Dismisses the progress dialog on the thread whose looper this Handler was created with;
	 * run() sends the message once signIn returns.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			pd.dismiss();
		}
	};

	/**
	 * Runs on the worker thread; progress text and toasts are routed through runOnUiThread.
	 */
	private void signIn() {

		getActivity().runOnUiThread(setMessageToValidating);
		success = WebServiceAdapter.checkAccess(usernameValue, passwordValue);
		getActivity().runOnUiThread((success) ? setMessageToValidated
				: setMessageToNotValidated);
		if (success) {
			// The status is stored as the string "true" or "false", which onCreate and setUpAds
			// read back; commit writes synchronously.
			preferences.edit()
					.putString(Globals.getUserSuccessStatusKey(),
							"true").commit();
			preferences.edit().putString(Globals.getUsernameKey(), usernameValue).commit();
			dialog.dismiss();
			refreshScreen();
		} else {
			preferences.edit()
					.putString(Globals.getUserSuccessStatusKey(),
							"false").commit();
		}
		pd.dismiss();

	}

	private Runnable setMessageToValidating = new Runnable() {

		@Override
		public void run() {
			pd.setMessage("Validating");
		}
	};

	private Runnable setMessageToValidated = new Runnable() {

		@Override
		public void run() {
			pd.setMessage("Validated!");
			isValid = true;
			Toast.makeText(getActivity(), "Validated!", Toast.LENGTH_LONG)
					.show();
		}
	};

	private boolean isValid;

	private Runnable setMessageToNotValidated = new Runnable() {

		@Override
		public void run() {
			pd.setMessage("Not validated!");
			isValid = false;
			Toast.makeText(
					getActivity(),
					"Not validated! Please check your username and password and try again.",
					Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void run() {
		signIn();
		handler.sendEmptyMessage(0);
	}

}
