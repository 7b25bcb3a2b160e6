/*
 * Displays a fixed string resource in a single text view, using the shared app theme.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.rennelia.snowforecast.R;

public class Simple extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text);
		// The view id comes from the sliding menu library's resources, not the app's own R.
		TextView text = (TextView) findViewById(com.slidingmenu.lib.R.id.text);
		text.setText(R.string.simple_content);
	}

}
