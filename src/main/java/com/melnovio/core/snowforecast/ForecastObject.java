/*
 * Holds one downloaded forecast: its ID, resort id, issue time split into separate string parts,
 * download date and two lists of DayPeriods. Every member is a plain getter or setter, so the
 * object only carries data that other code fills in and reads. Setters store the given reference
 * directly, so the lists are shared with the caller and changes to them show through.
 */
package com.melnovio.core.snowforecast;

import java.util.ArrayList;

public class ForecastObject {
	private int ID;
	private int resort_id;
	/**
	 * The issue time is kept as separate strings (GMT, am/pm, year, month, date, day of week,
	 * hour) and is never combined here.
	 */
	private String gmtissued;
	private String issuedampm;
	private String issuedyear;
	private String issuedmonth;
	private String issueddate;
	private String issueddow;
	private String issuedhr;
	private String DownloadDate;

	/**
	 * Both lists stay null until their setters are called.
	 */
	private ArrayList<DayPeriods> periods;
	private ArrayList<DayPeriods> tPeriods;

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

	public String getGmtissued() {
		return gmtissued;
	}

	public void setGmtissued(String gmtissued) {
		this.gmtissued = gmtissued;
	}

	public String getIssuedampm() {
		return issuedampm;
	}

	public void setIssuedampm(String issuedampm) {
		this.issuedampm = issuedampm;
	}

	public String getIssuedyear() {
		return issuedyear;
	}

	public void setIssuedyear(String issuedyear) {
		this.issuedyear = issuedyear;
	}

	public String getIssuedmonth() {
		return issuedmonth;
	}

	public void setIssuedmonth(String issuedmonth) {
		this.issuedmonth = issuedmonth;
	}

	public String getIssueddate() {
		return issueddate;
	}

	public void setIssueddate(String issueddate) {
		this.issueddate = issueddate;
	}

	public String getIssueddow() {
		return issueddow;
	}

	public void setIssueddow(String issueddow) {
		this.issueddow = issueddow;
	}

	public String getIssuedhr() {
		return issuedhr;
	}

	public void setIssuedhr(String issuedhr) {
		this.issuedhr = issuedhr;
	}

	public ArrayList<DayPeriods> getPeriods() {
		return periods;
	}

	/**
	 * The caller's list is stored without copying, so later changes to that list are seen through
	 * getPeriods.
	 */
	public void setPeriods(ArrayList<DayPeriods> periods) {
		this.periods = periods;
	}

	public ArrayList<DayPeriods> gettPeriods() {
		return tPeriods;
	}

	public void settPeriods(ArrayList<DayPeriods> tPeriods) {
		this.tPeriods = tPeriods;
	}

	public String getDownloadDate() {
		return DownloadDate;
	}

	public void setDownloadDate(String downloadDate) {
		this.DownloadDate = downloadDate;
	}
}
