/*
 * Plain data holder for one elevation's readings, with four int keys and fourteen String values.
 * Its getters and setters store and return values as given, with no checking.
 */
package com.melnovio.core.snowforecast;

public class Elevation24Object {
	
	/**
	 * The int keys default to 0 and the Strings to null until set, so an unset key reads the same
	 * as a stored 0.
	 */
	private int ID;
	private int tperiod_id;
	private int forecast_id;
	private int resort_id;
	private String elevation;
	/**
	 * Every reading, including max and min, stays a String. Callers must parse them for arithmetic
	 * and handle null or non-numeric text themselves.
	 */
	private String snow;
	private String prec;
	private String phrase;
	private String maxcolhex;
	private String wind;
	private String lcphrase;
	private String wsymbol;
	private String max;
	private String maxchill;
	private String maxcoltexthex;
	private String symbol;
	private String min;
	private String windfull;
	public int getID() {
		return ID;
	}
	/**
	 * Setters keep exactly what they receive, including null or empty strings.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	public int getTperiod_id() {
		return tperiod_id;
	}
	public void setTperiod_id(int tperiod_id) {
		this.tperiod_id = tperiod_id;
	}
	public int getForecast_id() {
		return forecast_id;
	}
	public void setForecast_id(int forecast_id) {
		this.forecast_id = forecast_id;
	}
	public int getResort_id() {
		return resort_id;
	}
	public void setResort_id(int resort_id) {
		this.resort_id = resort_id;
	}
	public String getElevation() {
		return elevation;
	}
	public void setElevation(String elevation) {
		this.elevation = elevation;
	}
	public String getSnow() {
		return snow;
	}
	public void setSnow(String snow) {
		this.snow = snow;
	}
	public String getPrec() {
		return prec;
	}
	public void setPrec(String prec) {
		this.prec = prec;
	}
	public String getPhrase() {
		return phrase;
	}
	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}
	public String getMaxcolhex() {
		return maxcolhex;
	}
	public void setMaxcolhex(String maxcolhex) {
		this.maxcolhex = maxcolhex;
	}
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getLcphrase() {
		return lcphrase;
	}
	public void setLcphrase(String lcphrase) {
		this.lcphrase = lcphrase;
	}
	public String getWsymbol() {
		return wsymbol;
	}
	public void setWsymbol(String wsymbol) {
		this.wsymbol = wsymbol;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public String getMaxchill() {
		return maxchill;
	}
	public void setMaxchill(String maxchill) {
		this.maxchill = maxchill;
	}
	public String getMaxcoltexthex() {
		return maxcoltexthex;
	}
	public void setMaxcoltexthex(String maxcoltexthex) {
		this.maxcoltexthex = maxcoltexthex;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getWindfull() {
		return windfull;
	}
	public void setWindfull(String windfull) {
		this.windfull = windfull;
	}

}
