package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for Google Play services' PublisherAdRequest; it carries nothing, as no ad service is
 * reached.
 */
public class PublisherAdRequest {

	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
