/*
 * Plain data holder for one snow report of a resort: two int identifiers and twenty string values,
 * each reached only through its own getter and setter pair. No method checks, converts or links
 * values. Whatever a caller stores is returned unchanged, null included, and fields read as 0 or
 * null until set.
 */
package com.melnovio.core.snowforecast;

public class SnowReportObject {

	/**
	 * Row identifier of the report itself, separate from resort_id. It defaults to 0 when never
	 * set, which a caller cannot tell apart from a real id of 0.
	 */
	private int ID;
	/**
	 * Ties the report to its resort by number; nothing here checks that such a resort exists.
	 */
	private int resort_id;
	private String reps_comments;
	private String weather_conditions;
	/**
	 * Depths, temperature and lift counts are all kept as strings. A caller that needs arithmetic,
	 * such as comparing lifts_open with lifts_total, must parse them and handle non-numeric or
	 * null text itself.
	 */
	private String upper_depth;
	private String piste_state;
	private String temperature;
	private String weather_phrase;
	private String off_piste_snow;
	private String fresh_snow_depth;
	private String lower_depth;
	private String reporticon;
	private String lifts_total;
	private String lifts_open;
	/**
	 * Time values here and in last_snowed and date_reported are plain strings with no enforced
	 * format, so ordering them requires parsing by the caller.
	 */
	private String submitted;
	private String depth_at_max;
	private String last_snowed;
	private String reportlink;
	private String runs_to_resort;
	private String reportorigin;
	private String piste_phrase;
	private String date_reported;
	
	
	
	public int getID() {
		return ID;
	}
	/**
	 * The parameter name iD differs from the field name, so this assignment needs no this prefix.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	public int getResort_id() {
		return resort_id;
	}
	public void setResort_id(int resort_id) {
		this.resort_id = resort_id;
	}
	public String getReps_comments() {
		return reps_comments;
	}
	/**
	 * Text setters such as this one keep the reference as given, so an empty string and null stay
	 * distinct.
	 */
	public void setReps_comments(String reps_comments) {
		this.reps_comments = reps_comments;
	}
	public String getWeather_conditions() {
		return weather_conditions;
	}
	public void setWeather_conditions(String weather_conditions) {
		this.weather_conditions = weather_conditions;
	}
	public String getUpper_depth() {
		return upper_depth;
	}
	public void setUpper_depth(String upper_depth) {
		this.upper_depth = upper_depth;
	}
	public String getPiste_state() {
		return piste_state;
	}
	public void setPiste_state(String piste_state) {
		this.piste_state = piste_state;
	}
	public String getTemperature() {
		return temperature;
	}
	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}
	public String getWeather_phrase() {
		return weather_phrase;
	}
	public void setWeather_phrase(String weather_phrase) {
		this.weather_phrase = weather_phrase;
	}
	public String getOff_piste_snow() {
		return off_piste_snow;
	}
	public void setOff_piste_snow(String off_piste_snow) {
		this.off_piste_snow = off_piste_snow;
	}
	public String getFresh_snow_depth() {
		return fresh_snow_depth;
	}
	public void setFresh_snow_depth(String fresh_snow_depth) {
		this.fresh_snow_depth = fresh_snow_depth;
	}
	public String getLower_depth() {
		return lower_depth;
	}
	public void setLower_depth(String lower_depth) {
		this.lower_depth = lower_depth;
	}
	public String getReporticon() {
		return reporticon;
	}
	public void setReporticon(String reporticon) {
		this.reporticon = reporticon;
	}
	public String getLifts_total() {
		return lifts_total;
	}
	public void setLifts_total(String lifts_total) {
		this.lifts_total = lifts_total;
	}
	public String getLifts_open() {
		return lifts_open;
	}
	public void setLifts_open(String lifts_open) {
		this.lifts_open = lifts_open;
	}
	public String getSubmitted() {
		return submitted;
	}
	public void setSubmitted(String submitted) {
		this.submitted = submitted;
	}
	public String getDepth_at_max() {
		return depth_at_max;
	}
	public void setDepth_at_max(String depth_at_max) {
		this.depth_at_max = depth_at_max;
	}
	public String getLast_snowed() {
		return last_snowed;
	}
	public void setLast_snowed(String last_snowed) {
		this.last_snowed = last_snowed;
	}
	public String getReportlink() {
		return reportlink;
	}
	public void setReportlink(String reportlink) {
		this.reportlink = reportlink;
	}
	public String getRuns_to_resort() {
		return runs_to_resort;
	}
	public void setRuns_to_resort(String runs_to_resort) {
		this.runs_to_resort = runs_to_resort;
	}
	public String getReportorigin() {
		return reportorigin;
	}
	public void setReportorigin(String reportorigin) {
		this.reportorigin = reportorigin;
	}
	public String getPiste_phrase() {
		return piste_phrase;
	}
	public void setPiste_phrase(String piste_phrase) {
		this.piste_phrase = piste_phrase;
	}
	public String getDate_reported() {
		return date_reported;
	}
	public void setDate_reported(String date_reported) {
		this.date_reported = date_reported;
	}

}
