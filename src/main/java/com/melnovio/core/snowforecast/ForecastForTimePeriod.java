/*
 * Carries everything known about one forecast time period as a plain mutable holder. Most
 * measurements are kept as ready-to-display strings, while the weather and wind icons are ints
 * that ForecastForTimePeriodAdapter passes to setImageResource as drawable resource ids. The
 * constructor sets every value at once, and setters may replace them later; nothing is validated
 * or converted. The adapter shows only the time period, weather icon, snow, rain, temperature,
 * wind temperature and freezing level.
 */
package com.melnovio.core.snowforecast;

public class ForecastForTimePeriod
{
	private String windFull;
	private String timePeriod;
	private boolean isNight;
	private int weatherIcon;
	private String snow;
	private String rain;
	private String temp;
	private int windIcon;
	private String windTemp;
	private String freezingLevel;
	private String dayName;
	private String sunrise;
	private String sunset;
	private String maxTempColour;
	private String minTempColor;
	
	/**
	 * The parameter order (night flag first, then time period and full wind text) differs from the
	 * field order. Most parameters are Strings, so a caller that swaps two of them still compiles
	 * and simply shows the wrong text in the row.
	 */
	public ForecastForTimePeriod(boolean isNight, String timePeriod, String windfull, int weatherIcon, String snow, String rain, String temp, int windIcon , String windTemp, String freezingLevel, String dayName, String sunrise, String sunset, String maxTempColour, String minTempColor){
		setWindFull(windfull);
		this.timePeriod = timePeriod;
		this.setNight(isNight);
		this.weatherIcon = weatherIcon;
		this.snow = snow;
		this.rain = rain;
		this.temp = temp;
		this.windIcon = windIcon;
		this.windTemp = windTemp;
		this.freezingLevel = freezingLevel;
		this.dayName = dayName;
		this.sunrise = sunrise;
		this.sunset = sunset;
		this.maxTempColour = maxTempColour;
		this.minTempColor = minTempColor;
	}

	//Getters and setters
	public String getSunset() {
		return sunset;
	}

	public void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public String getSunrise() {
		return sunrise;
	}

	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public String getDayName() {
		return dayName;
	}

	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

	public String getFreezingLevel() {
		return freezingLevel;
	}

	public void setFreezingLevel(String freezingLevel) {
		this.freezingLevel = freezingLevel;
	}

	/**
	 * This returns the windTemp field. The accessor names for wind temperature, rain and snow do
	 * not match their field names, so trace a value to the screen by its getter rather than its
	 * field.
	 */
	public String getWindC() {
		return windTemp;
	}

	public void setWindC(String windTemp) {
		this.windTemp = windTemp;
	}

	public int getWindIcon() {
		return windIcon;
	}

	public void setWindIcon(int windIcon) {
		this.windIcon = windIcon;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getRainmm() {
		return rain;
	}

	public void setRainmm(String rainmm) {
		this.rain = rainmm;
	}

	public String getSnowcm() {
		return snow;
	}

	public void setSnowcm(String snowcm) {
		this.snow = snowcm;
	}

	public int getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(int weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public String getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(String timePeriod) {
		this.timePeriod = timePeriod;
	}

	public String getWindFull() {
		return windFull;
	}

	public void setWindFull(String windFull) {
		this.windFull = windFull;
	}

	public String getMaxTempColour() {
		return maxTempColour;
	}

	public void setMaxTempColour(String maxTempColour) {
		this.maxTempColour = maxTempColour;
	}

	public String getMinTempColor() {
		return minTempColor;
	}

	public void setMinTempColor(String minTempColor) {
		this.minTempColor = minTempColor;
	}

	public boolean isNight() {
		return isNight;
	}

	public void setNight(boolean isNight) {
		this.isNight = isNight;
	}
	
	
}
