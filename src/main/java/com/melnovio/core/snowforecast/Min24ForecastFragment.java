/*
 * Lists the forecast periods of the current resort for one elevation, chosen by the minmidmax
 * argument. onCreate reads that argument and onCreateView builds the adapter, with one header row
 * per day followed by one row per period, and converts values to imperial when the unit preference
 * says so. onActivityCreated then shows the unit header that matches the preference and attaches
 * the adapter again. onCreateView must run before onActivityCreated, which uses the view and
 * adapter it stores.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class Min24ForecastFragment extends SherlockListFragment {

	ForecastDayRow[] ftp_data;
	/**
	 * minmidmaxVal indexes each period's elevation list and comes from the fragment arguments in
	 * onCreate.
	 */
	int mNum, minmidmaxVal;
	
	private View mHeader;
	private View av;
	private ForecastFragmentListAdapter mAdapter;
	
	private SharedPreferences preferences;

	
	static Min24ForecastFragment newInstance(int minmidmax) {
		Min24ForecastFragment f = new Min24ForecastFragment();
		// Kept in the arguments, so a fragment that the system recreates shows the same elevation.
		Bundle args = new Bundle();
		args.putInt("minmidmax", minmidmax);
		f.setArguments(args);
		return f;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		minmidmaxVal = getArguments().getInt("minmidmax");
		preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		 av = inflater.inflate(R.layout.forecast_list, container, false);

		mAdapter = new ForecastFragmentListAdapter(getLayoutInflater(savedInstanceState));

		ResortObject cro = Globals.getResortObject();
		// Falls back to loading the resort by its stored name; with no name stored, no adapter is
		// set and the list stays empty.
		if (cro == null) {
			SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
			String resortName = preferences.getString(Globals.getCurrentResortNameKey(), "");
			if (!resortName.equals(""))
				cro = Globals.getDbHelper().openResortByName(resortName);
		}
		
		
		if (cro != null) {
			
			ForecastObject fo = cro.getForecast();
			ArrayList<DayPeriods> days = fo.gettPeriods();
			for (int i = 0; i < days.size(); i++) {
				DayPeriods currentDay = days.get(i);
				ArrayList<TPeriodObject> periods = currentDay.getTPeriods();

				// Each day needs at least one period, because the first one gives the day name and
				// sun times.
				String currentDayString = periods.get(0).getLcdayname();
				String currentSunriseString = periods.get(0).getSunrise();
				String currentSunsetString = periods.get(0).getSunset();

				// "-" means the time is missing, and the first period of the day that has one is
				// used instead.
				if (currentSunriseString.equals("-"))
					currentSunriseString = getNextSunrise(periods);
				if (currentSunsetString.equals("-"))
					currentSunsetString = getNextSunset(periods);

				// The header row fills only the day name, sunrise and sunset; every other value is
				// empty or 0.
				mAdapter.addDayItem(new ForecastForTimePeriod(false, "", "", 0, "", "", "", 0, "", "", Utils.toSentenceCase(currentDayString), currentSunriseString, currentSunsetString, "", ""));

				for (int j = 0; j < periods.size(); j++) {
					TPeriodObject currentPeriod = periods.get(j);
					// Throws if a period has fewer elevations than minmidmaxVal + 1.
					Elevation24Object currentElevation = currentPeriod.getElevations().get(minmidmaxVal);

					String timePeriod = currentPeriod.getOhr() + "" + currentPeriod.getAmpmlabel().toLowerCase();

					// the symbol is the name of the weather drawable
					String icon = currentElevation.getSymbol();
					// getIdentifier returns 0 when no drawable has this name.
					int weatherIcon = getActivity().getResources().getIdentifier(icon, "drawable", getActivity().getPackageName());
					

					String snow = currentElevation.getSnow();
					String rain = currentElevation.getPrec();
					String temp = currentElevation.getMax();
					
					// the wind symbol selects the direction drawable
					int windDirectionIcon = getWindDirectionIcon(currentElevation.getWsymbol());
					String windTemp = currentElevation.getWind();
					String freezingLevel = currentPeriod.getFlevel();
					String windfull = currentElevation.getMaxchill();
					String maxColor = currentElevation.getMaxcolhex();	
					
					boolean isNight = false;
					if(currentPeriod.getName().equals("night"))
					{
						isNight = true;
					}

					String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
					if (unit.equals(Globals.getImperialKey())) {
						// If a converter throws a NullPointerException, it is printed and the
						// conversions after it are skipped, so a row can mix imperial and metric
						// values.
						try {
							snow = UnitConverter.getCminInches(snow);
							rain = UnitConverter.getMMminInches(rain);
							temp = UnitConverter.getCinF(temp);
							windfull = UnitConverter.getCinF(windfull);
							windTemp = UnitConverter.getKminMiles(windTemp);
							freezingLevel = UnitConverter.getMetersinFeet(freezingLevel);
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
					
					mAdapter.addDataItem(new ForecastForTimePeriod(isNight,
							timePeriod, windTemp, weatherIcon, snow, rain,
							temp, windDirectionIcon, windfull, freezingLevel,
							"", "", "", maxColor, ""));
				}
			}

			
			setListAdapter(mAdapter);
		}

		return av;
	}

	
	/**
	 * Returns "-" when no period of the day has a sunset.
	 */
	private String getNextSunset(ArrayList<TPeriodObject> periods)
	{
		String sunset = "-" ; 
		for ( TPeriodObject periodObject : periods)
		{
			if(!periodObject.getSunset().equals("-"))
			{
				sunset = periodObject.getSunset();
				break;
			}
		}
		return sunset;
	}
	
	private String getNextSunrise(ArrayList<TPeriodObject> periods)
	{
		String sunrise = "-" ; 
		for ( TPeriodObject periodObject : periods)
		{
			if(!periodObject.getSunrise().equals("-"))
			{
				sunrise = periodObject.getSunrise();
				break;
			}
		}
		return sunrise;
	}
	
	
	/**
	 * Maps the symbol to an arrow for the opposite direction; for example "windSW10" gives
	 * windiconne. Each pattern needs digits straight after the direction, so "windNNE5" does not
	 * match the N pattern. An unmatched symbol gives windiconblank.
	 */
	private int getWindDirectionIcon(String wsymbol)
	{
		int i = R.drawable.windiconnw;
		if (wsymbol.matches(".*windN[0-9]+.*"))
			i = R.drawable.windicons;
		else if (wsymbol.matches(".*windNNE[0-9]+.*"))
			i = R.drawable.windiconssw;
		else 
			if (wsymbol.matches(".*windNE[0-9]+.*"))
				i = R.drawable.windiconsw;
		else
			if (wsymbol.matches(".*windENE[0-9]+.*"))
				i = R.drawable.windiconwsw;
		else
			if (wsymbol.matches(".*windE[0-9]+.*"))
				i = R.drawable.windiconw;
		else
			if (wsymbol.matches(".*windESE[0-9]+.*"))
				i = R.drawable.windiconwnw;
		else
			if (wsymbol.matches(".*windSE[0-9]+.*"))
				i = R.drawable.windiconnw;
		else
			if (wsymbol.matches(".*windSSE[0-9]+.*"))
				i = R.drawable.windiconnnw;
		else
			if (wsymbol.matches(".*windS[0-9]+.*"))
				i = R.drawable.windiconn;
		else
			if (wsymbol.matches(".*windSSW[0-9]+.*"))
				i = R.drawable.windiconnne;
		else
			if (wsymbol.matches(".*windSW[0-9]+.*"))
				i = R.drawable.windiconne;
		else
			if (wsymbol.matches(".*windWSW[0-9]+.*"))
				i = R.drawable.windiconene;
		else
			if (wsymbol.matches(".*windW[0-9]+.*"))
				i = R.drawable.windicone;
		else
			if (wsymbol.matches(".*windWNW[0-9]+.*"))
				i = R.drawable.windiconese;
		else
			if (wsymbol.matches(".*windNW[0-9]+.*"))
				i = R.drawable.windiconse;
		else
			if (wsymbol.matches(".*windNNW[0-9]+.*"))
				i = R.drawable.windiconsse;
		else
			i = R.drawable.windiconblank;
		return i;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		setListAdapter(null);
		
		String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
		
		// Metric shows child 1 and any other unit shows child 0.
		ViewFlipper vf = (ViewFlipper) av.findViewById(R.id.vf);
		if(unit.equals(Globals.getMetricKey()))
			vf.setDisplayedChild(1);
		else
			vf.setDisplayedChild(0);
		
		setListAdapter(mAdapter);
	}


}
