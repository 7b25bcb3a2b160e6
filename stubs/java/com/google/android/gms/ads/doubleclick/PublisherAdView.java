package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Play services' PublisherAdView: an empty banner slot. No ad service is
 * reached, so loadAd shows nothing.
 */
public class PublisherAdView extends View {

	public PublisherAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real view requests and shows an ad.
	 */
	public void loadAd(PublisherAdRequest request) {
	}
}
