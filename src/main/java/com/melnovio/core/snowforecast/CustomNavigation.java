/*
 * Shows a text page and puts an inflated radio group into the action bar, with a short toast each
 * time the checked button changes.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.rennelia.snowforecast.R;

/**
 * Shows a custom view with a radio group in the action bar.
 */

public class CustomNavigation extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies before any views are created.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		((TextView) findViewById(com.slidingmenu.lib.R.id.text))
				.setText(R.string.custom_navigation_content);

		View custNav = LayoutInflater.from(this).inflate(R.layout.custom_view,
				null);

		RadioGroup navButton = (RadioGroup) custNav.findViewById(R.id.radio_nav);
		navButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				Toast.makeText(CustomNavigation.this,
						"Navigation selection changed.", Toast.LENGTH_SHORT)
						.show();
			}
		});

		/**
		 * Display the custom view in the action bar.
		 */
		getSupportActionBar().setCustomView(custNav);
		// Without this flag the custom view set above stays hidden.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
	}

}
