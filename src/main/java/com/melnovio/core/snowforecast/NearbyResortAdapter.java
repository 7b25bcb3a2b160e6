/*
 * Lists resorts with a country flag and a rounded distance, and filters them by name. The adapter
 * keeps two lists. One is data, which ArrayAdapter shows and changes through clear() and add().
 * The other is dataBackup, a copy made in the constructor that every filter pass starts from.
 * ResortListItemFilter builds the matching list under mLock, and publishResults replaces the shown
 * items with it.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class NearbyResortAdapter extends ArrayAdapter<ResortObject> {
	
	private SharedPreferences preferences;
	private String unit;
	private DisplayMetrics metrics;
	private Utils u;

	int layoutResourceId;
	Context context;
	ArrayList<ResortObject> data = null;

	private EditText filterText = null;
	/**
	 * Never changed after the constructor, so clearing the filter text restores the full list.
	 */
	ArrayList<ResortObject> dataBackup;
	/**
	 * Guards the lists shared between the filter's worker thread and the UI thread.
	 */
	private final Object mLock = new Object();

	public NearbyResortAdapter(Context context, int layoutResourceId,
			ArrayList<ResortObject> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		metrics = new DisplayMetrics();
		u = new Utils(context, metrics);
		dataBackup = new ArrayList<ResortObject>();
		dataBackup.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ResortHolder holder = null;

		if (row == null) {
			// context must be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ResortHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.resort_name);
			holder.icon = (ImageView) row

			.findViewById(R.id.nearby_resort_flag);
			holder.distance = (TextView) row.findViewById(R.id.nearby_resort_distance);

			row.setTag(holder);
		} else {
			// Reused rows carry their looked-up views in the holder stored as the tag.
			holder = (ResortHolder) row.getTag();
		}

		ResortObject res = data.get(position);
		holder.txtTitle.setText(res.getName());
		holder.icon.setImageResource(R.drawable.ic_info);

		// Image
		String flagName = u.getFlagImageName(res.getIso_country_iso());
		// The flag drawable is looked up by a name derived from the country code; getIdentifier
		// gives 0 when no such drawable exists.
		holder.iconInt = context.getResources().getIdentifier(flagName,
				"drawable", context.getPackageName());
		holder.icon.setImageResource(holder.iconInt);

		// Math.round gives a whole number, which Double.toString prints with ".0". For example,
		// 12.4 becomes "12.0", is cut at the first dot to "12", and is shown as "12km". The unit
		// preference is read on every bind.
		String distance = Double.toString(Math.round(res.getDistance()));
		preferences = context.getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		String preferredUnit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
		if(preferredUnit.equals(Globals.getImperialKey())) {
			distance = UnitConverter.getKminMiles(distance);
			unit = "miles";
		} else {
			unit = "km";
		}
		
		String[] distanceArray = distance.split("\\.");
		holder.distance.setText(distanceArray[0] + unit);
		
		return row;
	}

	@Override
	public Filter getFilter() {
		// A single filter is created on first use and reused after that.
		if (filter == null)
			filter = new ResortListItemFilter();

		return filter;
	}

	static class ResortHolder {
		TextView txtTitle;
		ImageView icon;
		int iconInt;
		TextView distance;
	}
	ResortListItemFilter filter;
	
	private class ResortListItemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// Initiate our results object
			FilterResults results = new FilterResults();
			
			
			results.values = null;

			// Null or empty text returns the backup list itself, so the full list is shown again.
			if (prefix == null || prefix.length() == 0) {
				// No prefix is sent to filter by so we're going to send back
				// the original array

				synchronized (mLock) {
					Log.d("sf","Size of data: "+Integer.toString(data.size()));
					Log.d("sf","Size of databackup: "+Integer.toString(dataBackup.size()));
					results.values = dataBackup;
					results.count = dataBackup.size();
					
				}

			} else {
				synchronized (mLock) {
					// Compare lower case strings
					String prefixString = prefix.toString().toLowerCase();

					// Local to here so we're not changing actual array
					final ArrayList<ResortObject> filteredItems = new ArrayList<ResortObject>();
					final ArrayList<ResortObject> localItems = new ArrayList<ResortObject>();
					localItems.addAll(dataBackup);

					final int count = localItems.size();

					for (int i = 0; i < count; i++) {
						final ResortObject item = localItems.get(i);
						// The match is a case-insensitive substring test: "al" keeps a resort
						// named "Alpine Peak".
						final String itemName = item.getName()
								.toLowerCase();

						// Keep items whose name contains the prefix
						if (itemName.contains(prefixString)) {
							filteredItems.add(item);
						}

					}

					// Set and return
					results.values = filteredItems;
					results.count = filteredItems.size();

				}
			}
			return results;

		}

		@Override
		protected void publishResults(CharSequence prefix,
				FilterResults results) {
			synchronized (mLock) {
				@SuppressWarnings("unchecked")
				// We have to do some casting because our results.values is a general object type by default
				final ArrayList<ResortObject> localItems = (ArrayList<ResortObject>) results.values;


				// clear() and add() go through ArrayAdapter, which empties and refills data, the
				// list that getView reads.
				notifyDataSetChanged();
				clear();
				for (ResortObject resort : localItems)
				    add(resort);
			}
		}

	}

}
