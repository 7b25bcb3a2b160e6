/*
 * Fills a given TextView with the split_content string resource, overriding
 * ActionItems.setContent.
 */
package com.melnovio.core.snowforecast;

import android.widget.TextView;

import com.rennelia.snowforecast.R;

public class SplitActionItems extends ActionItems {
	
	@Override
	public void setContent(TextView tv) {
		tv.setText(R.string.split_content);
	}
}
