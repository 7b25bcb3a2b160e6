/*
 * Holds one weather observation linked to a resort, with plain getters and setters for each field.
 * The observation values are all kept as Strings, so any number parsing, unit conversion or colour
 * parsing is left to callers. Only id and resortID are ints, and they read 0 until they are set.
 */
package com.melnovio.core.snowforecast;

public class MetarObject {

	/**
	 * A record id, kept apart from resortID, which names the resort the observation belongs to.
	 */
	private int id;
	private int resortID;
	
	/**
	 * date and time are stored apart from odate and otime, and nothing here keeps the two pairs in
	 * step.
	 */
	private String date;
	private String time;
	private String symbol;
	private String weather;
	private String temp;
	/**
	 * Stored as given, with no format check, like every other field.
	 */
	private String tempcolhex;
	private String windsymbol;
	private String windphrase;
	private String wdir;	
	private String wspd;
	private String vis;
	private String lowcloud;
	private String midcloud;
	private String highcloud;
	private String heightmetar;	
	private String distmetar;
	private String name;
	private String filename;
	private String country;
	private String odate;
	private String otime;
	
	
	
	public String getOtime()
	{
		return this.otime;
	}
	
	/**
	 * Setters accept any value, null included, and never validate, so a getter returns null for
	 * any String field never set.
	 */
	public void setOtime(String otime)
	{
		this.otime = otime;
	}
	
	public String getSymbol()
	{
		return this.symbol;
	}
	
	public void setSymbol(String symbol)
	{
		this.symbol = symbol;
	}
	
	public String getDate()
	{
		return this.date;
	}
	
	public void setDate(String date)
	{
		this.date = date;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getDistmetar()
	{
		return this.distmetar;
	}
	
	public void setDistmetar(String distmetar)
	{
		this.distmetar = distmetar;
	}
	
	public String getTemp()
	{
		return this.temp;
	}
	
	public void setTemp(String temp)
	{
		this.temp = temp;
	}
	
	public String getWspd()
	{
		return this.wspd;
	}
	
	public void setWspd(String wspd)
	{
		this.wspd = wspd;
	}
	
	public String getFilename()
	{
		return this.filename;
	}
	
	public void setFilename(String filename)
	{
		this.filename = filename;
	}
	
	public String getCountry()
	{
		return this.country;
	}
	
	public void setCountry(String country)
	{
		this.country = country;
	}
	
	public String getOdate()
	{
		return this.odate;
	}
	
	public void setOdate(String odate)
	{
		this.odate = odate;
	}
	
	public String getWdir()
	{
		return this.wdir;
	}
	
	public void setWdir(String wdir)
	{
		this.wdir = wdir;
	}

	public String getTime()
	{
		return this.time;
	}
	
	public void setTime(String time)
	{
		this.time = time;
	}
	
	public String getWeather(){
		return this.weather;
	}
	
	public void setWeather(String weather){
		this.weather = weather;
	}
	
	public String getHeightmetar()
	{
		return this.heightmetar;
	}
	
	public void setHeightmetar(String heightmetar)
	{
		this.heightmetar = heightmetar;
	}
	
	public String getLowcloud()
	{
		return this.lowcloud;
	}
	
	public void setLowcloud(String lowcloud)
	{
		this.lowcloud = lowcloud;
	}
	
	public String getWindsymbol()
	{
		return this.windsymbol;
	}
	
	public void setWindsymbol(String windsymbol)
	{
		this.windsymbol = windsymbol;
	}
	
	public String getWindphrase()
	{
		return this.windphrase;
	}
	
	public void setWindphrase(String Windphrase)
	{
		this.windphrase = Windphrase;
	}
	
	public String getHighcloud()
	{
		return this.highcloud;
	}
	
	public void setHighcloud(String highcloud)
	{
		this.highcloud = highcloud;
	}
	
	public String getTempcolhex()
	{
		return this.tempcolhex;
	}
	
	public void setTempcolhex(String Tempcolhex)
	{
		this.tempcolhex = Tempcolhex;
	}
	
	
	public String getVis()
	{
		return this.vis;
	}
	
	public void setVis(String vis)
	{
		this.vis = vis;
	}

	public String getMidcloud()
	{
		return this.midcloud;
	}
	
	public void setMidcloud(String midcloud)
	{
		this.midcloud = midcloud;
	}
	
	public int getId()
	{
		return this.id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public int getResortID()
	{
		return this.resortID;
	}
	
	public void setResortID(int resortid)
	{
		this.resortID = resortid;
	}
}
