package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the status code for services present.
 */
public class ConnectionResult {
	public static final int SUCCESS = 0;
}
