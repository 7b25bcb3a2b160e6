/*
 * Plain data holder for one elevation's readings, with four int keys and eighteen String values.
 * Unlike Elevation24Object it is keyed by period_id instead of tperiod_id, and it adds lcwphrase,
 * wphrase, minchill, pmincolhex and pmincoltexthex.
 */
package com.melnovio.core.snowforecast;

public class ElevationObject {

	/**
	 * The int keys default to 0 and the Strings to null until their setters are called, so an
	 * unset key cannot be told apart from a stored 0.
	 */
	private int ID;
	private int period_id;
	private int forecast_id;
	private int resort_id;
	private String elevation;
	private String wind;
	private String phrase;
	private String wsymbol;
	private String windfull;
	private String lcwphrase;
	private String prec;
	private String wphrase;
	private String snow;
	/**
	 * min and max are Strings like every other reading, so callers must parse them before
	 * comparing. Compared as text, "10" sorts before "9".
	 */
	private String min;
	private String lcphrase;
	private String pmincolhex;
	private String maxcolhex;
	private String maxcoltexthex;
	private String max;
	private String symbol;
	private String minchill;
	private String pmincoltexthex;
	
	public int getID() {
		return ID;
	}
	/**
	 * None of the setters validate or trim, so values are kept exactly as supplied, including
	 * null.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	public int getPeriod_id() {
		return period_id;
	}
	public void setPeriod_id(int period_id) {
		this.period_id = period_id;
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
	public String getWind() {
		return wind;
	}
	public void setWind(String wind) {
		this.wind = wind;
	}
	public String getPhrase() {
		return phrase;
	}
	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}
	public String getWsymbol() {
		return wsymbol;
	}
	public void setWsymbol(String wsymbol) {
		this.wsymbol = wsymbol;
	}
	public String getWindfull() {
		return windfull;
	}
	public void setWindfull(String windfull) {
		this.windfull = windfull;
	}
	public String getLcwphrase() {
		return lcwphrase;
	}
	public void setLcwphrase(String lcwphrase) {
		this.lcwphrase = lcwphrase;
	}
	public String getPrec() {
		return prec;
	}
	public void setPrec(String prec) {
		this.prec = prec;
	}
	public String getWphrase() {
		return wphrase;
	}
	public void setWphrase(String wphrase) {
		this.wphrase = wphrase;
	}
	public String getSnow() {
		return snow;
	}
	public void setSnow(String snow) {
		this.snow = snow;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getLcphrase() {
		return lcphrase;
	}
	public void setLcphrase(String lcphrase) {
		this.lcphrase = lcphrase;
	}
	public String getPmincolhex() {
		return pmincolhex;
	}
	public void setPmincolhex(String pmincolhex) {
		this.pmincolhex = pmincolhex;
	}
	public String getMaxcolhex() {
		return maxcolhex;
	}
	public void setMaxcolhex(String maxcolhex) {
		this.maxcolhex = maxcolhex;
	}
	public String getMaxcoltexthex() {
		return maxcoltexthex;
	}
	public void setMaxcoltexthex(String maxcoltexthex) {
		this.maxcoltexthex = maxcoltexthex;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	public String getMinchill() {
		return minchill;
	}
	public void setMinchill(String minchill) {
		this.minchill = minchill;
	}
	public String getPmincoltexthex() {
		return pmincoltexthex;
	}
	public void setPmincoltexthex(String pmincoltexthex) {
		this.pmincoltexthex = pmincoltexthex;
	}
	
	
}
