/*
 * Binds an array of ForecastForTimePeriod objects to list rows. Each row is inflated from the
 * layout id passed in, and its child views are looked up once and cached in a
 * ForecastForTimePeriodHolder stored as the row's tag. Every call to getView then fills those
 * views from the element at that position. Recycled rows skip inflation and lookup and reuse the
 * cached holder.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

public class ForecastForTimePeriodAdapter extends ArrayAdapter<ForecastForTimePeriod> 
{
	Context context;
	int layoutResourceId;
	/**
	 * This is kept alongside the copy held by ArrayAdapter, and getView indexes it directly, so
	 * every position passed in must be within its length.
	 */
	ForecastForTimePeriod data[] =  null;
	
	public ForecastForTimePeriodAdapter(Context context, int layoutResourceId, ForecastForTimePeriod[] data) {
		super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ForecastForTimePeriodHolder holder = null;
       
        if(row == null)
        {
            // The cast means the context given to the constructor must be an Activity; otherwise
            // the first row to be created throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            // Passing parent with attachToRoot false lets the row take its layout parameters from
            // the list without being added to it here.
            row = inflater.inflate(layoutResourceId, parent, false);
           
            holder = new ForecastForTimePeriodHolder();
            holder.forecast_time = (TextView)row.findViewById(R.id.forecast_time);
            holder.forecast_weathericon = (ImageView)row.findViewById(R.id.forecast_weathericon);
            holder.forecast_snow = (TextView)row.findViewById(R.id.forecast_snow);
            holder.forecast_rain = (TextView)row.findViewById(R.id.forecast_rain);
            holder.forecast_temp = (TextView)row.findViewById(R.id.forecast_temp);
            holder.forecast_wind_temp = (TextView)row.findViewById(R.id.forecast_wind_temp);
            holder.forecast_freezing_level = (TextView)row.findViewById(R.id.forecast_freezing_level);
            row.setTag(holder);
        }
        else
        {
            holder = (ForecastForTimePeriodHolder)row.getTag();
        }
       
        ForecastForTimePeriod fftp = data[position];
        holder.forecast_time.setText(fftp.getTimePeriod());
        holder.forecast_weathericon.setImageResource(fftp.getWeatherIcon());
        // String.valueOf on these string values turns a null into the literal text "null" rather
        // than an empty field.
        holder.forecast_snow.setText(String.valueOf(fftp.getSnowcm()));
        holder.forecast_rain.setText(String.valueOf(fftp.getRainmm()));
        holder.forecast_temp.setText(fftp.getTemp());
        // The wind icon view is never looked up, so it may be missing
        if (holder.forecast_windicon != null) {
            holder.forecast_windicon.setImageResource(fftp.getWeatherIcon());
        }
        holder.forecast_wind_temp.setText(String.valueOf(fftp.getWindC()));
        holder.forecast_freezing_level.setText(String.valueOf(fftp.getFreezingLevel()));
       
        return row;
    }
	
	/**
	 * Caches a row's child views; one instance lives in each inflated row's tag for as long as
	 * that row is recycled.
	 */
	static class ForecastForTimePeriodHolder
    {
        TextView forecast_time;
        ImageView forecast_weathericon;
        ImageView forecast_windicon;
        TextView forecast_snow;
        TextView forecast_rain;
        TextView forecast_temp;
        TextView forecast_wind_temp;
        TextView forecast_freezing_level;
    }
}
