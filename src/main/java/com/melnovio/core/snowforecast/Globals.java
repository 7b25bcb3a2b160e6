/*
 * Keeps process-wide state in static fields: a DatabaseHelper, preference key strings, the current
 * forecast and resort, coordinates and a Context. Because every field is static, any setter call
 * changes what all later callers in the process read. Object fields are null, and coordinates are
 * 0.0, until something sets them. The key strings can be changed through setters, so code that
 * reads a key after a change uses the new key.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;

import java.util.ArrayList;

public class Globals {
	private static DatabaseHelper dbHelper;

	/**
	 * Key names for stored settings. Each has a getter and setter, so the default here holds only
	 * until a setter replaces it.
	 */
	private static String usernameKey = "snowforecast.username";
	private static String passwordKey = "snowforecast.password";

	private static String metricKey = "snowforecast.metric";
	private static String imperialKey = "snowforecast.imperial";

	private static String pisteKey = "snowforecast.piste";
	private static String webcamKey = "snowforecast.webcam";

	private static String unitKey = "snowforecast.unit";

	private static String userSuccessStatusKey = "snowforecast.success";

	private static String lastTimeKey = "snowforecast.lasttime";
	
	private static String currentResortNameKey = "snowforecast.currentresortname";

	/**
	 * The forecast currently shown, written by both setForecastData and setCurrentForecastData.
	 */
	private static ForecastObject forecastData;

	/**
	 * Source of getHeights; while it is null, getHeights returns null.
	 */
	private static ResortObject resortObject;

	/**
	 * Default to 0.0 until set, which cannot be told apart from a real zero coordinate.
	 */
	private static double longitude, latitude;

	/**
	 * Context stored by setWeatherAct for static access elsewhere; null until set.
	 */
	private static Context weatherAct;

	public static DatabaseHelper getDbHelper() {
		return dbHelper;
	}

	public static void setDbHelper(DatabaseHelper dbHelper) {
		Globals.dbHelper = dbHelper;
	}

	public static String getUsernameKey() {
		return usernameKey;
	}

	public static void setUsernameKey(String usernameKey) {
		Globals.usernameKey = usernameKey;
	}

	public static String getPasswordKey() {
		return passwordKey;
	}

	public static void setPasswordKey(String passwordKey) {
		Globals.passwordKey = passwordKey;
	}

	/**
	 * Only forwards to setForecastData, so both setters write the same field.
	 */
	public static void setCurrentForecastData(ForecastObject forecastObject) {
		setForecastData(forecastObject);
	}

	public static ForecastObject getForecastData() {
		return forecastData;
	}

	public static void setForecastData(ForecastObject forecastData) {
		Globals.forecastData = forecastData;
	}

	public static ResortObject getResortObject() {
		return resortObject;
	}

	public static void setResortObject(ResortObject resortObject) {
		Globals.resortObject = resortObject;
	}

	/**
	 * Builds a new three-item list on each call in the order min, mid, max, for example [1200,
	 * 1800, 2400]. It returns null instead of an empty list when no resort is set, so callers must
	 * check for null.
	 */
	public static ArrayList<Integer> getHeights() {
		ArrayList<Integer> heights = null;
		if (resortObject != null) {
			heights = new ArrayList<Integer>();
			heights.add(resortObject.getRzmin());
			heights.add(resortObject.getRzmid());
			heights.add(resortObject.getRzmax());
		}
		return heights;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static void setLongitude(double longitude) {
		Globals.longitude = longitude;
	}

	public static double getLatitude() {
		return latitude;
	}

	public static void setLatitude(double latitude) {
		Globals.latitude = latitude;
	}

	public static String getMetricKey() {
		return metricKey;
	}

	public static void setMetricKey(String metricKey) {
		Globals.metricKey = metricKey;
	}

	public static String getImperialKey() {
		return imperialKey;
	}

	public static void setImperialKey(String imperialKey) {
		Globals.imperialKey = imperialKey;
	}

	public static String getUnitKey() {
		return unitKey;
	}

	public static void setUnitKey(String unitKey) {
		Globals.unitKey = unitKey;
	}

	public static String getUserSuccessStatusKey() {
		return userSuccessStatusKey;
	}

	public static void setUserSuccessStatusKey(String userSuccessStatusKey) {
		Globals.userSuccessStatusKey = userSuccessStatusKey;
	}

	public static Context getWeatherAct() {
		return weatherAct;
	}

	public static void setWeatherAct(Context context) {
		Globals.weatherAct = context;
	}

	public static String getPisteKey() {
		return pisteKey;
	}

	public static void setPisteKey(String pisteKey) {
		Globals.pisteKey = pisteKey;
	}

	public static String getCurrentResortNameKey() {
		return currentResortNameKey;
	}

	public static void setCurrentResortNameKey(String currentResortNameKey) {
		Globals.currentResortNameKey = currentResortNameKey;
	}

	public static String getWebcamKey() {
		return webcamKey;
	}

	public static void setWebcamKey(String webcamKey) {
		Globals.webcamKey = webcamKey;
	}

	public static String getLastTimeKey() {
		return lastTimeKey;
	}

	public static void setLastTimeKey(String lastTimeKey) {
		Globals.lastTimeKey = lastTimeKey;
	}
}
