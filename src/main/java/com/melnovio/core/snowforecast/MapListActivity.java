/*
 * A fixed list of map names in which a tap starts MapsActivityOld with the row's 1-based number.
 * The order of the names is the contract between the two screens.
 */
package com.melnovio.core.snowforecast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Lists the weather map types. A row opens MapsActivityOld, whose map types are numbered from 1
 * in this order.
 */
public class MapListActivity extends SherlockListActivity {

	/**
	 * The array order decides the number each map gets, so inserting or reordering a name changes
	 * which map every later row opens.
	 */
	private static final String[] MAP_TYPES = { "Snowfall", "Snow and Rain", "Surface Temperature",
			"Surface Wind/MSL Pressure Maps", "Cloud Cover" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MAP_TYPES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), MapsActivityOld.class);
		// Positions start at 0, so Snowfall sends 1 and Cloud Cover sends 5.
		intent.putExtra("position_clicked", position + 1);
		startActivity(intent);
	}
}
