/*
 * Holds one resort's data as plain mutable fields, each read and written through a matching getter
 * and setter with no checks or conversion. Every field keeps its Java default (0, 0.0, false or
 * null) until its setter is called. ResortsForCountryFragment reads only the name and country ISO
 * from the objects the database helper returns. Forecast, snow report, snow finder and METAR data
 * are held by reference, so this object keeps no copies of them.
 */
package com.melnovio.core.snowforecast;

import java.util.ArrayList;

/**
 * This will represent a single resort's data.
 */
public class ResortObject {

    private String name;
    private int id;
    private String filename_part;
    private String english_name;
    /**
     * Numeric country key, kept separately from the string code in iso_country_iso;
     * ResortsForCountryFragment loads resorts by a country ID that it first looks up from a
     * country name.
     */
    private int country_id;
    private int location_type;
    /**
     * Stored exactly as given, with no range check for latitude or longitude.
     */
    private double lat;
    private double lon;
    private boolean WebCam;
    private String dynamicmap;
    private String staticmap;
    private String lmaparea;
    private String maparea;
    private int rzmin;
    private int rzmid;
    private int rzmax;
    /**
     * Null until setForecast is called, as are SnowReport, SnowFinder and Metars, so readers must
     * check before use.
     */
    private ForecastObject Forecast;
    private SnowReportObject SnowReport;
    private SnowFinderObject SnowFinder;
    /**
     * Nothing here computes this value; it is whatever the last setDistance stored, or 0.0 if it
     * was never set.
     */
    private double Distance;
    private String Snow_Access_Code;
    private String Weather_Access_Code;
    private String Members_Code;
    private ArrayList<MetarObject> Metars;
    private String iso_country_iso;
    /**
     * An int, so callers must round a fractional reading before calling setTemperatureNow. The
     * default 0 cannot be told apart from a real reading of zero.
     */
    private int temperatureNow;

    public int getTemperatureNow() {
        return temperatureNow;
    }

    public void setTemperatureNow(int temperatureNow) {
        this.temperatureNow = temperatureNow;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilename_part() {
        return filename_part;
    }

    public void setFilename_part(String filename_part) {
        this.filename_part = filename_part;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getIso_country_iso() {
        return iso_country_iso;
    }

    public void setIso_country_iso(String iso_country_iso) {
        this.iso_country_iso = iso_country_iso;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getLocation_type() {
        return location_type;
    }

    public void setLocation_type(int location_type) {
        this.location_type = location_type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * The boolean getter uses the "is" prefix rather than "get".
     */
    public boolean isWebCam() {
        return WebCam;
    }

    public void setWebCam(boolean webCam) {
        WebCam = webCam;
    }

    public String getDynamicmap() {
        return dynamicmap;
    }

    public void setDynamicmap(String dynamicmap) {
        this.dynamicmap = dynamicmap;
    }

    public String getStaticmap() {
        return staticmap;
    }

    public void setStaticmap(String staticmap) {
        this.staticmap = staticmap;
    }

    public String getLmaparea() {
        return lmaparea;
    }

    public void setLmaparea(String lmaparea) {
        this.lmaparea = lmaparea;
    }

    public String getMaparea() {
        return maparea;
    }

    public void setMaparea(String maparea) {
        this.maparea = maparea;
    }

    public int getRzmin() {
        return rzmin;
    }

    public void setRzmin(int rzmin) {
        this.rzmin = rzmin;
    }

    public int getRzmid() {
        return rzmid;
    }

    public void setRzmid(int rzmid) {
        this.rzmid = rzmid;
    }

    public int getRzmax() {
        return rzmax;
    }

    public void setRzmax(int rzmax) {
        this.rzmax = rzmax;
    }

    public ForecastObject getForecast() {
        return Forecast;
    }

    public void setForecast(ForecastObject forecast) {
        Forecast = forecast;
    }

    public SnowReportObject getSnowReport() {
        return SnowReport;
    }

    public void setSnowReport(SnowReportObject snowReport) {
        SnowReport = snowReport;
    }

    public SnowFinderObject getSnowFinder() {
        return SnowFinder;
    }

    public void setSnowFinder(SnowFinderObject snowFinder) {
        SnowFinder = snowFinder;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getSnow_Access_Code() {
        return Snow_Access_Code;
    }

    public void setSnow_Access_Code(String snow_Access_Code) {
        Snow_Access_Code = snow_Access_Code;
    }

    public String getWeather_Access_Code() {
        return Weather_Access_Code;
    }

    public void setWeather_Access_Code(String weather_Access_Code) {
        Weather_Access_Code = weather_Access_Code;
    }

    public String getMembers_Code() {
        return Members_Code;
    }

    public void setMembers_Code(String members_Code) {
        Members_Code = members_Code;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's data.
     */
    public ArrayList<MetarObject> getMetars() {
        return Metars;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show through getMetars.
     */
    public void setMetars(ArrayList<MetarObject> metars) {
        Metars = metars;
    }

}
