/*
 * Binds a list of Country items to rows that show each name and an image found by the country's
 * ISO string, and filters that list by name. The constructor keeps the passed list as the shown
 * list and copies it into a backup. performFiltering builds its result from that backup off the UI
 * thread. publishResults then clears the shown list and re-adds each result through the adapter.
 * Both filter steps hold mLock while they touch either list.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Country> {
	
	Context context; 
	int layoutResourceId; 
	/**
	 * The list that getView indexes is the same list passed to super, so the clear and add calls
	 * in publishResults change what getView reads.
	 */
	ArrayList<Country> countries = null; 
	ArrayList<Country> countriesBackup;
	CountryListItemFilter filter;
	private  final Object mLock = new Object();

	public CountryAdapter(Context context, int layoutResourceId, ArrayList<Country> countries) {
		super(context, layoutResourceId, countries);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.countries = countries;
		// The backup must be a separate copy because publishResults clears the shown list. If both
		// were one list, the first filter would empty the backup too, and an empty query could no
		// longer bring back all countries.
		countriesBackup = new ArrayList<Country>();
		countriesBackup.addAll(countries); 
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
 
		View row = convertView;
		CountryHolder holder = null; 
 
		if (row == null) {
			// The cast needs an Activity context; an application context would throw
			// ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
 
			holder = new CountryHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.country_name);
			holder.icon = (ImageView) row.findViewById(R.id.country_icon);
			row.setTag(holder);
		} else {
			holder = (CountryHolder) row.getTag();
		} 
		Country country = countries.get(position);
		holder.txtTitle.setText(country.getName()); 
		// The drawable is looked up by the ISO string at bind time, and getIdentifier returns 0
		// when no drawable has that name.
		holder.img = context.getResources().getIdentifier(countries.get(position).getIsoString(), "drawable", context.getPackageName());
		holder.icon.setImageResource(holder.img);
 
		return row;
	} 
 
	static class CountryHolder {
		TextView txtTitle;
		int img; 
		ImageView icon;
	}
	
	@Override 
    public Filter getFilter() {
        if (filter == null){
            filter = new CountryListItemFilter();
        }
        return filter;
    }

	private class CountryListItemFilter extends Filter {
		
		@Override  
		protected FilterResults performFiltering(CharSequence prefix) {
			
			FilterResults results = new FilterResults(); 
			results.values = null; 
			// Each pass searches the full backup, not the shown list, which only publishResults
			// changes on the UI thread; so a new query searches all countries rather than the
			// previous result.
		
			if (prefix == null || prefix.length() == 0) {
				synchronized(mLock)
				{
					Log.d("sf", "Size of data: " + Integer.toString(countries.size()));
					Log.d("sf", "Size of databackup: " + Integer.toString(countriesBackup.size()));
					// A null or empty query returns the backup itself, so publishResults restores
					// the full list.
					results.values = countriesBackup;
					results.count = countriesBackup.size();
				}
			}else{
				synchronized (mLock) {
					
					// Matching ignores case and finds the query anywhere in the name, not only at
					// its start. For example, query "AN" becomes "an" and matches both "France"
					// and "Andorra".
					String prefixString = prefix.toString().toLowerCase();
					ArrayList<Country> filteredItems = new ArrayList<Country>();
					ArrayList<Country> localItems = new ArrayList<Country>();
					localItems.addAll(countriesBackup); 
					int count = localItems.size();
					for (int i = 0; i < count; i++) {
						Country item = localItems.get(i);
						String itemName = item.getName().toLowerCase();
						if (itemName.contains(prefixString)) {
							filteredItems.add(item);
						}
					}
					results.values = filteredItems;
					results.count = filteredItems.size();
				}
			}
			return results;
		} 
    	
        @Override 
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence prefix, FilterResults results) {
        	
        	Log.d("sf", "mLock string" + mLock.toString()); 
            synchronized(mLock)
            {
            	 ArrayList<Country> localItems = (ArrayList<Country>) results.values;
                 notifyDataSetChanged();
                 clear(); 
                 for(Country country : localItems)
                 {
                 	 add(country);
                 }
            } 
        }
    }

}
