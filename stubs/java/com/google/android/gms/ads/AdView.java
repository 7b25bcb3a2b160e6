package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Play services' AdView: an empty banner slot. No ad service is reached, so
 * loadAd shows nothing.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
