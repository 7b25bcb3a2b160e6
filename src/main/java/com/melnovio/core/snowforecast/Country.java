/*
 * Plain data holder for a country with getters and setters. The constructor sets only the name and
 * the ISO string, so the int fields start at 0 and the other strings start as null.
 */
package com.melnovio.core.snowforecast;

public class Country {
	private String name;                //holds country name
    /**
     * Not set by the constructor, so it stays 0 until setIcon is called.
     */
    private int icon;                   //holds id of icons
    private int country_id;
    private int active_resorts_count;
    private int continent_id;    
    private String url_part;
    private String iso_country_iso;         //holds iso string
    private String isoString;
	private int id;
    
    /**
     * The second argument, though named icon, is stored in isoString; CountriesFragment passes the
     * flag image name from Utils here. The int icon field is left untouched.
     */
    public Country (String name, String icon){
    	setName(name);
    	setIsoString(icon);
    }    
    

	public int getId() {
		return id;
	}

	public String getIsoString() {
		return isoString;
	}

	public void setIsoString(String isoString) {
		this.isoString = isoString;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getCountry_id() {
		return country_id;
	}

	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}

	public int getActive_resorts_count() {
		return active_resorts_count;
	}

	public void setActive_resorts_count(int active_resorts_count) {
		this.active_resorts_count = active_resorts_count;
	}

	public int getContinent_id() {
		return continent_id;
	}

	public void setContinent_id(int continent_id) {
		this.continent_id = continent_id;
	}

	public String getUrl_part() {
		return url_part;
	}

	public void setUrl_part(String url_part) {
		this.url_part = url_part;
	}

	public String getIso_country_iso() {
		return iso_country_iso;
	}

	public void setIso_country_iso(String iso_country_iso) {
		this.iso_country_iso = iso_country_iso;
	}

	public void setId(int id) {
		this.id = id;
	}
}
