/*
 * Shows current weather from five nearby stations for the resort held in Globals, with one fixed
 * block of views per station. onCreateView inflates the layout and then calls setUpAds, which
 * needs rootView to be set already. It then reads the unit preference, looks up every view, sets
 * the five icons through setUpIcons, and fills each block's text in metric or imperial form.
 * Stations come from Globals.getResortObject().getMetars() in list order, so layout block n always
 * shows list entry n-1. Both the ad choice and the unit choice are read from the "snowforecast"
 * preferences file.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

/**
 * Holds no station data of its own. Every value shown is read from Globals when the view is
 * created, so a recreated view reflects whatever Globals holds at that moment.
 */
public class CurrentWeatherFragment extends SherlockFragment {
	/**
	 * Set by onCreateView. Every findViewById in this class goes through it, including the ad
	 * lookup in setUpAds, so it is null until inflation and nothing here may run before that.
	 */
	private View rootView;
	private ScrollView scrollView1;

	/**
	 * Assigned in onCreateView and read there for the unit choice. setUpAds opens its own local
	 * copy instead of using this field.
	 */
	private SharedPreferences preferences;
	private ImageView weatherIcon;
	/**
	 * Views of the first station block, filled from metars.get(0). The groups suffixed 2 to 5
	 * mirror it for entries 1 to 4, and their layout ids carry the same suffix.
	 */
	private TextView howFarAway, placeName, countryName, currentWeather, temp, windSpeed,
			visibility, heightMetar, date, timeOfReport;
	private TextView lowCloud, midCloud, highCloud;

	private ImageView weatherIcon2;
	private TextView howFarAway2, placeName2, countryName2, currentWeather2, temp2,
			windSpeed2, visibility2, heightMetar2, date2, timeOfReport2;
	private TextView lowCloud2, midCloud2, highCloud2;

	private ImageView weatherIcon3;
	private TextView howFarAway3, placeName3, countryName3, currentWeather3, temp3,
			windSpeed3, visibility3, heightMetar3, date3, timeOfReport3;
	private TextView lowCloud3, midCloud3, highCloud3;

	private ImageView weatherIcon4;
	private TextView howFarAway4, placeName4, countryName4, currentWeather4, temp4,
			windSpeed4, visibility4, heightMetar4, date4, timeOfReport4;
	private TextView lowCloud4, midCloud4, highCloud4;

	private ImageView weatherIcon5;
	private TextView howFarAway5, placeName5, countryName5, currentWeather5, temp5,
			windSpeed5, visibility5, heightMetar5, date5, timeOfReport5;
	private TextView lowCloud5, midCloud5, highCloud5;

	/**
	 * Creates the fragment with no arguments bundle, because every value the view needs is fetched
	 * from Globals and the preferences at view creation.
	 */
	static CurrentWeatherFragment newInstance() {
		CurrentWeatherFragment f = new CurrentWeatherFragment();
		return f;
	}

	/**
	 * Only delegates to the superclass. All setup happens in onCreateView, once a view and an
	 * attached activity exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Shows or hides the ad banner from a stored status string. It needs rootView to be inflated
	 * and the fragment to be attached, because it calls getActivity() and looks the banner up
	 * inside rootView.
	 */
	public void setUpAds() {

		SharedPreferences preferences = getActivity().getSharedPreferences(
				"snowforecast", Context.MODE_PRIVATE);
		// The default "false" means a missing key is treated the same as an explicit "false".
		String isUserSuccess = preferences.getString(
				Globals.getUserSuccessStatusKey(), "false");

		PublisherAdView adView = (PublisherAdView) rootView
				.findViewById(R.id.adMob);

		// Only the exact string "false" shows the banner and issues a load request. For example, a
		// missing key yields "false", so the ad is made visible and loaded; a stored "true" or any
		// other value sets GONE, so the banner takes no layout space and no request is made.
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder()
					.build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {

		// Passes false for attachToRoot because the fragment host adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.current_weather_fragment,
				container, false);
		
		// Must come after the inflate above, since setUpAds finds the banner through rootView.
		setUpAds();

		// This is the same preferences file that setUpAds reads.
		preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);

		// If no unit is stored, the metric key is the default. Only a value equal to
		// Globals.getImperialKey() selects the imperial branches below; any other stored string
		// falls through to metric.
		String unitKey = Globals.getUnitKey();
		String metricKey = Globals.getMetricKey();
		String unit = preferences.getString(unitKey, metricKey);

		// The list must hold at least five entries. Otherwise metars.get(4) or an earlier get
		// throws IndexOutOfBoundsException out of onCreateView, before any icon or label is set.
		ArrayList<MetarObject> metars = Globals.getResortObject().getMetars();

		// All lookups must finish before setUpIcons and the text filling, because both work
		// through these fields rather than through rootView.
		weatherIcon = (ImageView) rootView.findViewById(R.id.weatherIcon);
		howFarAway = (TextView) rootView.findViewById(R.id.how_far_away);
		placeName = (TextView) rootView.findViewById(R.id.place_name);
		countryName = (TextView) rootView.findViewById(R.id.country_name);
		currentWeather = (TextView) rootView.findViewById(R.id.current_weather);
		temp = (TextView) rootView.findViewById(R.id.temp);
		windSpeed = (TextView) rootView.findViewById(R.id.wind_speed);
		visibility = (TextView) rootView.findViewById(R.id.visibility);
		heightMetar = (TextView) rootView.findViewById(R.id.height_metar);
		date = (TextView) rootView.findViewById(R.id.date);
		timeOfReport = (TextView) rootView.findViewById(R.id.time_of_report);
		lowCloud = (TextView) rootView.findViewById(R.id.low_cloud);
		midCloud = (TextView) rootView.findViewById(R.id.mid_cloud);
		highCloud = (TextView) rootView.findViewById(R.id.high_cloud);

		weatherIcon2 = (ImageView) rootView.findViewById(R.id.weatherIcon2);
		howFarAway2 = (TextView) rootView.findViewById(R.id.how_far_away2);
		placeName2 = (TextView) rootView.findViewById(R.id.place_name2);
		countryName2 = (TextView) rootView.findViewById(R.id.country_name2);
		currentWeather2 = (TextView) rootView
				.findViewById(R.id.current_weather2);
		temp2 = (TextView) rootView.findViewById(R.id.temp2);
		windSpeed2 = (TextView) rootView.findViewById(R.id.wind_speed2);
		visibility2 = (TextView) rootView.findViewById(R.id.visibility2);
		heightMetar2 = (TextView) rootView.findViewById(R.id.height_metar2);
		date2 = (TextView) rootView.findViewById(R.id.date2);
		timeOfReport2 = (TextView) rootView.findViewById(R.id.time_of_report2);
		lowCloud2 = (TextView) rootView.findViewById(R.id.low_cloud2);
		midCloud2 = (TextView) rootView.findViewById(R.id.mid_cloud2);
		highCloud2 = (TextView) rootView.findViewById(R.id.high_cloud2);

		weatherIcon3 = (ImageView) rootView.findViewById(R.id.weatherIcon3);
		howFarAway3 = (TextView) rootView.findViewById(R.id.how_far_away3);
		placeName3 = (TextView) rootView.findViewById(R.id.place_name3);
		countryName3 = (TextView) rootView.findViewById(R.id.country_name3);
		currentWeather3 = (TextView) rootView
				.findViewById(R.id.current_weather3);
		temp3 = (TextView) rootView.findViewById(R.id.temp3);
		windSpeed3 = (TextView) rootView.findViewById(R.id.wind_speed3);
		visibility3 = (TextView) rootView.findViewById(R.id.visibility3);
		heightMetar3 = (TextView) rootView.findViewById(R.id.height_metar3);
		date3 = (TextView) rootView.findViewById(R.id.date3);
		timeOfReport3 = (TextView) rootView.findViewById(R.id.time_of_report3);
		lowCloud3 = (TextView) rootView.findViewById(R.id.low_cloud3);
		midCloud3 = (TextView) rootView.findViewById(R.id.mid_cloud3);
		highCloud3 = (TextView) rootView.findViewById(R.id.high_cloud3);

		weatherIcon4 = (ImageView) rootView.findViewById(R.id.weatherIcon4);
		howFarAway4 = (TextView) rootView.findViewById(R.id.how_far_away4);
		placeName4 = (TextView) rootView.findViewById(R.id.place_name4);
		countryName4 = (TextView) rootView.findViewById(R.id.country_name4);
		currentWeather4 = (TextView) rootView
				.findViewById(R.id.current_weather4);
		temp4 = (TextView) rootView.findViewById(R.id.temp4);
		windSpeed4 = (TextView) rootView.findViewById(R.id.wind_speed4);
		visibility4 = (TextView) rootView.findViewById(R.id.visibility4);
		heightMetar4 = (TextView) rootView.findViewById(R.id.height_metar4);
		date4 = (TextView) rootView.findViewById(R.id.date4);
		timeOfReport4 = (TextView) rootView.findViewById(R.id.time_of_report4);
		lowCloud4 = (TextView) rootView.findViewById(R.id.low_cloud4);
		midCloud4 = (TextView) rootView.findViewById(R.id.mid_cloud4);
		highCloud4 = (TextView) rootView.findViewById(R.id.high_cloud4);

		weatherIcon5 = (ImageView) rootView.findViewById(R.id.weatherIcon5);
		howFarAway5 = (TextView) rootView.findViewById(R.id.how_far_away5);
		placeName5 = (TextView) rootView.findViewById(R.id.place_name5);
		countryName5 = (TextView) rootView.findViewById(R.id.country_name5);
		currentWeather5 = (TextView) rootView
				.findViewById(R.id.current_weather5);
		temp5 = (TextView) rootView.findViewById(R.id.temp5);
		windSpeed5 = (TextView) rootView.findViewById(R.id.wind_speed5);
		visibility5 = (TextView) rootView.findViewById(R.id.visibility5);
		heightMetar5 = (TextView) rootView.findViewById(R.id.height_metar5);
		date5 = (TextView) rootView.findViewById(R.id.date5);
		timeOfReport5 = (TextView) rootView.findViewById(R.id.time_of_report5);
		lowCloud5 = (TextView) rootView.findViewById(R.id.low_cloud5);
		midCloud5 = (TextView) rootView.findViewById(R.id.mid_cloud5);
		highCloud5 = (TextView) rootView.findViewById(R.id.high_cloud5);

		// Declared final so the same five objects are handed to setUpIcons and to the per-station
		// blocks below.
		final MetarObject m1 = metars.get(0);
		final MetarObject m2 = metars.get(1);
		final MetarObject m3 = metars.get(2);
		final MetarObject m4 = metars.get(3);
		final MetarObject m5 = metars.get(4);

		// Icons are set before any text and do not depend on the unit choice.
		setUpIcons(m1, m2, m3, m4, m5);

		// In the imperial branch, all five UnitConverter calls run before any setText. If one
		// throws, the catch prints the trace and this station's labels keep their layout text. The
		// stations after it are still filled, since each has its own try. The metric branch has no
		// try and uses the object's strings directly.
		if (unit.equals(Globals.getImperialKey())) {
			try {
				String howFarAwayString = m1.getDistmetar();
				String howFarinImp = UnitConverter
						.getKminMiles(howFarAwayString);

				String tempString = m1.getTemp();
				String tempImp = UnitConverter.getCinF(tempString);

				String windSpd = m1.getWspd();
				String windSpdImp = UnitConverter.getSpeedKmphinMph(windSpd);

				String vis = m1.getVis();
				String visImp = UnitConverter.getKminMiles(vis);

				String height = m1.getHeightmetar();
				String heightImp = UnitConverter.getMetersinFeet(height);

				// Unit words are joined with no separating space. For example, a converted
				// distance "5" displays as "Weather 5miles away", and a wind value "10" as
				// "10mph".
				howFarAway.setText("Weather " + howFarinImp + "miles away");
				// The place label already includes the country, and the country is also written to
				// its own view.
				placeName.setText(m1.getName() + ", " + m1.getCountry());
				countryName.setText(m1.getCountry());
				currentWeather.setText(m1.getWeather() + ", "
						+ m1.getWindphrase());
				temp.setText(tempImp + "\u00B0" + "F");
				windSpeed.setText(windSpdImp + "mph");
				visibility.setText(visImp + "miles");
				heightMetar.setText(heightImp + "ft");

				// Date and report time are shown exactly as stored, in both unit branches. The
				// first station takes its time from getOtime.
				date.setText(m1.getDate());
				timeOfReport.setText(m1.getOtime());

				lowCloud.setText(m1.getLowcloud());
				midCloud.setText(m1.getMidcloud());
				highCloud.setText(m1.getHighcloud());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Metric values are shown as received with a suffix appended. For example, a distance
			// "12" gives "Weather 12km away" and a temperature "-4" gives "-4°C". Visibility is
			// shown exactly as stored, with no suffix added.
			howFarAway.setText("Weather " + m1.getDistmetar() + "km away");
			placeName.setText(m1.getName() + ", " + m1.getCountry());
			countryName.setText(m1.getCountry());
			currentWeather.setText(m1.getWeather() + ", " + m1.getWindphrase());
			temp.setText(m1.getTemp() + "\u00B0" + "C");
			windSpeed.setText(m1.getWspd() + "kmph");
			visibility.setText(m1.getVis());
			heightMetar.setText(m1.getHeightmetar() + "m");

			date.setText(m1.getDate());
			timeOfReport.setText(m1.getOtime());

			lowCloud.setText(m1.getLowcloud());
			midCloud.setText(m1.getMidcloud());
			highCloud.setText(m1.getHighcloud());
		}

		// The second station follows the same pattern as the first, except that its report time
		// comes from getTime.
		if (unit.equals(Globals.getImperialKey())) {
			try {
				String howFarAwayString = m2.getDistmetar();
				String howFarinImp = UnitConverter
						.getKminMiles(howFarAwayString);

				String tempString = m2.getTemp();
				String tempImp = UnitConverter.getCinF(tempString);

				String windSpd = m2.getWspd();
				String windSpdImp = UnitConverter.getSpeedKmphinMph(windSpd);

				String vis = m2.getVis();
				String visImp = UnitConverter.getKminMiles(vis);

				String height = m2.getHeightmetar();
				String heightImp = UnitConverter.getMetersinFeet(height);

				howFarAway2.setText("Weather " + howFarinImp + "miles away");
				placeName2.setText(m2.getName() + ", " + m2.getCountry());
				countryName2.setText(m2.getCountry());
				currentWeather2.setText(m2.getWeather() + ", "
						+ m2.getWindphrase());
				temp2.setText(tempImp + "\u00B0" + "F");
				windSpeed2.setText(windSpdImp + "mph");
				visibility2.setText(visImp + "miles");
				heightMetar2.setText(heightImp + "ft");
				date2.setText(m2.getDate());
				// Unlike the first station, the report time here comes from getTime, and the same
				// holds for stations three to five.
				timeOfReport2.setText(m2.getTime());
				lowCloud2.setText(m2.getLowcloud());
				midCloud2.setText(m2.getMidcloud());
				highCloud2.setText(m2.getHighcloud());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			howFarAway2.setText("Weather " + m2.getDistmetar() + "km away");
			placeName2.setText(m2.getName() + ", " + m2.getCountry());
			countryName2.setText(m2.getCountry());
			currentWeather2.setText(m2.getWeather() + ", " + m2.getWindphrase());
			temp2.setText(m2.getTemp() + "\u00B0" + "C");
			windSpeed2.setText(m2.getWspd() + "kmph");
			visibility2.setText(m2.getVis());
			heightMetar2.setText(m2.getHeightmetar() + "m");

			date2.setText(m2.getDate());
			timeOfReport2.setText(m2.getTime());

			lowCloud2.setText(m2.getLowcloud());
			midCloud2.setText(m2.getMidcloud());
			highCloud2.setText(m2.getHighcloud());
		}

		// The third station is filled from m3 into the views suffixed 3, with its own try so that
		// a conversion failure affects only this block.
		if (unit.equals(Globals.getImperialKey())) {
			try {
				String howFarAwayString = m3.getDistmetar();
				String howFarinImp = UnitConverter
						.getKminMiles(howFarAwayString);

				String tempString = m3.getTemp();
				String tempImp = UnitConverter.getCinF(tempString);

				String windSpd = m3.getWspd();
				String windSpdImp = UnitConverter.getSpeedKmphinMph(windSpd);

				String vis = m3.getVis();
				String visImp = UnitConverter.getKminMiles(vis);

				String height = m3.getHeightmetar();
				String heightImp = UnitConverter.getMetersinFeet(height);

				howFarAway3.setText("Weather " + howFarinImp + "miles away");
				placeName3.setText(m3.getName() + ", " + m3.getCountry());
				countryName3.setText(m3.getCountry());
				currentWeather3.setText(m3.getWeather() + ", "
						+ m3.getWindphrase());
				temp3.setText(tempImp + "\u00B0" + "F");
				windSpeed3.setText(windSpdImp + "mph");
				visibility3.setText(visImp + "miles");
				heightMetar3.setText(heightImp + "ft");
				date3.setText(m3.getDate());
				timeOfReport3.setText(m3.getTime());
				lowCloud3.setText(m3.getLowcloud());
				midCloud3.setText(m3.getMidcloud());
				highCloud3.setText(m3.getHighcloud());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			howFarAway3.setText("Weather " + m3.getDistmetar() + "km away");
			placeName3.setText(m3.getName() + ", " + m3.getCountry());
			countryName3.setText(m3.getCountry());
			currentWeather3.setText(m3.getWeather() + ", " + m3.getWindphrase());
			temp3.setText(m3.getTemp() + "\u00B0" + "C");
			windSpeed3.setText(m3.getWspd() + "kmph");
			visibility3.setText(m3.getVis());
			heightMetar3.setText(m3.getHeightmetar() + "m");
			date3.setText(m3.getDate());
			timeOfReport3.setText(m3.getTime());

			lowCloud3.setText(m3.getLowcloud());
			midCloud3.setText(m3.getMidcloud());
			highCloud3.setText(m3.getHighcloud());
		}

		// The fourth station is filled from m4 into the views suffixed 4, under the same rules as
		// the blocks above.
		if (unit.equals(Globals.getImperialKey())) {
			try {
				String howFarAwayString = m4.getDistmetar();
				String howFarinImp = UnitConverter
						.getKminMiles(howFarAwayString);

				String tempString = m4.getTemp();
				String tempImp = UnitConverter.getCinF(tempString);

				String windSpd = m4.getWspd();
				String windSpdImp = UnitConverter.getSpeedKmphinMph(windSpd);

				String vis = m4.getVis();
				String visImp = UnitConverter.getKminMiles(vis);

				String height = m4.getHeightmetar();
				String heightImp = UnitConverter.getMetersinFeet(height);

				howFarAway4.setText("Weather " + howFarinImp + "miles away");
				placeName4.setText(m4.getName() + ", " + m4.getCountry());
				countryName4.setText(m4.getCountry());
				currentWeather4.setText(m4.getWeather() + ", "
						+ m4.getWindphrase());
				temp4.setText(tempImp + "\u00B0" + "F");
				windSpeed4.setText(windSpdImp + "mph");
				visibility4.setText(visImp + "miles");
				heightMetar4.setText(heightImp + "ft");
				date4.setText(m4.getDate());
				timeOfReport4.setText(m4.getTime());
				lowCloud4.setText(m4.getLowcloud());
				midCloud4.setText(m4.getMidcloud());
				highCloud4.setText(m4.getHighcloud());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			howFarAway4.setText("Weather " + m4.getDistmetar() + "km away");
			placeName4.setText(m4.getName() + ", " + m4.getCountry());
			countryName4.setText(m4.getCountry());
			currentWeather4.setText(m4.getWeather() + ", " + m4.getWindphrase());
			temp4.setText(m4.getTemp() + "\u00B0" + "C");
			windSpeed4.setText(m4.getWspd() + "kmph");
			visibility4.setText(m4.getVis());
			heightMetar4.setText(m4.getHeightmetar() + "m");
			date4.setText(m4.getDate());
			timeOfReport4.setText(m4.getTime());

			lowCloud4.setText(m4.getLowcloud());
			midCloud4.setText(m4.getMidcloud());
			highCloud4.setText(m4.getHighcloud());
		}

		// The fifth and last station is filled from m5 into the views suffixed 5. There is no
		// sixth block, so list entries beyond index 4 are never shown.
		if (unit.equals(Globals.getImperialKey())) {
			try {
				String howFarAwayString = m5.getDistmetar();
				String howFarinImp = UnitConverter
						.getKminMiles(howFarAwayString);

				String tempString = m5.getTemp();
				String tempImp = UnitConverter.getCinF(tempString);

				String windSpd = m5.getWspd();
				String windSpdImp = UnitConverter.getSpeedKmphinMph(windSpd);

				String vis = m5.getVis();
				String visImp = UnitConverter.getKminMiles(vis);

				String height = m5.getHeightmetar();
				String heightImp = UnitConverter.getMetersinFeet(height);

				howFarAway5.setText("Weather " + howFarinImp + "miles away");
				placeName5.setText(m5.getName() + ", " + m5.getCountry());
				countryName5.setText(m5.getCountry());
				currentWeather5.setText(m5.getWeather() + ", "
						+ m5.getWindphrase());
				temp5.setText(tempImp + "\u00B0" + "F");
				windSpeed5.setText(windSpdImp + "mph");
				visibility5.setText(visImp + "miles");
				heightMetar5.setText(heightImp + "ft");
				date5.setText(m5.getDate());
				timeOfReport5.setText(m5.getTime());
				lowCloud5.setText(m5.getLowcloud());
				midCloud5.setText(m5.getMidcloud());
				highCloud5.setText(m5.getHighcloud());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			howFarAway5.setText("Weather " + m5.getDistmetar() + "km away");
			placeName5.setText(m5.getName() + ", " + m5.getCountry());
			countryName5.setText(m5.getCountry());
			currentWeather5.setText(m5.getWeather() + ", " + m5.getWindphrase());
			temp5.setText(m5.getTemp() + "\u00B0" + "C");
			windSpeed5.setText(m5.getWspd() + "kmph");
			visibility5.setText(m5.getVis());
			heightMetar5.setText(m5.getHeightmetar() + "m");
			date5.setText(m5.getDate());
			timeOfReport5.setText(m5.getTime());
			lowCloud5.setText(m5.getLowcloud());
			midCloud5.setText(m5.getMidcloud());
			highCloud5.setText(m5.getHighcloud());
		}
		// Returns the fully filled view for the host to attach. No view state is restored from
		// savedInstanceState; everything is rebuilt from Globals on each creation.
		return rootView;
	}

	/**
	 * Maps each station's symbol file name to a drawable of the same name in this app's package.
	 * The result is a resource id, or 0 when getIdentifier finds no match. The method needs an
	 * attached activity, and the icon fields must already be looked up by onCreateView.
	 */
	private void setUpIcons(MetarObject m1, MetarObject m2, MetarObject m3,
			MetarObject m4, MetarObject m5) {
		// replace removes every ".gif" occurrence, not only a trailing one. For example, a symbol
		// "abc.gif" becomes "abc" and resolves to the drawable named abc, if one exists.
		String icon1 = m1.getSymbol().replace(".gif", "");
		String icon2 = m2.getSymbol().replace(".gif", "");
		String icon3 = m3.getSymbol().replace(".gif", "");
		String icon4 = m4.getSymbol().replace(".gif", "");
		String icon5 = m5.getSymbol().replace(".gif", "");

		// getIdentifier searches by name at run time, so an icon is found only if a drawable with
		// exactly the stripped name ships with the app.
		int iconw1 = getActivity().getResources().getIdentifier(icon1,
				"drawable", getActivity().getPackageName());
		int iconw2 = getActivity().getResources().getIdentifier(icon2,
				"drawable", getActivity().getPackageName());
		int iconw3 = getActivity().getResources().getIdentifier(icon3,
				"drawable", getActivity().getPackageName());
		int iconw4 = getActivity().getResources().getIdentifier(icon4,
				"drawable", getActivity().getPackageName());
		int iconw5 = getActivity().getResources().getIdentifier(icon5,
				"drawable", getActivity().getPackageName());

		// setImageResource(0) shows no image rather than throwing, so a missing icon leaves only
		// its own station without one.
		try {
			// All five calls share one try, so an exception on one icon skips the icons after it
			// while those already set stay.
			weatherIcon.setImageResource(iconw1);
			weatherIcon2.setImageResource(iconw2);
			weatherIcon3.setImageResource(iconw3);
			weatherIcon4.setImageResource(iconw4);
			weatherIcon5.setImageResource(iconw5);

		} catch (Exception e) {
			// Logs at debug level under the tag "sf" without the exception itself, so only the
			// message text records that something failed.
			Log.d("sf", "Error getting weather icon.");
		}
		

	}

}
