/*
 * Holds one resort's snow-finder results. For each of five conditions (ns, p, sif, ms, sbz) it
 * keeps the nearest matching resort's name and its distance as text, plus a file or link field for
 * four of them. The class is plain getters and setters with no checks, so any field may be null.
 * SnowFinderActivity looks resorts up by the name fields and displays the distance fields,
 * converted to miles when the imperial unit is set.
 */
package com.melnovio.core.snowforecast;

public class SnowFinderObject {

	/**
	 * ID is this record's own key, and resort_id is the resort the results belong to.
	 */
	private int ID;
	private int resort_id;

	/**
	 * Distances are shown with a unit appended and, for the imperial unit, are passed as
	 * kilometres to UnitConverter.
	 */
	private String ns_distmin;
	private String ns_nearest;
	private String p_distmin;

	/**
	 * The link and file fields are not read by SnowFinderActivity.
	 */
	private String p_nearest_link;
	private String p_nearest;
	private String sif_nearest_file;
	private String sif_dist;
	private String sif_nearest;

	private String ms_nearest_file;
	private String ms_dist;
	private String ms_nearest;
	private String sbz_nearest_file;
	private String sbz_dist;
	private String sbz_nearest;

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

	public String getNs_distmin() {
		return ns_distmin;
	}

	public void setNs_distmin(String ns_distmin) {
		this.ns_distmin = ns_distmin;
	}

	public String getNs_nearest() {
		return ns_nearest;
	}

	public void setNs_nearest(String ns_nearest) {
		this.ns_nearest = ns_nearest;
	}

	public String getP_distmin() {
		return p_distmin;
	}

	public void setP_distmin(String p_distmin) {
		this.p_distmin = p_distmin;
	}

	public String getP_nearest_link() {
		return p_nearest_link;
	}

	public void setP_nearest_link(String p_nearest_link) {
		this.p_nearest_link = p_nearest_link;
	}

	public String getP_nearest() {
		return p_nearest;
	}

	public void setP_nearest(String p_nearest) {
		this.p_nearest = p_nearest;
	}

	public String getSif_nearest_file() {
		return sif_nearest_file;
	}

	public void setSif_nearest_file(String sif_nearest_file) {
		this.sif_nearest_file = sif_nearest_file;
	}

	public String getSif_dist() {
		return sif_dist;
	}

	public void setSif_dist(String sif_dist) {
		this.sif_dist = sif_dist;
	}

	public String getSif_nearest() {
		return sif_nearest;
	}

	public void setSif_nearest(String sif_nearest) {
		this.sif_nearest = sif_nearest;
	}

	public String getMs_nearest_file() {
		return ms_nearest_file;
	}

	public void setMs_nearest_file(String ms_nearest_file) {
		this.ms_nearest_file = ms_nearest_file;
	}

	public String getMs_dist() {
		return ms_dist;
	}

	public void setMs_dist(String ms_dist) {
		this.ms_dist = ms_dist;
	}

	public String getMs_nearest() {
		return ms_nearest;
	}

	public void setMs_nearest(String ms_nearest) {
		this.ms_nearest = ms_nearest;
	}

	public String getSbz_nearest_file() {
		return sbz_nearest_file;
	}

	public void setSbz_nearest_file(String sbz_nearest_file) {
		this.sbz_nearest_file = sbz_nearest_file;
	}

	public String getSbz_dist() {
		return sbz_dist;
	}

	public void setSbz_dist(String sbz_dist) {
		this.sbz_dist = sbz_dist;
	}

	public String getSbz_nearest() {
		return sbz_nearest;
	}

	public void setSbz_nearest(String sbz_nearest) {
		this.sbz_nearest = sbz_nearest;
	}

}
