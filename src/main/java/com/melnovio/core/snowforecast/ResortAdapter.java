/*
 * Lists resorts with their name and a flag image, and filters the list by a case-insensitive
 * substring of either of two name fields. The displayed list is the one handed to the constructor,
 * while a copy taken at construction serves as the source for every filter pass. The filter
 * computes the matching list off the UI thread. publishResults then clears the displayed list and
 * refills it, under the same lock.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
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

/**
 * The adapter handling the resort lists and their filtering
 * 
 */
public class ResortAdapter extends ArrayAdapter<Resort> {

	Context context;
	ArrayList<Resort> data = null;
	/**
	 * Copy of the initial list; clear and add in ArrayAdapter act on data, the list passed to
	 * super, so this copy is what lets an empty query bring back every resort.
	 */
	ArrayList<Resort> dataBackup = null;
	private Utils u;
	private DisplayMetrics metrics;
	/**
	 * Guards reads of the lists during filtering and the refill in publishResults.
	 */
	private final Object mLock = new Object();
	private AllResortListItemFilter filter;

	int layoutResourceId;

	public ResortAdapter(Context context, int layoutResourceId, ArrayList<Resort> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
        metrics = new DisplayMetrics();
        u = new Utils(context, metrics);
        this.dataBackup = new ArrayList<>();
        dataBackup.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ResortHolder holder = null;

		// Inflates and caches child views only for new rows; recycled rows reuse the holder stored
		// in their tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ResortHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.resort_name);
			holder.icon = (ImageView) row.findViewById(R.id.flag_icon);
			row.setTag(holder);
		} else {
			holder = (ResortHolder) row.getTag();
		}

        Resort res = data.get(position);

        holder.txtTitle.setText(res.getName());

        String flagName = res.getIso();
        // Finds a drawable named after the resort's ISO value; getIdentifier returns 0 when no
        // such drawable exists.
        holder.img = context.getResources().getIdentifier(flagName, "drawable", context.getPackageName());
        holder.icon.setImageResource(holder.img);

		return row;
	}

	private class AllResortListItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {

			FilterResults results = new FilterResults();
			// Every pass filters the full backup, so a new query filters all resorts rather than
			// the previous result. performFiltering runs on a worker thread, so it leaves data,
			// which getView reads, to publishResults.
			results.values = null;

			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					Log.d("sf", "Size of data: " + Integer.toString(ResortAdapter.this.data.size()));
					Log.d("sf", "Size of databackup: " + Integer.toString(ResortAdapter.this.dataBackup.size()));
					results.values = ResortAdapter.this.dataBackup;
					results.count = ResortAdapter.this.dataBackup.size();
				}
			} else {
				synchronized (mLock) {
					// Lower-casing both sides makes the match case-insensitive: the query "Val"
					// matches a resort whose name or eName contains "val" anywhere, not only at
					// the start.
					String prefixString = prefix.toString().toLowerCase();

					final ArrayList<Resort> filteredItems = new ArrayList<Resort>();

					final ArrayList<Resort> localItems = new ArrayList<Resort>();
					localItems.addAll(dataBackup);

					final int count = localItems.size();

					for (int i = 0; i < count; i++) {
						final Resort item = localItems.get(i);
						final String itemName = item.getName().toLowerCase();
						final String itemEName = item.geteName().toLowerCase();

						if (itemName.contains(prefixString) || itemEName.contains(prefixString)) {
							filteredItems.add(item);
						}
					}

					results.values = filteredItems;
					results.count = filteredItems.size();
				}
			}

			return results;

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence prefix, FilterResults results) {
			synchronized (mLock) {
				ArrayList<Resort> localItems = null;

				localItems = (ArrayList<Resort>) results.values;
				// notifyDataSetChanged leaves notify-on-change on, so clear and each add below
				// also tell the list view about the new contents.
				notifyDataSetChanged();
				clear();
				for (Resort resort : localItems) {
					add(resort);
				}
			}
		}

	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new AllResortListItemFilter();
		}
		return filter;
	}

	/**
	 * Row view holder; img keeps the flag resource id last looked up for the row.
	 */
	static class ResortHolder {
		TextView txtTitle;

		ImageView icon;

		int img;

	}
}
