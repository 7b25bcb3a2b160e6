/*
 * An ArrayAdapter that inflates the given row layout once per new row and keeps the row's icon and
 * title views in a MenuItemHolder stored in the row's tag. Recycled rows reuse that holder instead
 * of looking the views up again. Every call then fills the holder's views from data[position].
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

/**
 * Shows the sliding menu rows, each an icon and a title.
 */
public class SlidingMenuAdapter extends ArrayAdapter<SlidingMenuItem> {

	Context context;
	int layoutResourceId;
	SlidingMenuItem[] data = null;

	public SlidingMenuAdapter(Context context, int layoutResourceId, SlidingMenuItem[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		MenuItemHolder holder = null;

		if (row == null) {
			// context must be an Activity, because its inflater is obtained through this cast; any
			// other Context throws a ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing false for attachToRoot uses parent only for layout parameters; the ListView
			// adds the row itself.
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MenuItemHolder();
			holder.imgIcon = (ImageView) row.findViewById(R.id.menu_row_icon);
			holder.txtTitle = (TextView) row.findViewById(R.id.menu_row_title);

			row.setTag(holder);
		} else {
			// This cast holds only because every convertView was inflated and tagged by this
			// method.
			holder = (MenuItemHolder) row.getTag();
		}
		// data is the same array that was handed to super, so getCount and this index agree.
		SlidingMenuItem item = data[position];
		holder.txtTitle.setText(item.getTitle());
		holder.imgIcon.setImageResource(item.getIcon());

		return row;
	}

	static class MenuItemHolder {
		ImageView imgIcon;
		TextView txtTitle;
	}
}
