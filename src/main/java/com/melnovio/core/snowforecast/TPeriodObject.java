/*
 * Plain data holder for one forecast time period of a resort, tied to its resort and forecast by
 * two int ids and carrying a list of Elevation24Object entries. Getters and setters only store and
 * return values, with no checking or copying, so every field reads 0 or null until set.
 */
package com.melnovio.core.snowforecast;

import java.util.ArrayList;

public class TPeriodObject {
	
	private int ID;
	private int resort_id;
	/**
	 * Together with resort_id, this names the forecast that owns the period; nothing here enforces
	 * that the two agree.
	 */
	private int forecast_id;
	private String dayname;
	private String lcname;
	private String flevel;
	private String grey;
	private String ampmlabel;
	/**
	 * dom is an int while domend is a string, so comparing the two requires the caller to convert
	 * one of them.
	 */
	private int dom;
	private String sunrise;
	private String sunset;
	private String domend;
	private String name;
	private String ohr;
	private String lcdayname;
	private int tstampstart;
	/**
	 * Stays null until setElevations is called, so code that iterates it must handle null.
	 */
	private ArrayList<Elevation24Object> elevations;
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getResort_id() {
		return resort_id;
	}
	public void setResort_id(int resort_id) {
		this.resort_id = resort_id;
	}
	public int getForecast_id() {
		return forecast_id;
	}
	public void setForecast_id(int forecast_id) {
		this.forecast_id = forecast_id;
	}
	public String getDayname() {
		return dayname;
	}
	public void setDayname(String dayname) {
		this.dayname = dayname;
	}
	public String getLcname() {
		return lcname;
	}
	public void setLcname(String lcname) {
		this.lcname = lcname;
	}
	public String getFlevel() {
		return flevel;
	}
	public void setFlevel(String flevel) {
		this.flevel = flevel;
	}
	public String getGrey() {
		return grey;
	}
	public void setGrey(String grey) {
		this.grey = grey;
	}
	public String getAmpmlabel() {
		return ampmlabel;
	}
	public void setAmpmlabel(String ampmlabel) {
		this.ampmlabel = ampmlabel;
	}
	public int getDom() {
		return dom;
	}
	public void setDom(int dom) {
		this.dom = dom;
	}
	public String getSunrise() {
		return sunrise;
	}
	public void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}
	public String getSunset() {
		return sunset;
	}
	public void setSunset(String sunset) {
		this.sunset = sunset;
	}
	
	public String getDomend() {
		return domend;
	}
	public void setDomend(String domend) {
		this.domend = domend;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOhr() {
		return ohr;
	}
	public void setOhr(String ohr) {
		this.ohr = ohr;
	}
	public String getLcdayname() {
		return lcdayname;
	}
	public void setLcdayname(String lcdayname) {
		this.lcdayname = lcdayname;
	}
	public int getTstampstart() {
		return tstampstart;
	}
	public void setTstampstart(int tstampstart) {
		this.tstampstart = tstampstart;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from it changes this period's
	 * elevations.
	 */
	public ArrayList<Elevation24Object> getElevations() {
		return elevations;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getElevations.
	 */
	public void setElevations(ArrayList<Elevation24Object> elevations) {
		this.elevations = elevations;
	}
	
}
