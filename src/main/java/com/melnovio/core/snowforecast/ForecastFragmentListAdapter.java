/*
 * Shows a forecast as one list of two row kinds, day header rows and time-period data rows, all
 * kept in a single list in the order they were added. addDataItem also records each new item's
 * index in a sorted set. getItemViewType checks that set, so any position not recorded is treated
 * as a day row. getView inflates the layout for the row kind when no recycled view is given, then
 * finds the child views and fills them from the item at that position. One shared holder is
 * overwritten on every call and is used only as scratch space, never attached to a view.
 */
package com.melnovio.core.snowforecast;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import java.util.ArrayList;
import java.util.TreeSet;

public class ForecastFragmentListAdapter extends BaseAdapter {
	static class ForecastHolder {
		TextView dayname, sunrise, sunset, forecast_windicon;
		TextView forecast_time, forecast_snow, forecast_temp, windspeed,
				forecast_wind_temp, forecast_rain, forecast_freezing_level;
		ImageView forecast_weathericon;
		LinearLayout wind_icon_layout;
		int position;
	}

	private ArrayList<ForecastForTimePeriod> forecastdata = new ArrayList<ForecastForTimePeriod>();
	/**
	 * Indices of data rows in forecastdata. Items are only appended, so an index stays valid once
	 * it is recorded.
	 */
	private TreeSet<Integer> dataSetPointers = new TreeSet<Integer>();

	private LayoutInflater mInflater;
	/**
	 * A single holder for the whole adapter: each getView call replaces all of its fields, so
	 * nothing in it outlives one call.
	 */
	ForecastHolder forecastHolder;

	private static final int TYPE_DAY = 0;
	private static final int TYPE_DATA = 1;
	/**
	 * Equals 2, the number of row kinds. It is returned by getViewTypeCount, so the ListView keeps
	 * separate recycle pools and a convertView always has the layout for its type.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_DATA + 1;

	public ForecastFragmentListAdapter(LayoutInflater inflater) {
		mInflater = inflater;
		forecastHolder = new ForecastHolder();
	}

	/**
	 * Not recorded in dataSetPointers, so this item renders as a day row.
	 */
	public void addDayItem(final ForecastForTimePeriod item) {
		forecastdata.add(item);
		notifyDataSetChanged();
	}

	public void addDataItem(final ForecastForTimePeriod item) {
		forecastdata.add(item);
		// The new item is last, so its index is size - 1. For example, after one day item and one
		// data item, the next data item is stored at index 2.
		dataSetPointers.add(forecastdata.size() - 1);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		return dataSetPointers.contains(position) ? TYPE_DATA : TYPE_DAY;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return forecastdata.size();
	}

	@Override
	public ForecastForTimePeriod getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		int type = getItemViewType(position);
		// Every read below goes through this position, so it must be set before either branch
		// runs.
		forecastHolder.position = position;

		// A recycled view is reused as it is. Because view types are split into two pools, it
		// already has the right layout for this type.
		if (convertView == null) {
			switch (type) {
			case TYPE_DAY:
				v = mInflater.inflate(R.layout.forecast_day_row, null);
				break;
			case TYPE_DATA:
				v = mInflater.inflate(R.layout.forecast_list_row, null);
				break;
			}
		}
		else {
			v = convertView;
		}
		// Child views are looked up again on every call, because the holder is not cached on the
		// view.
		switch (type) {
		case TYPE_DAY:
			forecastHolder.dayname = (TextView) v
					.findViewById(R.id.day_value);
			forecastHolder.sunrise = (TextView) v
					.findViewById(R.id.sunrise_time);
			forecastHolder.sunset = (TextView) v
					.findViewById(R.id.sunset_time);

			forecastHolder.dayname.setText(forecastdata
					.get(forecastHolder.position).getDayName());
			forecastHolder.sunset.setText(forecastdata
					.get(forecastHolder.position).getSunset());
			forecastHolder.sunrise.setText(forecastdata
					.get(forecastHolder.position).getSunrise());
			break;
		case TYPE_DATA:

			forecastHolder.forecast_time = (TextView) v
					.findViewById(R.id.forecast_time);
			forecastHolder.forecast_weathericon = (ImageView) v
					.findViewById(R.id.forecast_weathericon);
			forecastHolder.forecast_snow = (TextView) v
					.findViewById(R.id.forecast_snow);
			forecastHolder.forecast_rain = (TextView) v
					.findViewById(R.id.forecast_rain);
			forecastHolder.forecast_temp = (TextView) v
					.findViewById(R.id.forecast_temp);
			forecastHolder.wind_icon_layout = (LinearLayout) v
					.findViewById(R.id.forecast_windicon_layout);
			forecastHolder.windspeed = (TextView) v
					.findViewById(R.id.forecast_wind_speed);
			forecastHolder.forecast_wind_temp = (TextView) v
					.findViewById(R.id.forecast_wind_temp);
			forecastHolder.forecast_freezing_level = (TextView) v
					.findViewById(R.id.forecast_freezing_level);
			String time =  forecastdata
					.get(forecastHolder.position).getTimePeriod();
			forecastHolder.forecast_time.setText(time);
			forecastHolder.forecast_weathericon
					.setImageResource(forecastdata.get(forecastHolder.position)
							.getWeatherIcon());
			// String.valueOf turns the snow value into text. "-" means no snow and stays plain
			// text.
			CharSequence snowVal = String.valueOf(forecastdata.get(
					forecastHolder.position).getSnowcm());
			// Any actual snow value is shown in red
			if(!snowVal.equals("-"))
				snowVal = "<font color=\"red\">"+snowVal+"</font>";
			
			// Html.fromHtml turns the font tag into colored text. For example, 12 becomes <font
			// color="red">12</font> and shows as a red 12.
			forecastHolder.forecast_snow.setText(Html.fromHtml(snowVal.toString()));
			forecastHolder.forecast_rain.setText(String
					.valueOf(forecastdata.get(forecastHolder.position)
							.getRainmm()));
			String tempColor = forecastdata.get(forecastHolder.position).getTemp();
			// The temperature string is parsed as HTML, so any markup it carries, such as a color
			// tag, is rendered.
			forecastHolder.forecast_temp.setText(Html.fromHtml(tempColor));
			
			forecastHolder.windspeed.setText(String
					.valueOf(forecastdata.get(forecastHolder.position)
							.getWindFull()));

			// If setting the background throws, the exception is ignored and the remaining fields
			// below are still filled.
			try {
			forecastHolder.wind_icon_layout.setBackgroundResource(forecastdata.get(
					forecastHolder.position).getWindIcon());
			} catch (Exception e) { }
			forecastHolder.forecast_wind_temp.setText(String
					.valueOf(forecastdata.get(forecastHolder.position)
							.getWindC()) + '\u00B0');
			forecastHolder.forecast_freezing_level.setText(String
					.valueOf(forecastdata.get(forecastHolder.position)
							.getFreezingLevel()));
			break;
		}
		if (v == null)
			Log.d("sfnull", "cro was null!");
		return v;
	}
}
