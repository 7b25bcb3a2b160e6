/*
 * Binds favourite entries to rows that show the name, the entry's icon, a temperature and a
 * weather icon. getView stores the row's name in currentName before it calls getTemperature and
 * getWI. Both helpers read preference values keyed by that name, so they depend on that call order
 * and on getView running on one thread.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class FavouriteAdapter extends ArrayAdapter<Favourite> {
	
	Context context; 
	int layoutResourceId; 
	ArrayList<Favourite> data = null; 
	/**
	 * Set per row in getView and read by the two private helpers; it holds the name of the row
	 * bound most recently.
	 */
	private String currentName;
	
	
	public FavouriteAdapter(Context context, int layoutResourceId, ArrayList<Favourite> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
 
		View row = convertView;
		FavouriteHolder holder = null; 
 
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
 
			holder = new FavouriteHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.favourites_icon);
			holder.txtTitle = (TextView) row.findViewById(R.id.favourites_name);
			holder.temp = (TextView) row.findViewById(R.id.favourites_temp);
			holder.weatherIcon = (ImageView) row.findViewById(R.id.favourites_wi);
 
			row.setTag(holder);
		} else {
			holder = (FavouriteHolder) row.getTag();
		} 
		Favourite fav = data.get(position);
		currentName = fav.getName();
		holder.txtTitle.setText(currentName); 
		holder.temp.setText(getTemperature());
		String icon = fav.getIcon();
		holder.imgIcon.setImageResource(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
		// Any exception while setting the stored weather icon falls back to the drawable
		// identifier looked up for "delete.png".
		try{
			holder.weatherIcon.setImageResource(context.getResources().getIdentifier(getWI(), "drawable", context.getPackageName()));
		} catch (Exception e){
			holder.weatherIcon.setImageResource(context.getResources().getIdentifier("delete.png", "drawable", context.getPackageName()));
		}
		
		
		return row;

	}

	static class FavouriteHolder {
		ImageView imgIcon;
		TextView txtTitle;
		TextView temp;
		ImageView weatherIcon;
	}
	
	private String getTemperature(){
		// Two stores are used: the default preferences hold the temperature and icon for each
		// name, while the "snowforecast" file holds the unit choice.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences sp = getContext().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// For example, name "Alpha" reads key "Alpha_temp". A stored "5" gives "5°C" under the
		// metric default; otherwise it is converted by UnitConverter and given a "°F" suffix. A
		// missing value gives "-".
		String temp = sharedPref.getString(currentName + "_temp", "");
		if (!temp.equals("")){
			String unit = sp.getString(Globals.getUnitKey(), Globals.getMetricKey());
			if (unit.equals(Globals.getMetricKey())){
				temp = temp + "°C";
			} else {
				temp = UnitConverter.getMinMaxTempCinF(temp);
				temp = temp + "°F";
			}
		} else {
			temp = "-";
		}
		return temp;
	}

private String getWI(){
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
	String icon = sharedPref.getString(currentName + "_icon", "");
	// The "daynoweather" value is turned into an empty name, so no drawable is found for it.
	if (icon.equals("daynoweather")){
		icon="";
	}
	return icon;
}
}
