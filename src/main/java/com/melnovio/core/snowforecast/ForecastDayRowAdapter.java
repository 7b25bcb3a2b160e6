/*
 * Array-backed adapter that fills each forecast row with a day name and sunrise and sunset times.
 * It keeps a holder in each row's tag, so findViewById runs only when a row is first inflated.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

public class ForecastDayRowAdapter extends ArrayAdapter<ForecastDayRow> {
	
	Context context; 
	int layoutResourceId; 
	ForecastDayRow[] data = null;
	
	public ForecastDayRowAdapter(Context context, int layoutResourceId, ForecastDayRow[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ForecastForDayHolder holder = null; 

		if (row == null) {
			// The cast needs the adapter to be built with an Activity context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ForecastForDayHolder();
			holder.dayname = (TextView) row.findViewById(R.id.day_value);
			holder.sunrise = (TextView) row.findViewById(R.id.sunrise_time);
			holder.sunset = (TextView) row.findViewById(R.id.sunset_time);

			row.setTag(holder);
		} else {
			holder = (ForecastForDayHolder) row.getTag();
		} 
		// Reads the array given to the constructor directly, so position must be within its
		// length.
		ForecastDayRow fcdr = data[position];
		holder.dayname.setText(fcdr.getDayName()); 
		holder.sunrise.setText(fcdr.getSunrise());
		holder.sunset.setText(fcdr.getSunset());

		return row;

	}

	static class ForecastForDayHolder {
		TextView dayname;
		TextView sunrise;
		TextView sunset;
	}

}
