/*
 * Holds a day number with two lists of period objects. The getters return the stored lists
 * themselves, so changes made through them alter this object.
 */
package com.melnovio.core.snowforecast;

import java.util.ArrayList;

public class DayPeriods {
	
	private int day;
	
	private ArrayList<PeriodObject> Periods;
	
	private ArrayList<TPeriodObject> TPeriods;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public ArrayList<PeriodObject> getPeriods() {
		return Periods;
	}

	public void setPeriods(ArrayList<PeriodObject> periods) {
		Periods = periods;
	}

	public ArrayList<TPeriodObject> getTPeriods() {
		return TPeriods;
	}

	public void setTPeriods(ArrayList<TPeriodObject> tPeriods) {
		TPeriods = tPeriods;
	}
	
	


}
