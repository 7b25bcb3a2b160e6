/*
 * A mutable holder for one forecast period that is filled field by field through setters and read
 * back through getters. Nothing is validated or derived, so each getter returns exactly what the
 * last setter stored. Fields that were never set read 0 for the ints and null for the strings and
 * the elevation list, so a caller must set every field it later reads.
 */
package com.melnovio.core.snowforecast;

import java.util.ArrayList;

/**
 * One forecast period for a resort, with its min, mid and max data in elevations. Like
 * TPeriodObject, text fields are stored as given and ids default to 0.
 */
public class PeriodObject {

	private int ID;
	private int resort_id;
	private int forecast_id;
	private String pdomend;
	private String pdayname;
	private String psunset;
	private int pdom;
	private String pename;
	private String plcname;
	private String pflevel;
	private String plcdayname;
	/**
	 * ptstampstart and ptstampend are plain ints stored independently of each other; nothing
	 * relates one to the other.
	 */
	private int ptstampstart;
	private String pgrey;
	private String pname;
	private String described_time;
	private String psunrise;
	private int ptstampend;
	/**
	 * Stays null until setElevations is called.
	 */
	private ArrayList<ElevationObject> elevations;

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
	public String getPdomend() {
		return pdomend;
	}
	public void setPdomend(String pdomend) {
		this.pdomend = pdomend;
	}
	public void setPdayname(String pdayname) {
		this.pdayname = pdayname;
	}
	public String getPsunset() {
		return psunset;
	}
	public void setPsunset(String psunset) {
		this.psunset = psunset;
	}
	public int getPdom() {
		return pdom;
	}
	public void setPdom(int pdom) {
		this.pdom = pdom;
	}
	public void setPename(String pename) {
		this.pename = pename;
	}
	public String getPlcname() {
		return plcname;
	}
	public void setPlcname(String plcname) {
		this.plcname = plcname;
	}
	public String getPflevel() {
		return pflevel;
	}
	public void setPflevel(String pflevel) {
		this.pflevel = pflevel;
	}
	public String getPlcdayname() {
		return plcdayname;
	}
	public void setPlcdayname(String plcdayname) {
		this.plcdayname = plcdayname;
	}
	public int getPtstampstart() {
		return ptstampstart;
	}
	public void setPtstampstart(int ptstampstart) {
		this.ptstampstart = ptstampstart;
	}
	public String getPgrey() {
		return pgrey;
	}
	public void setPgrey(String pgrey) {
		this.pgrey = pgrey;
	}
	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public String getDescribed_time() {
		return described_time;
	}
	public void setDescribed_time(String described_time) {
		this.described_time = described_time;
	}
	public String getPsunrise() {
		return psunrise;
	}
	public void setPsunrise(String psunrise) {
		this.psunrise = psunrise;
	}
	public int getPtstampend() {
		return ptstampend;
	}
	public void setPtstampend(int ptstampend) {
		this.ptstampend = ptstampend;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes made through it change this
	 * period's elevations.
	 */
	public ArrayList<ElevationObject> getElevations() {
		return elevations;
	}
	/**
	 * Keeps the caller's list by reference, so later edits to that list show through
	 * getElevations.
	 */
	public void setElevations(ArrayList<ElevationObject> elevations) {
		this.elevations = elevations;
	}
}
