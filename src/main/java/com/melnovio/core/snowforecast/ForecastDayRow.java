/*
 * An immutable holder for one day header. Its strings are returned unchanged; ForecastTest, for
 * example, expects a header to read "Tuesday 07:58 16:52".
 */
package com.melnovio.core.snowforecast;

/**
 * Row model for a forecast day header: the day name, sunrise and sunset.
 */
public class ForecastDayRow {
	private String dayName;
	private String sunrise;
	private String sunset;

	public ForecastDayRow(String dayName, String sunrise, String sunset) {
		this.dayName = dayName;
		this.sunrise = sunrise;
		this.sunset = sunset;
	}

	public String getDayName() {
		return dayName;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}
}
