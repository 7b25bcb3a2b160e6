/*
 * Copies a prebuilt SQLite file of resorts and countries out of the app assets on first run, then
 * reads resort, country and favourite rows into model objects or plain string lists.
 * didGetForecastForResort takes one resort's downloaded JSON, updates that resort's row, deletes
 * its old forecast, period, elevation, snow report, snow finder and station rows, inserts the new
 * ones and returns the assembled object. openResortByName and openForecastForResort rebuild the
 * same tree from the tables. Every method shares one static database handle, set by openDataBase
 * or by any method that calls getWritableDatabase, so a method that uses the handle directly needs
 * one of those to have run first. Update times and each resort's latest tweet are kept in the
 * "snowforecast" shared preferences, not in tables.
 */
package com.melnovio.core.snowforecast;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate and onUpgrade do nothing here, because the schema and seed rows come from the copied
 * asset file and the version number passed to the framework is fixed at 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Static, and set only by the constructor from the framework's database path, so
	 * checkDataBase, copyDataBase and openDataBase need at least one DatabaseHelper to have been
	 * constructed first.
	 */
	private static String DB_PATH; 
	private static String DB_NAME = "SnowForecast.sqlite";
	/**
	 * Used only by fromISODateString; the pattern has a space between date and time and stops at
	 * minutes, so a string with a 'T' separator or seconds fails to parse or loses the extra part.
	 */
	public static String FORMAT_DATE_ISO = "yyyy-MM-dd HH:mm";
	/**
	 * One handle shared by all instances. Many methods overwrite it with getWritableDatabase,
	 * openDataBase sets it read-only, and methods that use it without reassigning it fail with a
	 * NullPointerException if neither has run yet.
	 */
	private static SQLiteDatabase myDataBase; 
	/**
	 * Static, so the context of the most recently constructed helper is the one used for assets
	 * and shared preferences by every instance.
	 */
	private static Context myContext;
	/**
	 * Day name of the forecast period being grouped in didGetForecastForResort. It is never reset,
	 * so its value carries from the period loop into the t-period loop and from one call to the
	 * next on the same instance.
	 */
	private String currentDay;
	/**
	 * Assigned inside didGetForecastForResort before the tweet is stored; needsUpdate and
	 * setUpdatedTime open their own preferences object instead of using this field.
	 */
	private SharedPreferences preferences;
	

	/**
	 * Passes version 1 and the fixed file name to SQLiteOpenHelper, then records the absolute path
	 * that checkDataBase and copyDataBase work on.
	 */
	public DatabaseHelper(Context context){
		super(context, DB_NAME, null, 1);
		myContext = context;
		// getDatabasePath gives the full path inside the app's private databases directory, which
		// is where copyDataBase writes the asset and where openDataBase reads it.
		DB_PATH = myContext.getDatabasePath(DB_NAME).toString();
		System.out.println(DB_PATH);
	}

	/**
	 * Reads every country ordered by name into Country objects; an empty table gives an empty
	 * list, not null. It queries the shared handle directly, so the database must already be open.
	 */
	public ArrayList<Country> openAllCountries(){
		ArrayList<Country> countries = new ArrayList<Country>();
		Country c;
		
		// Columns are read back by position, so the order in this SELECT must stay in step with
		// the index numbers in the loop below.
		String query = new String("SELECT ID,country_id,name,active_resorts_count,continent_id,url_part,iso_country_iso FROM Countries ORDER BY name ASC");
		
		Cursor result = myDataBase.rawQuery(query, null);
		 // moveToFirst returns false on an empty result, which skips the do-while entirely;
		 // without this guard the first getInt would run on an invalid row.
		 if (result.moveToFirst()) {   
	      do { 
	    	  // The two empty strings only satisfy the constructor; each field is then overwritten
	    	  // from the row.
	    	  c = new Country("", ""); 
	    	  c.setId(result.getInt(0));
	    	  c.setCountry_id(result.getInt(1));
	    	  c.setName(result.getString(2));
	    	  c.setActive_resorts_count(result.getInt(3));
	    	  c.setContinent_id(result.getInt(4));
	    	  c.setUrl_part(result.getString(5));
	    	  c.setIso_country_iso(result.getString(6));
	    	  countries.add(c);
	      } while (result.moveToNext());
		 }
		result.close();
		
		
		return countries;
		
	}
	
	
	/**
	 * Same row mapping as openAllCountries, restricted by a LIKE match on the name. The term is
	 * bound as given, so a caller wanting a partial match must add % wildcards itself; SQLite's
	 * LIKE ignores case for ASCII letters.
	 */
	private ArrayList<Country> openAllCountriesBySearch(String searchTerm){
		ArrayList<Country> countries = new ArrayList<Country>();
		Country c;
		
		String query = new String("SELECT ID,country_id,name,active_resorts_count,continent_id,url_part,iso_country_iso FROM Countries WHERE name LIKE ? ORDER BY name ASC");
		
		// Binding the term as a parameter keeps quotes in a country name from breaking the SQL
		// text.
		Cursor result = myDataBase.rawQuery(query, new String[]{searchTerm});
		 if (result.moveToFirst()) {   
	      do { 
	    	  c = new Country("", ""); 
	    	  c.setId(result.getInt(0));
	    	  c.setCountry_id(result.getInt(1));
	    	  c.setName(result.getString(2));
	    	  c.setActive_resorts_count(result.getInt(3));
	    	  c.setContinent_id(result.getInt(4));
	    	  c.setUrl_part(result.getString(5));
	    	  c.setIso_country_iso(result.getString(6));
	    	  countries.add(c);
	      } while (result.moveToNext());
		 }
		result.close();
		
		
		return countries;
		
	}
	
	/**
	 * Deletes every row of Countries; the result is true only when exactly one row was removed, so
	 * clearing a table of many rows, or an empty one, returns false.
	 */
	private boolean deleteCountries(){
		int done = myDataBase.delete("Countries", null, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * Reads every resort ordered by name. Seventeen columns are selected with ID last, at index
	 * 16, so the index used for each setter must match this column list.
	 */
	private ArrayList<ResortObject> openAllResorts(){
		ArrayList<ResortObject> resorts = new ArrayList<ResortObject>();
		ResortObject resort;
		
		// The column list here is the same one used by openResortsBySearch, openResortByCountry
		// and openFavouriteResortsForUser, whose loops use the same index mapping.
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,ID FROM Resorts ORDER BY name ASC");
		
		Cursor result = myDataBase.rawQuery(query, null);
		if (result.moveToFirst()) {   
			do { 
				resort = new ResortObject(); 
				resort.setId(result.getInt(16));
				resort.setName(result.getString(0));
				resort.setFilename_part(result.getString(1));
				resort.setEnglish_name(result.getString(2));
				resort.setIso_country_iso(result.getString(3));
				resort.setCountry_id(result.getInt(4));
				resort.setLocation_type(result.getInt(5));
				resort.setLat(result.getInt(6));
				resort.setLon(result.getInt(7));
				// The webcam column is compared as text: only the value "1" gives true, and any
				// other value, including SQL NULL which getString returns as null, gives false.
				resort.setWebCam("1".equals(result.getString(8)));
				resort.setDynamicmap(result.getString(9));
				resort.setStaticmap(result.getString(10));
				resort.setLmaparea(result.getString(11));
				resort.setMaparea(result.getString(12));
				resort.setRzmin(result.getInt(13));
				resort.setRzmid(result.getInt(14));
				resort.setRzmax(result.getInt(15));
				
				
				resorts.add(resort);
			} while (result.moveToNext());
		}
		result.close();
		
		return resorts;
	}

	/**
	 * Finds up to 20 resorts inside a fixed box of degrees around the given point and returns them
	 * sorted by rounded great-circle distance from that point, with each resort's distance stored
	 * on the object.
	 */
	public ArrayList<ResortObject> openNearestResorts(double latitude, double longitude){
		// Replaces the shared handle with a writable one, so this method also works when nothing
		// has opened the database yet.
		myDataBase = this.getWritableDatabase();
		ArrayList<ResortObject> resorts = new ArrayList<ResortObject>();
		ResortObject resort;
		
		// search box around the location, in degrees
		int longvar = 5;
		int latvar = 4; 
	
		// Example: latitude 46 and longitude 7 give the box lon between 2 and 12 and lat between
		// 42 and 50; both bounds are strict, so a resort exactly on an edge is left out.
		double longmin = longitude - longvar;
		double longmax = longitude + longvar;
		double latmin = latitude - latvar;
		double latmax = latitude + latvar;
		
		// The bounds are concatenated as Java double text into the SQL. LIMIT 20 is applied after
		// ORDER BY name, so the rows kept are the first 20 by name inside the box, and only those
		// are re-sorted by distance below.
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap, lmaparea,maparea,rzmin,rzmid,rzmax,ID  " +
				"FROM Resorts " +
				"WHERE lon > "+longmin+" AND lon < "+longmax+"  AND lat > "+latmin+" AND lat < "+latmax+" ORDER BY name limit 20");
		Cursor result = myDataBase.rawQuery(query, null);
		if (result.moveToFirst()) {   
	      do { 
	    	  
	    	 resort = new ResortObject(); 
	    	  resort.setId(result.getInt(16));
	    	  resort.setName(result.getString(0));
	    	  resort.setFilename_part(result.getString(1));
	    	  resort.setEnglish_name(result.getString(2));
	    	  resort.setIso_country_iso(result.getString(3));
	    	  resort.setCountry_id(result.getInt(4));
	    	  resort.setLocation_type(result.getInt(5));
	    	  // Latitude and longitude are read as doubles here, so the distance below works on
	    	  // the stored fractional coordinates.
	    	  resort.setLat(result.getDouble(6));
	    	  resort.setLon(result.getDouble(7));
	    	  resort.setWebCam("1".equals(result.getString(8)));
	    	  resort.setDynamicmap(result.getString(9));
	    	  resort.setStaticmap(result.getString(10));
	    	  resort.setLmaparea(result.getString(11));
	    	  resort.setMaparea(result.getString(12));
	    	  resort.setRzmin(result.getInt(13));
	    	  resort.setRzmid(result.getInt(14));
	    	  resort.setRzmax(result.getInt(15));
	    	  
	    	  // Each resort gets its distance from the caller's point now, since the sort below
	    	  // compares only this stored value.
	    	  resort.setDistance(getDistanceFromCurrentLocation(latitude, longitude, resort.getLat(), resort.getLon()));
	    	  
	    	  resorts.add(resort);
	      } while (result.moveToNext());
		}
		result.close();
		
		// Sorts ascending by distance; Collections.sort is stable, so resorts at the same rounded
		// distance keep the name order they came back in.
		Collections.sort(resorts, new Comparator<ResortObject>() {

			@Override
			public int compare(ResortObject r1, ResortObject r2) {
				return Double.compare(r1.getDistance(), r2.getDistance());
			}
		});
	
		
		return resorts;
	}
	
	/**
	 * Applies the spherical law of cosines: the cosine of the central angle is built from both
	 * latitudes and the longitude difference, turned into degrees, then scaled and rounded to a
	 * whole number.
	 */
	private double getDistanceFromCurrentLocation(double currentlat, double currentlon, double lat, double lon) {
		double theta = currentlon - lon;
		// Worked example: two points on the same meridian one degree of latitude apart give theta
		// 0, so the sum equals cos of one degree and acos below yields exactly that one-degree
		// angle.
		double dist = Math.sin(deg2rad(currentlat)) * Math.sin(deg2rad(lat)) + Math.cos(deg2rad(currentlat)) * Math.cos(deg2rad(lat)) * Math.cos(deg2rad(theta));
		// If rounding pushes the sum slightly above 1, as can happen for identical points, acos
		// returns NaN, and Math.round below turns NaN into 0.
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// The factor 60 times 1.1515 times 1.609344 is about 111.19 per degree, so the one-degree
		// example becomes 111; Math.round returns a long, which is widened back to double here.
		dist = Math.round((60* dist * 1.1515*1.609344)); 
 		return dist;   
	}

	/**
	 * Converts degrees to radians for Math.sin and Math.cos; rad2deg below is its inverse for the
	 * acos result.
	 */
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	
	/**
	 * Returns resorts whose name or filename_part matches the LIKE term, ordered by name, with the
	 * same row mapping as openAllResorts; wildcards are the caller's to supply.
	 */
	private ArrayList<ResortObject> openResortsBySearch(String searchTerm){
		ArrayList<ResortObject> resorts = new ArrayList<ResortObject>();
		ResortObject resort;
		
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,ID FROM Resorts WHERE name LIKE ? OR filename_part LIKE ? ORDER BY name ASC");
		
		// The same term is bound to both placeholders, so a row matching either column is returned
		// once.
		Cursor result = myDataBase.rawQuery(query, new String[]{searchTerm, searchTerm});
		if (result.moveToFirst()) {   
	      do { 
	    	  resort = new ResortObject(); 
	    	  resort.setId(result.getInt(16));
	    	  resort.setName(result.getString(0));
	    	  resort.setFilename_part(result.getString(1));
	    	  resort.setEnglish_name(result.getString(2));
	    	  resort.setIso_country_iso(result.getString(3));
	    	  resort.setCountry_id(result.getInt(4));
	    	  resort.setLocation_type(result.getInt(5));
	    	  resort.setLat(result.getInt(6));
	    	  resort.setLon(result.getInt(7));
	    	  resort.setWebCam("1".equals(result.getString(8)));
	    	  resort.setDynamicmap(result.getString(9));
	    	  resort.setStaticmap(result.getString(10));
	    	  resort.setLmaparea(result.getString(11));
	    	  resort.setMaparea(result.getString(12));
	    	  resort.setRzmin(result.getInt(13));
	    	  resort.setRzmid(result.getInt(14));
	    	  resort.setRzmax(result.getInt(15));
	    	  
	    	  resorts.add(resort);
	      } while (result.moveToNext());
		 }
		result.close();
		return resorts;
	}
	
	/**
	 * Returns every resort with the given country_id ordered by name; an id with no resorts gives
	 * an empty list.
	 */
	public ArrayList<ResortObject> openResortByCountry(int countryid){
		ArrayList<ResortObject> resorts = new ArrayList<ResortObject>();
		ResortObject resort;
		
		// The integer id is concatenated into the SQL; being an int it needs no quoting.
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,ID FROM Resorts " +
				"WHERE country_id = "+countryid+" ORDER BY name ASC");
		Cursor result = myDataBase.rawQuery(query, null);
		if (result.moveToFirst()) {   
	      do { 
	    	  resort = new ResortObject(); 
	    	  resort.setId(result.getInt(16));
	    	  resort.setName(result.getString(0));
	    	  resort.setFilename_part(result.getString(1));
	    	  resort.setEnglish_name(result.getString(2));
	    	  resort.setIso_country_iso(result.getString(3));
	    	  resort.setCountry_id(result.getInt(4));
	    	  resort.setLocation_type(result.getInt(5));
	    	  resort.setLat(result.getInt(6));
	    	  resort.setLon(result.getInt(7));
	    	  resort.setWebCam("1".equals(result.getString(8)));
	    	  resort.setDynamicmap(result.getString(9));
	    	  resort.setStaticmap(result.getString(10));
	    	  resort.setLmaparea(result.getString(11));
	    	  resort.setMaparea(result.getString(12));
	    	  resort.setRzmin(result.getInt(13));
	    	  resort.setRzmid(result.getInt(14));
	    	  resort.setRzmax(result.getInt(15));
	    	  
	    	  
	    	  resorts.add(resort);
	      } while (result.moveToNext());
		 }

		result.close();
		return resorts;
		
	}
	
	/**
	 * Returns the resorts whose id appears in the favourites rows for the given user, ordered by
	 * name, using the shared handle directly.
	 */
	private ArrayList<ResortObject> openFavouriteResortsForUser(String name){
		ArrayList<ResortObject> resorts = new ArrayList<ResortObject>();
		ResortObject resort;
		
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,ID FROM Resorts " +
				"WHERE id IN " +
				" (SELECT resort_id FROM favourites " +
				"WHERE user = ?) ORDER BY name ASC");
		
		// The user name is bound rather than concatenated, so it may contain quotes.
		Cursor result = myDataBase.rawQuery(query, new String[]{name});
		if (result.moveToFirst()) {   
	      do { 
	    	  resort = new ResortObject(); 
	    	  resort.setId(result.getInt(16));
	    	  resort.setName(result.getString(0));
	    	  resort.setFilename_part(result.getString(1));
	    	  resort.setEnglish_name(result.getString(2));
	    	  resort.setIso_country_iso(result.getString(3));
	    	  resort.setCountry_id(result.getInt(4));
	    	  resort.setLocation_type(result.getInt(5));
	    	  resort.setLat(result.getInt(6));
	    	  resort.setLon(result.getInt(7));
	    	  resort.setWebCam("1".equals(result.getString(8)));
	    	  resort.setDynamicmap(result.getString(9));
	    	  resort.setStaticmap(result.getString(10));
	    	  resort.setLmaparea(result.getString(11));
	    	  resort.setMaparea(result.getString(12));
	    	  resort.setRzmin(result.getInt(13));
	    	  resort.setRzmid(result.getInt(14));
	    	  resort.setRzmax(result.getInt(15));
	    	  
	    	  
	    	  resorts.add(resort);
	      } while (result.moveToNext());
		 }

		result.close();
		return resorts;
	}
	
	/**
	 * Looks up one resort's webcam flag by id; a missing resort and any stored value other than
	 * the text "1" both give false.
	 */
	public boolean isWebcamAvaliable(String resortID){
		String query = "SELECT webcam FROM Resorts WHERE id = ?";
		
		Cursor result = myDataBase.rawQuery(query, new String[]{resortID});
		// The cursor is closed on both paths before returning, since the early return would
		// otherwise skip the close below.
		if(result.moveToFirst()){
			if("1".equals(result.getString(0))){
				result.close();
				return true;
			}
		}
		result.close();
		return false;
	}
	
	/**
	 * Loads one resort by numeric id and attaches its forecast, snow report, snow finder and
	 * station lists; if no row matches, a blank ResortObject is returned rather than null.
	 */
	private ResortObject openResort(int resortID){
		
		ResortObject resort  = new ResortObject();
		
		String query = new String("SELECT name,filename_part,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,weatherGuestCode,snowGuestCode,guestCode " +
				"FROM Resorts " +
				"WHERE id = "+resortID);
		
		Cursor result = myDataBase.rawQuery(query, null);
		if (result.moveToFirst()) {   
			
			resort.setId(result.getInt(16));
			resort.setName(result.getString(0));
			resort.setFilename_part(result.getString(1));
			resort.setEnglish_name(result.getString(2));
			resort.setIso_country_iso(result.getString(3));
			resort.setCountry_id(result.getInt(4));
			resort.setLocation_type(result.getInt(5));
			resort.setLat(result.getInt(6));
			resort.setLon(result.getInt(7));
			resort.setWebCam("1".equals(result.getString(8)));
			resort.setDynamicmap(result.getString(9));
			resort.setStaticmap(result.getString(10));
			resort.setLmaparea(result.getString(11));
			resort.setMaparea(result.getString(12));
			resort.setRzmin(result.getInt(13));
			resort.setRzmid(result.getInt(14));
			resort.setRzmax(result.getInt(15));
			
			resort.setWeather_Access_Code(result.getString(16));
			resort.setSnow_Access_Code(result.getString(17));
			resort.setMembers_Code(result.getString(18));
			// The four nested lookups resolve the resort again through getResortIDAndFilename
			// using the name from column 0, so each runs its own query for the id instead of
			// reusing this row.
			resort.setForecast(openForecastForResort(result.getString(0)));
			resort.setSnowReport(openSnowReportForResort(result.getString(0)));
			resort.setSnowFinder(openSnowFinderForResort(result.getString(0)));
			resort.setMetars(openMetarForResort(result.getString(0)));
		}
		result.close();
		return resort;
	}
	
	/**
	 * Returns every stored station observation for the named resort as MetarObjects; the name must
	 * match the name column, because getResortIDAndFilename returns null otherwise and the get
	 * below then throws a NullPointerException.
	 */
	private ArrayList<MetarObject> openMetarForResort(String resortName) {
		ArrayList<MetarObject> mObj = new ArrayList<MetarObject>();
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resort_id = resortIDAndFile.get(0);
		// The id comes back from the database as text and is placed into the WHERE clause
		// unquoted.
		String whereClause = "resort_id = "+resort_id;
		myDataBase = this.getWritableDatabase();
		// A distinct query over 23 columns; index 1, resort_id, is fetched but not copied onto the
		// objects, which keep the resort id unset.
		Cursor result = myDataBase.query(true,"Metar", new String[]{"_id","resort_id","otime","symbol", "date","name","distmetar","temp","wspd","filename","country","odate","wdir","time","weather","heightmetar","lowcloud","windsymbol","windphrase","highcloud","tempcolhex","vis","midcloud"},
				whereClause, null, null, null, null, null);
		if (result.moveToFirst()) {   
			do {
				MetarObject metarObject = new MetarObject();
				int ID = result.getInt(0);
				String otime = result.getString(2);
				String symbol = result.getString(3);
				String date = result.getString(4);
				String name = result.getString(5);
				String distmetar = result.getString(6);
				String temp = result.getString(7);
				String wspd = result.getString(8);
				String filename = result.getString(9);
				String country = result.getString(10);
				String odate = result.getString(11);
				String wdir = result.getString(12);
				String time = result.getString(13);
				String weather = result.getString(14);
				String heightmetar = result.getString(15);
				String lowcloud = result.getString(16);
				String windsymbol = result.getString(17);
				String windphrase = result.getString(18);
				String highcloud = result.getString(19);
				String tempcolhex = result.getString(20);
				String vis = result.getString(21);
				String midcloud = result.getString(22);
											
				
				metarObject.setId(ID);
				metarObject.setOtime(otime);
				metarObject.setSymbol(symbol);
				metarObject.setDate(date);
				metarObject.setName(name);
				metarObject.setDistmetar(distmetar);
				metarObject.setTemp(temp);
				metarObject.setWspd(wspd);
				metarObject.setFilename(filename);
				metarObject.setCountry(country);
				metarObject.setOdate(odate);
				metarObject.setWdir(wdir);
				metarObject.setTime(time);
				metarObject.setWeather(weather);
				metarObject.setHeightmetar(heightmetar);
				metarObject.setLowcloud(lowcloud);
				metarObject.setWindsymbol(windsymbol);
				metarObject.setWindphrase(windphrase);
				metarObject.setHighcloud(highcloud);
				metarObject.setTempcolhex(tempcolhex);
				metarObject.setVis(vis);
				metarObject.setMidcloud(midcloud);


				mObj.add(metarObject);
			} while(result.moveToNext());
		}
		result.close();
		return mObj;
	}

	/**
	 * Inserts a new resort row from the object's fields. Any insert failure is swallowed and the
	 * same object is returned without an id being assigned in either case.
	 */
	private ResortObject saveResort(ResortObject resort){
		ContentValues insertValues = new ContentValues();
		
		insertValues.put("name", resort.getName());
		insertValues.put("filename_part", resort.getFilename_part());
		insertValues.put("english_name", resort.getEnglish_name());
		insertValues.put("iso_country_iso", resort.getIso_country_iso());
		insertValues.put("country_id", resort.getCountry_id());
		insertValues.put("location_type", resort.getLocation_type());
		insertValues.put("lat", resort.getLat());
		insertValues.put("lon", resort.getLon());
		insertValues.put("webcam", resort.isWebCam());
		insertValues.put("dynampicmap", resort.getDynamicmap());
		insertValues.put("staticmap", resort.getStaticmap());
		insertValues.put("lmaparea", resort.getLmaparea());
		insertValues.put("maparea", resort.getMaparea());
		insertValues.put("rzmin", resort.getRzmin());
		insertValues.put("rzmid", resort.getRzmid());
		insertValues.put("rzmax", resort.getRzmax());
		insertValues.put("weatherGuestCode", resort.getWeather_Access_Code());
		insertValues.put("snowGuestCode", resort.getSnow_Access_Code());
		insertValues.put("membersCode", resort.getMembers_Code());
		
		try {
			myDataBase = this.getWritableDatabase();
			// insertOrThrow raises on a constraint or SQL error, and the empty catch turns that
			// into a silent no-op.
			myDataBase.insertOrThrow("Resorts", null, insertValues);
		} catch (Exception e) {
		}
		return resort;
	}
	
	/**
	 * Clears the whole Resorts table; as with the other delete helpers, the result is true only
	 * when exactly one row was removed.
	 */
	private boolean deleteResorts(){
		int done = myDataBase.delete("Resorts", null, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
		
	}
	
	private Date getRecentForecastDate(int resortID){
		String query = "SELECT downloadDate FROM Forecasts WHERE resort_id ="+resortID+"ORDER BY downloadDate DESC LIMIT 1";
		String dateString = "";
		
		Cursor result = myDataBase.rawQuery(query, null);
		if (result.moveToFirst()){
			dateString = result.getString(0);
		}
		
		Date d = new Date(Integer.getInteger(dateString.substring(5, 6)),Integer.getInteger(dateString.substring(3, 4)),Integer.getInteger(dateString.substring(1, 2)));
		return d;
	}
	
	private ForecastObject updateForecast(ForecastObject forecast){
		return forecast;
	}
	
	private boolean deleteForecasts(){
		return false;
	}
	
	private boolean deletePeriods(){
		return false;
	}
	
	private void didGetResorts(JSONObject resortJSON){
		
	}
	
	private PeriodObject openClosestPeriodForResort(int resortID){
		return null;
	}
	
	private TPeriodObject openClosestTPeriodForResort(int resortID) {
		return null;
	}
	
	private boolean deleteElevationsForResort(int resortID){
		return false;
	}
	
	/**
	 * Deletes the Elevations rows whose resort_id matches; deletePeriodsForResort calls it after
	 * removing that resort's periods.
	 */
	private boolean deleteElevations(int resortID){
		int done = myDataBase.delete("Elevations", "resort_id = "+resortID, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean deleteElevations24ForResort(int resortID){
		int done = myDataBase.delete("Elevations24", "resort_id = "+resortID, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Deletes the Elevations24 rows whose resort_id matches; deleteTPeriodsForResort calls it
	 * after removing that resort's t-periods. True only when exactly one row went.
	 */
	private boolean deleteElevations24(int resortID){
		int done = myDataBase.delete("Elevations24", "resort_id = "+resortID, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isResortListDownloaded(){
		
		
		return false;
	}
	
	private boolean setResortListDownloaded(){
		return false;
	}
	
	private boolean isCountryListDownloaded(){
		return false;
	}
	
	
	/**
	 * Adds a Favourites row with only resort_id set; the result is true when the insert returns
	 * and false when it throws, for example on a constraint the table defines.
	 */
	public boolean addFavourite(int resortID){
		ContentValues insertValues = new ContentValues();
		
		insertValues.put("resort_id", resortID);
		
		boolean added = false;
		try {
			myDataBase = this.getWritableDatabase();
			myDataBase.insertOrThrow("Favourites", null, insertValues);
			// Set only after insertOrThrow returns, so an exception skips this assignment and the
			// method reports false.
			added = true;
		} catch (Exception e) {
		}
		return added;
		
	}
	
	/**
	 * Reports whether any Favourites row holds the given resort id, using a writable handle so it
	 * also works before openDataBase.
	 */
	public boolean checkFavouriteExists(int resortID){
		
		myDataBase = this.getWritableDatabase();	
		
		// The query already filters on resort_id, so the first row returned satisfies the
		// comparison below and the method returns true at once.
		Cursor result = myDataBase.rawQuery("SELECT _id, resort_id FROM Favourites WHERE resort_id = "+resortID,null);
		if(result.moveToFirst()){
				do{
				int resultInt = result.getInt(1);
				if(resultInt == resortID){
					result.close();
					return true;
					}
				} while(result.moveToNext());
		}
		result.close();
		return false;
	}
	
	/**
	 * Removes the favourite rows for the id through the shared handle; true only when exactly one
	 * row was deleted, so removing two duplicate rows, or none, gives false.
	 */
	public boolean deleteFavourite(int resortID){
		int done = myDataBase.delete("Favourites", "resort_id = "+resortID, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isPisteMapDownloadedForResort(int resortID){
		return false;
	}
	
	private boolean setPisteMap(int resortID){
		return false;
	}

	private boolean setUnitTypeForUser(){ return false;}
	

	/**
	 * Reads the first SnowFinder row for the named resort into a SnowFinderObject; with no row the
	 * object is returned empty rather than null, and an unknown name throws as in
	 * openMetarForResort.
	 */
	private SnowFinderObject openSnowFinderForResort(String resortName) {
		SnowFinderObject sfObj = new SnowFinderObject();
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resort_id = resortIDAndFile.get(0);
		String whereClause = "resort_id = "+resort_id;
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.query(true,"SnowFinder", new String[]{"_id","ns_distmin","ns_nearest", "p_distmin","p_nearest_link","p_nearest","sif_nearest_file","sif_dist","sif_nearest","ms_nearest_file","ms_dist","ms_nearest","sbz_nearest_file","sbz_dist","sbz_nearest"},
				whereClause, null, null, null, null, null);
		// Only the first row is used; saveForecast deletes a resort's SnowFinder rows before each
		// download, so normally at most one exists.
		if (result.moveToFirst()) {   
			int ID = result.getInt(0);
			String ns_distmin = result.getString(1);
			String ns_nearest = result.getString(2);
			String p_distmin = result.getString(3);
			String p_nearest_link = result.getString(4);
			String p_nearest = result.getString(5);
			String sif_nearest_file = result.getString(6);
			String sif_dist = result.getString(7);
			String sif_nearest = result.getString(8);
			String ms_nearest_file = result.getString(9);
			String ms_dist = result.getString(10);
			String ms_nearest = result.getString(11);
			String sbz_nearest_file = result.getString(12);
			String sbz_dist = result.getString(13);
			String sbz_nearest = result.getString(14);
				
			
			sfObj.setID(ID);
			sfObj.setNs_distmin(ns_distmin);
			sfObj.setNs_distmin(ns_distmin);
			sfObj.setP_distmin(p_distmin);
			sfObj.setNs_nearest(ns_nearest);
			sfObj.setP_nearest_link(p_nearest_link);
			sfObj.setP_nearest(p_nearest);
			sfObj.setSif_nearest_file(sif_nearest_file);
			sfObj.setSif_dist(sif_dist);
			sfObj.setSif_nearest(sif_nearest);
			sfObj.setMs_nearest_file(ms_nearest_file);
			sfObj.setMs_dist(ms_dist);
			sfObj.setMs_nearest(ms_nearest);
			sfObj.setSbz_nearest_file(sbz_nearest_file);
			sfObj.setSbz_dist(sbz_dist);
			sfObj.setSbz_nearest(sbz_nearest);
			
			
		}
		result.close();

		return sfObj;
		
	}

	/**
	 * Reads the first SnowReports row for the named resort; with no row the returned object is
	 * empty apart from nothing having been set, and the resort id is only filled in when a row
	 * exists.
	 */
	private SnowReportObject openSnowReportForResort(String resortName) {
		SnowReportObject resort_report = new SnowReportObject();
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resort_id = resortIDAndFile.get(0);
		String whereClause = "resort_id = "+resort_id;
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.query(true,"SnowReports", new String[]{"ID","reps_comments","weather_conditions", "upper_depth","piste_state","temperature","weather_phrase","off_piste_snow","fresh_snow_depth","lower_depth","reporticon","lifts_total","lifts_open","submitted","depth_at_max","last_snowed","reportlink","runs_to_resort","reportorigin","piste_phrase"},
				whereClause, null, null, null, null, null);
		if (result.moveToFirst()) {   
			int id = result.getInt(0);
			String reps_comments = result.getString(1);
			String weather_conditions = result.getString(2);
			String upper_depth = result.getString(3);
			String piste_state = result.getString(4);
			String temperature = result.getString(5);
			String weather_phrase = result.getString(6);
			String off_piste_snow = result.getString(7);
			String fresh_snow_depth = result.getString(8);
			String lower_depth = result.getString(9);
			String reporticon = result.getString(10);
			String lifts_total = result.getString(11);
			String lifts_open = result.getString(12);
			String submitted = result.getString(13);
			String depth_at_max = result.getString(14);
			String last_snowed = result.getString(15);
			String reportlink = result.getString(16);
			String runs_to_resort = result.getString(17);
			String reportorigin = result.getString(18);
			String piste_phrase = result.getString(19);

			resort_report.setID(id);
			// The id string from getResortIDAndFilename is parsed back to int; it is the id
			// column's text, so it holds digits.
			resort_report.setResort_id(Integer.parseInt(resort_id));
			resort_report.setReps_comments(reps_comments);
			resort_report.setWeather_conditions(weather_conditions);
			resort_report.setUpper_depth(upper_depth);
			resort_report.setPiste_state(piste_state);
			resort_report.setTemperature(temperature);
			resort_report.setWeather_phrase(weather_phrase);	
			resort_report.setOff_piste_snow(off_piste_snow);
			resort_report.setFresh_snow_depth(fresh_snow_depth);
			resort_report.setLower_depth(lower_depth);
			resort_report.setReporticon(reporticon);
			resort_report.setLifts_total(lifts_total);
			resort_report.setLifts_open(lifts_open);
			resort_report.setSubmitted(submitted);
			resort_report.setDepth_at_max(depth_at_max);
			resort_report.setLast_snowed(last_snowed);
			resort_report.setReportlink(reportlink);
			resort_report.setRuns_to_resort(runs_to_resort);
			resort_report.setReportorigin(reportorigin);
			resort_report.setPiste_phrase(piste_phrase);
			
		}
		result.close();

		return resort_report;
	}

	
	/**
	 * Inserts a country row and copies the new row id onto the object; an SQLException from the
	 * insert is swallowed and the object comes back with its id unchanged.
	 */
	public Country saveCountry(Country country){
		ContentValues insertValues = new ContentValues();
		
		insertValues.put("country_id", country.getCountry_id());
		insertValues.put("name", country.getName());
		insertValues.put("active_resorts_count", country.getActive_resorts_count());
		insertValues.put("continent_id", country.getContinent_id());
		insertValues.put("url_part", country.getUrl_part());
		insertValues.put("iso_country_iso", country.getIso_country_iso());
		
		myDataBase = this.getWritableDatabase();
		try {
			long returnLong = myDataBase.insertOrThrow("Countries", null, insertValues);
			// insertOrThrow returns the rowid as a long, narrowed to int here; ids above
			// Integer.MAX_VALUE would wrap.
			country.setId((int) returnLong);
		} catch(SQLException e){
		}
		
		return country;

	}

	
	/**
	 * Turns one resort's downloaded JSON into stored rows and a returned ResortObject. Order
	 * matters: the tweet goes to preferences, the resort row is updated and its id fetched,
	 * saveForecast deletes the old data and inserts the forecast, then periods, t-periods, snow
	 * report, snow finder and stations are saved, each child carrying ids from rows saved before
	 * it. Nothing runs in a transaction, so a JSONException partway leaves the deletes and inserts
	 * already done in place.
	 */
	public ResortObject didGetForecastForResort(JSONObject resortJSON, String resortName) throws JSONException{
		ResortObject resort = new ResortObject();
		// The name must match the Resorts name column; otherwise the lookup returns null and the
		// next line throws a NullPointerException before anything is written.
		ArrayList<String> resortIDAndFilename = getResortIDAndFilename(resortName);
		String resortID = resortIDAndFilename.get(0);
		String filenamepart = resortIDAndFilename.get(1);
		// Set before updateResort is called, because that UPDATE and its id lookup both match on
		// filename_part.
		resort.setFilename_part(filenamepart);
		JSONObject forecast, resort_info, snowfinder, metar, report, access_codes; 
		JSONArray periods, tperiods, tweet;
		// getJSONObject and getJSONArray throw JSONException when a key is missing or of the wrong
		// type, so these top-level sections are all required and a missing one aborts the method
		// here, before any database write.
		forecast = resortJSON.getJSONObject("forecast");
		periods = forecast.getJSONArray("periods");
		tperiods = forecast.getJSONArray("t_periods");
		resort_info = resortJSON.getJSONObject("resort_info");
		snowfinder = resortJSON.getJSONObject("snowfinder");
		tweet = resortJSON.getJSONArray("tweets");
		metar = resortJSON.getJSONObject("metar");
		JSONArray stations = metar.getJSONArray("stations"); 
		report = resortJSON.getJSONObject("report");
		access_codes = resortJSON.getJSONObject("access_codes");
		// The weather guest code comes from weather_maps, while both the snow guest code and the
		// members code come from snow_maps.
		JSONObject snow_access_codes = access_codes.getJSONObject("snow_maps");
		JSONObject weather_access_codes = access_codes.getJSONObject("weather_maps");
		String  weather_guests_code = weather_access_codes.getString("guests_code");
		String snow_guests_code = snow_access_codes.getString("guests_code");
		String members_code = snow_access_codes.getString("members_code");
		
		resort.setWeather_Access_Code(weather_guests_code);
		resort.setMembers_Code(members_code);
		resort.setSnow_Access_Code(snow_guests_code);
		
		// Only the exact text "yes" sets the flag; any other value, including "Yes", gives false.
		// A missing key throws JSONException.
		String webcam = resortJSON.getString("webcam");
		boolean webCamFlag = webcam.equals("yes");
		resort.setWebCam(webCamFlag);
		
		String tweet_body, tweet_publishedTime, tweet_authour, tweet_location, tweet_dist;
		// The whole tweet step sits in its own try so a missing, empty or badly formatted tweet
		// list is ignored and the rest of the forecast is still stored.
		try{
			preferences = myContext.getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			Utils.setContext(myContext);
			// The false flag is committed before anything is parsed, so if any later step in this
			// block throws, readers see tweet_exists false for this resort instead of trusting the
			// previous tweet's keys.
			editor.putBoolean(resortID+"tweet_exists",false).commit();
			
			// An empty tweets array makes getJSONObject(0) throw, which lands in the catch below
			// with the flag still false.
			JSONObject firstTweet = tweet.getJSONObject(0);
			tweet_dist = firstTweet.getString("distance");
			tweet_body = firstTweet.getString("body");
			tweet_publishedTime = firstTweet.getString("published_at_local");
			tweet_authour = firstTweet.getString("author_name");
			tweet_location = firstTweet.getString("location_name");
			StringBuilder sb = new StringBuilder(tweet_publishedTime);
			// With a three-digit millisecond field and an offset written as +hh:mm, index 26 is
			// the colon inside the offset, so +01:00 becomes +0100, the form the Z pattern letter
			// accepts. A shorter string makes deleteCharAt throw, which the catch absorbs.
			sb.deleteCharAt(26);
			tweet_publishedTime = sb.toString();
			// The stored published-time string is the one with the colon removed, and the parsed
			// epoch milliseconds are stored alongside it as a long.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			long dateL = sdf.parse(tweet_publishedTime).getTime();
			editor.putString(resortID+"tweet_distance", tweet_dist);
			editor.putString(resortID+"tweet_body", tweet_body);
			editor.putString(resortID+"tweet_publishedTime", tweet_publishedTime);
			// Every key is the resort id followed by a fixed suffix, and readers must use exactly
			// these spellings, including tweet_publshedTime_long and tweet_authour, or they will
			// not find the values.
			editor.putLong(resortID+"tweet_publshedTime_long", dateL);
			editor.putString(resortID+"tweet_authour", tweet_authour);
			editor.putString(resortID+"tweet_location", tweet_location);
			// Set to true only after all other values have been put, so the flag marks a complete
			// tweet; the commit writes the whole batch of edits.
			editor.putBoolean(resortID+"tweet_exists", true).commit();
			editor.commit();

		}catch(Exception e){ //No tweets
			
		}
		
		String dynamicmap, staticmap, lmaparea, maparea;
		int rzmin, rzmid, rzmax;
		dynamicmap = resort_info.getString("dynamicmap");
		staticmap = resort_info.getString("staticmap");
		lmaparea = resort_info.getString("lmaparea");
		maparea = resort_info.getString("maparea");
		// getInt accepts a number or a numeric string and throws JSONException otherwise, which
		// aborts before the resort row is updated.
		rzmin = resort_info.getInt("rzmin");
		rzmid = resort_info.getInt("rzmid");
		rzmax = resort_info.getInt("rzmax");
		
		resort.setDynamicmap(dynamicmap);
		resort.setStaticmap(staticmap);
		resort.setLmaparea(lmaparea);
		resort.setRzmin(rzmin);
		resort.setRzmid(rzmid);
		resort.setRzmax(rzmax);
		resort.setMaparea(maparea);
		
		// Writes the map fields and access codes onto the existing resort row and fills in the
		// resort's id, which the snow report and snow finder below take from this object.
		resort = updateResort(resort);
		
		String gmtissued, issuedampm, issueddow, issuedmonth, issuedyear, issueddate, issuedhr;
		gmtissued = forecast.getString("gmtissued");
		issuedampm = forecast.getString("issuedampm");
		issueddow = forecast.getString("issueddow");
		issuedmonth = forecast.getString("issuedmonth");
		issuedyear = forecast.getString("issuedyear");
		issueddate = forecast.getString("issueddate");
		issuedhr= forecast.getString("issuedhr");
		
		ForecastObject resort_forecast = new ForecastObject();
		// The resort id string from the database is parsed once here and reused for every period,
		// elevation and station object below.
		int resortIDInt = Integer.parseInt(resortID);
		resort_forecast.setResort_id(resortIDInt);
		
		resort_forecast.setGmtissued(gmtissued);
		resort_forecast.setIssuedampm(issuedampm);
		resort_forecast.setIssueddow(issueddow);
		resort_forecast.setIssuedmonth(issuedmonth);
		resort_forecast.setIssuedyear(issuedyear);
		resort_forecast.setIssueddate(issueddate);
		resort_forecast.setIssuedhr(issuedhr);
		// Uses the device's current date and default time zone for the download date, not the
		// forecast's issue date.
		Calendar c = Calendar.getInstance();
		String year = Integer.toString(c.get(Calendar.YEAR));
		year = year.substring(2);
		// Calendar.MONTH is zero-based, so one is added: the 5th of March is stored as "5/3/"
		// followed by the two-digit year, with no zero padding. This string is also passed to the
		// snow report as date_reported.
		resort_forecast.setDownloadDate(String.valueOf(c.get(Calendar.DAY_OF_MONTH))+"/"+(c.get(Calendar.MONTH)+1)+"/"+year);
		 
		// saveForecast first deletes this resort's old forecasts, periods, t-periods, elevations,
		// snow reports, snow finder rows and stations, then inserts the new forecast; its returned
		// id is what every period and elevation below records as forecast_id.
		resort_forecast = saveForecast(resort_forecast);
		
		//  P E R I O D S
		ElevationObject emin;
		ElevationObject emid;
		ElevationObject emax;
		JSONObject eminJSON, emidJSON, emaxJSON;
		ArrayList<DayPeriods> daysInForecast = new ArrayList<DayPeriods>();
		ArrayList<PeriodObject> periodObjectsForADay = new ArrayList<PeriodObject>();
		// Each period is saved first and then its three elevations, because the elevations need
		// the period's new row id.
		for (int i = 0; i < periods.length(); i++) {
			PeriodObject resort_period = new PeriodObject();
			JSONObject resort_periodJSON = periods.getJSONObject(i);
			// The day name drives the grouping into DayPeriods at the end of this loop.
			String thisDay = resort_periodJSON.getString("pdayname");

			 
			String  pdom_end = resort_periodJSON.getString("pdomend");
			String psunset = resort_periodJSON.getString("psunset");
			int  pdom = resort_periodJSON.getInt("pdom");
			String pename = resort_periodJSON.getString("pename");
			String plcname = resort_periodJSON.getString("plcname");
			String flevel = resort_periodJSON.getString("pflevel");
			String plcdayname = resort_periodJSON.getString("plcdayname");
			int ptstampstart = resort_periodJSON.getInt("ptstampstart");
			String pgrey = resort_periodJSON.getString("pgrey");
			String pname = resort_periodJSON.getString("pname");
			String described_time = resort_periodJSON.getString("described_time");
			String sunrise = resort_periodJSON.getString("psunrise");
			int ptstampend = resort_periodJSON.getInt("ptstampend");
			
			resort_period.setPdomend(pdom_end);
			resort_period.setPdayname(thisDay);
			resort_period.setPsunset(psunset);
			resort_period.setPdom(pdom);
			resort_period.setPename(pename);
			resort_period.setPlcname(plcname);
			resort_period.setPflevel(flevel);
			resort_period.setPlcdayname(plcdayname);
			resort_period.setPtstampstart(ptstampstart);
			resort_period.setPgrey(pgrey);	
			resort_period.setPname(pname);
			resort_period.setDescribed_time(described_time);
			resort_period.setPsunrise(sunrise);
			resort_period.setPtstampend(ptstampend);

			
			// Both ids come from the saved forecast, so a failed forecast insert leaves these with
			// whatever id the ForecastObject already held.
			resort_period.setResort_id(resort_forecast.getResort_id());
			resort_period.setForecast_id(resort_forecast.getID());
			
			// savePeriod returns the same object with its new rowid set, which the three
			// elevations read just below.
			resort_period = savePeriod(resort_period); 

			String eWind, ephrase, ewsymbol, eprec,
			ewphrase, esnow, emin_, eplcwphrase, eplcphrase, epmincolhex, emax_,
			epmaxcoltexthex, epsymbol, epmaxcolhex, epminchill, epmincoltexthex,elevation,ewindfull;
			
			//elevation min
			emin = new ElevationObject();	
			// Each period must carry min, mid and max objects, each with all of the keys read
			// below; a missing one throws JSONException and stops the method after this period row
			// was saved.
			eminJSON = resort_periodJSON.getJSONObject("min");
			elevation = "min";
			emin.setElevation(elevation);
			emin.setResort_id(resortIDInt);
			emin.setForecast_id(resort_forecast.getID());
			emin.setPeriod_id(resort_period.getID());
		
			eWind = eminJSON.getString("pwind");
			ephrase = eminJSON.getString("pphrase");
			ewsymbol = eminJSON.getString("pwsymbol");
			ewindfull = eminJSON.getString("pwindfull");
			eplcwphrase = eminJSON.getString("plcwphrase");
			eprec = eminJSON.getString("pprec");
			ewphrase = eminJSON.getString("pwphrase");
			esnow = eminJSON.getString("psnow");
			emin_ = eminJSON.getString("pmin");
			eplcphrase = eminJSON.getString("plcphrase");
			epmincolhex = eminJSON.getString("pmincolhex");
			epmaxcolhex = eminJSON.getString("pmaxcolhex");
			epmaxcoltexthex = eminJSON.getString("pmaxcoltexthex");
			// emin_ and emax_ hold the level's pmin and pmax values; the names refer to those
			// fields, not to the min or max elevation objects.
			emax_ = eminJSON.getString("pmax");
			epsymbol = eminJSON.getString("psymbol");
			epminchill = eminJSON.getString("pminchill");
			epmincoltexthex = eminJSON.getString("pmincoltexthex");
			
			emin.setWind(eWind);
			emin.setPhrase(ephrase);
			emin.setWsymbol(ewsymbol);
			emin.setWindfull(ewindfull);
			emin.setLcwphrase(eplcwphrase);
			emin.setPrec(eprec);
			emin.setWphrase(ewphrase);
			emin.setSnow(esnow);
			emin.setMin(emin_);
			emin.setLcphrase(eplcphrase);
			emin.setPmincolhex(epmincolhex);
			emin.setMaxcolhex(epmaxcolhex);
			emin.setMaxcoltexthex(epmaxcoltexthex);
			emin.setMax(emax_);
			emin.setSymbol(epsymbol);
			emin.setMinchill(epminchill);
			emin.setPmincoltexthex(epmincoltexthex);

			//elevation mid
			emid = new ElevationObject();	
			emidJSON = resort_periodJSON.getJSONObject("mid");
			elevation = "mid"; 
			emid.setElevation(elevation);
			emid.setResort_id(resortIDInt);
			emid.setPeriod_id(resort_period.getID());
			emid.setForecast_id(resort_forecast.getID());
			
			eWind = emidJSON.getString("pwind");
			ephrase = emidJSON.getString("pphrase");
			ewsymbol = emidJSON.getString("pwsymbol");
			ewindfull = emidJSON.getString("pwindfull");
			eplcwphrase = emidJSON.getString("plcwphrase");
			eprec = emidJSON.getString("pprec");
			ewphrase = emidJSON.getString("pwphrase");
			esnow = emidJSON.getString("psnow");
			emin_ = emidJSON.getString("pmin");
			eplcphrase = emidJSON.getString("plcphrase");
			epmincolhex = emidJSON.getString("pmincolhex");
			epmaxcolhex = emidJSON.getString("pmaxcolhex");
			epmaxcoltexthex = emidJSON.getString("pmaxcoltexthex");
			emax_ = emidJSON.getString("pmax");
			epsymbol = emidJSON.getString("psymbol");
			epminchill = emidJSON.getString("pminchill");
			epmincoltexthex = emidJSON.getString("pmincoltexthex");
			
			emid.setWind(eWind);
			emid.setPhrase(ephrase);
			emid.setWsymbol(ewsymbol);
			emid.setWindfull(ewindfull);
			emid.setLcwphrase(eplcwphrase);
			emid.setPrec(eprec);
			emid.setWphrase(ewphrase);
			emid.setSnow(esnow);
			emid.setMin(emin_);
			emid.setLcphrase(eplcphrase);
			emid.setPmincolhex(epmincolhex);
			emid.setMaxcolhex(epmaxcolhex);
			emid.setMaxcoltexthex(epmaxcoltexthex);
			emid.setMax(emax_);
			emid.setSymbol(epsymbol);
			emid.setMinchill(epminchill);
			emid.setPmincoltexthex(epmincoltexthex);
			
			//elevation max
			emax = new ElevationObject();	
			emaxJSON = resort_periodJSON.getJSONObject("max");
			elevation = "max"; 
			emax.setElevation(elevation);
			emax.setResort_id(resortIDInt);
			emax.setForecast_id(resort_forecast.getID());
			emax.setPeriod_id(resort_period.getID());


			eWind = emaxJSON.getString("pwind");
			ephrase = emaxJSON.getString("pphrase");
			ewsymbol = emaxJSON.getString("pwsymbol");
			ewindfull = emaxJSON.getString("pwindfull");
			eplcwphrase = emaxJSON.getString("plcwphrase");
			eprec = emaxJSON.getString("pprec");
			ewphrase = emaxJSON.getString("pwphrase");
			esnow = emaxJSON.getString("psnow");
			emin_ = emaxJSON.getString("pmin");
			eplcphrase = emaxJSON.getString("plcphrase");
			epmincolhex = emaxJSON.getString("pmincolhex");
			epmaxcolhex = emaxJSON.getString("pmaxcolhex");
			epmaxcoltexthex = emaxJSON.getString("pmaxcoltexthex");
			emax_ = emaxJSON.getString("pmax");
			epsymbol = emaxJSON.getString("psymbol");
			epminchill = emaxJSON.getString("pminchill");
			epmincoltexthex = emaxJSON.getString("pmincoltexthex");
			
			emax.setWind(eWind);
			emax.setPhrase(ephrase);
			emax.setWsymbol(ewsymbol);
			emax.setWindfull(ewindfull);
			emax.setLcwphrase(eplcwphrase);
			emax.setPrec(eprec);
			emax.setWphrase(ewphrase);
			emax.setSnow(esnow);
			emax.setMin(emin_);
			emax.setLcphrase(eplcphrase);
			emax.setPmincolhex(epmincolhex);
			emax.setMaxcolhex(epmaxcolhex);
			emax.setMaxcoltexthex(epmaxcoltexthex);
			emax.setMax(emax_);
			emax.setSymbol(epsymbol);
			emax.setMinchill(epminchill);
			emax.setPmincoltexthex(epmincoltexthex);
			
			// Saved after all three are filled, each getting its own rowid; a failed insert is
			// swallowed and the object keeps no id.
			emin = saveElevation(emin);
			emid = saveElevation(emid);
			emax = saveElevation(emax);
			
			ArrayList<ElevationObject> eobjs = new ArrayList<ElevationObject>();
			eobjs.add(emin);
			eobjs.add(emid);
			eobjs.add(emax);
			
			// The list order min, mid, max is kept in memory; when read back from the tables the
			// order comes from sorting on the elevation text instead.
			resort_period.setElevations(eobjs);

			// Only the first period ever seen on this instance seeds currentDay, since the field
			// is not cleared between downloads.
			if (currentDay == null || currentDay.equals("")){
				System.out.println("first day is" + thisDay);
				currentDay = thisDay;
			}
			// Consecutive periods with the same day name are collected together; a change of day
			// name closes the current group.
			if (currentDay.equals(thisDay)){
				periodObjectsForADay.add(resort_period);
			} else {
				// When a new day name appears, the list collected so far is wrapped in a
				// DayPeriods and appended, then a fresh list starts with the current period.
				DayPeriods dp = new DayPeriods();
				dp.setPeriods(periodObjectsForADay);
				daysInForecast.add(dp);
				periodObjectsForADay = new ArrayList<PeriodObject>();
				periodObjectsForADay.add(resort_period);
				currentDay = thisDay;
			}
		}
		// daysInForecast only holds groups closed by a later day change; the list still being
		// collected when the loop ends is not added to it.
		resort_forecast.setPeriods(daysInForecast); 
		  
		
		// T  P E R I O D S
		ArrayList<DayPeriods> daysInForecastT = new ArrayList<DayPeriods>();
		ArrayList<TPeriodObject> tperiodObjectsForADay = new ArrayList<TPeriodObject>();
		// Mirrors the period loop for the t_periods array: each t-period row is saved, then its
		// three Elevations24 rows carrying its new id, then it is grouped by day name.
		for (int i = 0; i < tperiods.length(); i++) {
			TPeriodObject tresort_period = new TPeriodObject();
			JSONObject tresort_periodJSON = tperiods.getJSONObject(i);
			// The grouping key here is the "dayname" field, compared against currentDay as left by
			// the period loop above.
			String thisDay = tresort_periodJSON.getString("dayname");
			String t_sunset = tresort_periodJSON.getString("sunset");
			int  t_dom = tresort_periodJSON.getInt("dom");
			String t_lcname = tresort_periodJSON.getString("lcname");
			String t_name = tresort_periodJSON.getString("name");
			String t_flevel = tresort_periodJSON.getString("flevel");
			String t_lcdayname = tresort_periodJSON.getString("lcdayname");
			int t_tstampstart = tresort_periodJSON.getInt("tstampstart");
			String t_grey = tresort_periodJSON.getString("grey");
			String t_sunrise = tresort_periodJSON.getString("sunrise");
			String ampmlabel = tresort_periodJSON.getString("ampmlabel");
			String ohr = tresort_periodJSON.getString("ohr");
			

			tresort_period.setDayname(thisDay);
			tresort_period.setSunset(t_sunset);
			tresort_period.setDom(t_dom);
			tresort_period.setLcname(t_lcname);	
			tresort_period.setName(t_name);
			tresort_period.setFlevel(t_flevel);
			tresort_period.setLcdayname(t_lcdayname);
			tresort_period.setTstampstart(t_tstampstart);
			tresort_period.setGrey(t_grey);
			tresort_period.setSunrise(t_sunrise);
			tresort_period.setAmpmlabel(ampmlabel);
			tresort_period.setOhr(ohr);
			
			tresort_period.setResort_id(resortIDInt);
			tresort_period.setForecast_id(resort_forecast.getID());
			
			
			// Saved before its elevations so that each Elevation24Object can record the new
			// tperiod_id.
			tresort_period = saveTPeriod(tresort_period); 
			
			String e24wind, e24phrase, e24wsymbol, e24prec,
			e24snow, e24lcphrase, e24max_, e24maxchill, e24symbol,
			e24maxcoltexthex, e24maxcolhex, elevation;
			
			//elevation min
			Elevation24Object e24min = new Elevation24Object();	
			JSONObject e24minJSON = tresort_periodJSON.getJSONObject("min");
			elevation = "min";
			e24min.setElevation(elevation);
			e24min.setResort_id(resortIDInt);
			e24min.setForecast_id(resort_forecast.getID());
			e24min.setTperiod_id(tresort_period.getID());
			
			// Each elevation level of a t-period has its own key set without the p prefix; a
			// missing key throws JSONException.
			e24snow = e24minJSON.getString("snow");
			e24prec = e24minJSON.getString("prec");
			e24phrase = e24minJSON.getString("phrase");
			e24maxcolhex = e24minJSON.getString("maxcolhex");
			e24wind = e24minJSON.getString("wind");
			e24lcphrase = e24minJSON.getString("lcphrase");			
			e24wsymbol = e24minJSON.getString("wsymbol");
			e24max_ = e24minJSON.getString("max");
			e24maxchill = e24minJSON.getString("maxchill");
			e24maxcoltexthex = e24minJSON.getString("maxcoltexthex");
			e24symbol = e24minJSON.getString("symbol");

			e24min.setSnow(e24snow);
			e24min.setPrec(e24prec);
			e24min.setPhrase(e24phrase);
			e24min.setMaxcolhex(e24maxcolhex);
			e24min.setWind(e24wind);
			e24min.setLcphrase(e24lcphrase);
			e24min.setWsymbol(e24wsymbol);
			e24min.setMax(e24max_);
			e24min.setMaxchill(e24maxchill);
			e24min.setMaxcoltexthex(e24maxcoltexthex);
			e24min.setSymbol(e24symbol);
			
			// Unlike the period loop, each Elevations24 row is inserted as soon as it is filled.
			e24min = saveElevation24(e24min);
			
			//elevation mid
			Elevation24Object e24mid = new Elevation24Object();	
			JSONObject e24midJSON = tresort_periodJSON.getJSONObject("mid");
			elevation = "mid";
			e24mid.setElevation(elevation);
			e24mid.setResort_id(resortIDInt);
			e24mid.setForecast_id(resort_forecast.getID());
			e24mid.setTperiod_id(tresort_period.getID());
			
			e24snow = e24midJSON.getString("snow");
			e24prec = e24midJSON.getString("prec");
			e24phrase = e24midJSON.getString("phrase");
			e24maxcolhex = e24midJSON.getString("maxcolhex");
			e24wind = e24midJSON.getString("wind");
			e24lcphrase = e24midJSON.getString("lcphrase");			
			e24wsymbol = e24midJSON.getString("wsymbol");
			e24max_ = e24midJSON.getString("max");
			e24maxchill = e24midJSON.getString("maxchill");
			e24maxcoltexthex = e24midJSON.getString("maxcoltexthex");
			e24symbol = e24midJSON.getString("symbol");
			
			e24mid.setSnow(e24snow);
			e24mid.setPrec(e24prec);
			e24mid.setPhrase(e24phrase);
			e24mid.setMaxcolhex(e24maxcolhex);
			e24mid.setWind(e24wind);
			e24mid.setLcphrase(e24lcphrase);
			e24mid.setWsymbol(e24wsymbol);
			e24mid.setMax(e24max_);
			e24mid.setMaxchill(e24maxchill);
			e24mid.setMaxcoltexthex(e24maxcoltexthex);
			e24mid.setSymbol(e24symbol);
			
			e24mid = saveElevation24(e24mid);

			//elevation max
			Elevation24Object e24max = new Elevation24Object();	
			JSONObject e24maxJSON = tresort_periodJSON.getJSONObject("max");
			elevation = "max";
			e24max.setElevation(elevation);
			e24max.setResort_id(resortIDInt);
			e24max.setForecast_id(resort_forecast.getID());
			e24max.setTperiod_id(tresort_period.getID());

			e24snow = e24maxJSON.getString("snow");
			e24prec = e24maxJSON.getString("prec");
			e24phrase = e24maxJSON.getString("phrase");
			e24maxcolhex = e24maxJSON.getString("maxcolhex");
			e24wind = e24maxJSON.getString("wind");
			e24lcphrase = e24maxJSON.getString("lcphrase");			
			e24wsymbol = e24maxJSON.getString("wsymbol");
			e24max_ = e24maxJSON.getString("max");
			e24maxchill = e24maxJSON.getString("maxchill");
			e24maxcoltexthex = e24maxJSON.getString("maxcoltexthex");
			e24symbol = e24maxJSON.getString("symbol");

			e24max.setSnow(e24snow);
			e24max.setPrec(e24prec);
			e24max.setPhrase(e24phrase);
			e24max.setMaxcolhex(e24maxcolhex);
			e24max.setWind(e24wind);
			e24max.setLcphrase(e24lcphrase);
			e24max.setWsymbol(e24wsymbol);
			e24max.setMax(e24max_);
			e24max.setMaxchill(e24maxchill);
			e24max.setMaxcoltexthex(e24maxcoltexthex);
			e24max.setSymbol(e24symbol);
			
			e24max = saveElevation24(e24max);
			
			ArrayList<Elevation24Object> televationsArrayList = new ArrayList<Elevation24Object>();
			televationsArrayList.add(e24min);
			televationsArrayList.add(e24mid);
			televationsArrayList.add(e24max);
			tresort_period.setElevations(televationsArrayList);  
						
			// currentDay is normally already set by the period loop, so this seeding only applies
			// when the periods array was empty on the first call.
			if(currentDay == null || currentDay.equals("")){
				currentDay = thisDay;
			}
			if (currentDay.equals(thisDay)){
				tperiodObjectsForADay.add(tresort_period);
			} else {
				DayPeriods dp = new DayPeriods();
				dp.setTPeriods(tperiodObjectsForADay);
				daysInForecastT.add(dp);
				tperiodObjectsForADay = new ArrayList<TPeriodObject>();
				tperiodObjectsForADay.add(tresort_period);
				currentDay = thisDay;
			}
			
		}
		// As with periods, the group still open when the loop ends is left out of daysInForecastT.
		resort_forecast.settPeriods(daysInForecastT); 
		

		// M E T A R
		ArrayList<MetarObject> resort_mobjs = new ArrayList<MetarObject>();
		JSONObject thismetar;
		// Station observations are only collected here; they are inserted later by saveMetar,
		// after the snow report and snow finder.
		for (int i =0; i < stations.length(); i++){
			MetarObject mo = new MetarObject();
			thismetar = stations.getJSONObject(i);
			String otime, symbol, date, name, distmetar, temp, wspd, filename, country, odate, 
			wdir, time, weather, heightmetar, lowcloud, windsymbol, windphrase, highcloud, tempcolhex, vis, midcloud;
			otime = thismetar.getString("otime");
			symbol = thismetar.getString("symbol");
			date = thismetar.getString("date");
			name = thismetar.getString("name");
			distmetar = thismetar.getString("distmetar");
			temp = thismetar.getString("temp");
			wspd = thismetar.getString("wspd");
			filename = thismetar.getString("filename");
			country = thismetar.getString("country");
			odate = thismetar.getString("odate");
			wdir = thismetar.getString("wdir");
			time = thismetar.getString("time");
			weather = thismetar.getString("weather");
			heightmetar = thismetar.getString("heightmetar");
			lowcloud = thismetar.getString("lowcloud");
			windsymbol = thismetar.getString("windsymbol");
			windphrase = thismetar.getString("windphrase");
			highcloud = thismetar.getString("highcloud");
			tempcolhex = thismetar.getString("tempcolhex");
			vis = thismetar.getString("vis");
			midcloud = thismetar.getString("midcloud");
			
			mo.setOtime(otime);
			mo.setSymbol(symbol);
			mo.setDate(date);
			mo.setName(name);
			mo.setDistmetar(distmetar);
			mo.setTemp(temp);
			mo.setWspd(wspd);
			mo.setFilename(filename);
			mo.setCountry(country);
			mo.setOdate(odate);
			mo.setWdir(wdir);
			mo.setTime(time);
			mo.setWeather(weather);
			mo.setHeightmetar(heightmetar);
			mo.setLowcloud(lowcloud);
			mo.setWindsymbol(windsymbol);
			mo.setWindphrase(windphrase);
			mo.setHighcloud(highcloud);
			mo.setTempcolhex(tempcolhex);
			mo.setVis(vis);
			mo.setMidcloud(midcloud);
			// Each station is tagged with the resort id so saveMetar can write it into resort_id,
			// which openMetarForResort filters on.
			mo.setResortID(resortIDInt);
			
			resort_mobjs.add(mo);
		}
		
		
		// S N O W R E P O R T
		SnowReportObject resort_report = new SnowReportObject(); 
		String reps_comments, weather_conditions, upper_depth,
		piste_state, temperature, weather_phrase, off_piste_snow, fresh_snow_depth, lower_depth,
		reporticon, lifts_total, lifts_open, submitted, 
		depth_at_max, last_snowed, reportlink, runs_to_resort, reportorigin, piste_phrase;
		
		// Every report field is required; a missing key throws JSONException after the forecast,
		// periods and t-periods are already stored.
		reps_comments = report.getString("reps_comments");
		weather_conditions = report.getString("weather_conditions");
		upper_depth = report.getString("upper_depth");
		piste_state = report.getString("piste_state");
		temperature = report.getString("temperature");
		weather_phrase = report.getString("weather_phrase");
		off_piste_snow = report.getString("off_piste_snow");
		fresh_snow_depth = report.getString("fresh_snow_depth");
		lower_depth = report.getString("lower_depth");
		reporticon = report.getString("reporticon");
		lifts_total = report.getString("lifts_total");
		lifts_open = report.getString("lifts_open");
		submitted = report.getString("submitted");
		depth_at_max = report.getString("depth_at_max");
		last_snowed = report.getString("last_snowed");
		reportlink = report.getString("reportlink");
		runs_to_resort = report.getString("runs_to_resort");
		reportorigin = report.getString("reportorigin");
		piste_phrase = report.getString("piste_phrase");

		
		resort_report.setReps_comments(reps_comments);
		resort_report.setWeather_conditions(weather_conditions);
		resort_report.setUpper_depth(upper_depth);
		resort_report.setPiste_state(piste_state);
		resort_report.setTemperature(temperature);
		resort_report.setWeather_phrase(weather_phrase);	
		resort_report.setOff_piste_snow(off_piste_snow);
		resort_report.setFresh_snow_depth(fresh_snow_depth);
		resort_report.setLower_depth(lower_depth);
		resort_report.setReporticon(reporticon);
		resort_report.setLifts_total(lifts_total);
		resort_report.setLifts_open(lifts_open);
		resort_report.setSubmitted(submitted);
		resort_report.setDepth_at_max(depth_at_max);
		resort_report.setLast_snowed(last_snowed);
		resort_report.setReportlink(reportlink);
		resort_report.setRuns_to_resort(runs_to_resort);
		resort_report.setReportorigin(reportorigin);
		resort_report.setPiste_phrase(piste_phrase);
		// The report is stamped with the same day/month/two-digit-year string stored as the
		// forecast's download date.
		resort_report.setDate_reported(resort_forecast.getDownloadDate());
		// This id was filled in by updateResort from the row matched on filename_part.
		resort_report.setResort_id(resort.getId());
		
		// S N O W Report
		resort_report = saveSnowReport(resort_report);
		
		//S N O W F I N D E R
		SnowFinderObject resort_snowfinder = new SnowFinderObject();
		// The resort id must be set before saving because saveSnowFinder writes it into resort_id,
		// the column openSnowFinderForResort filters on.
		resort_snowfinder.setResort_id(resort.getId());
		JSONObject report_based, next0to3day;
		JSONObject new_snow, powder;
		JSONObject snowisforecast, mostlysunny, staysbelowzero;
		String ns_distmin, ns_nearest, p_distmin, p_nearest_link, p_nearest, sif_nearest_file, sif_dist, sif_nearest,
		ms_nearest_file, ms_dist, ms_nearest, sbz_nearest_file, sbz_dist, sbz_nearest;
		// The snow finder JSON has two groups: report_based with newsnow and powder, and
		// next0to3day with snowisforecast, mostlysunny and staysbelowzero, each flattened into
		// prefixed fields.
		report_based = snowfinder.getJSONObject("report_based");
		new_snow = report_based.getJSONObject("newsnow");
		ns_distmin = new_snow.getString("distmin");
		ns_nearest = new_snow.getString("nearest");
		powder = report_based.getJSONObject("powder");
		p_distmin = powder.getString("distmin");
		p_nearest_link = powder.getString("nearest_link");
		p_nearest = powder.getString("nearest");
		resort_snowfinder.setNs_distmin(ns_distmin);
		resort_snowfinder.setNs_nearest(ns_nearest);
		resort_snowfinder.setP_distmin(p_distmin);
		resort_snowfinder.setP_nearest(p_nearest);
		resort_snowfinder.setP_nearest_link(p_nearest_link);
		
		next0to3day = snowfinder.getJSONObject("next0to3day");
		snowisforecast = next0to3day.getJSONObject("snowisforecast");
		sif_nearest_file = snowisforecast.getString("nearest_file");
		sif_dist = snowisforecast.getString("dist");
		sif_nearest = snowisforecast.getString("nearest");
		resort_snowfinder.setSif_nearest_file(sif_nearest_file);
		resort_snowfinder.setSif_dist(sif_dist);
		resort_snowfinder.setSif_nearest(sif_nearest);
		
		mostlysunny = next0to3day.getJSONObject("mostlysunny");
		ms_nearest_file = mostlysunny.getString("nearest_file");
		ms_dist = mostlysunny.getString("dist");
		ms_nearest = mostlysunny.getString("nearest");
		resort_snowfinder.setMs_dist(ms_dist);
		resort_snowfinder.setMs_nearest(ms_nearest);
		resort_snowfinder.setMs_nearest_file(ms_nearest_file);
		
		staysbelowzero = next0to3day.getJSONObject("staysbelowzero");
		sbz_nearest_file = staysbelowzero.getString("nearest_file");
		sbz_dist = staysbelowzero.getString("dist");
		sbz_nearest = staysbelowzero.getString("nearest");
		resort_snowfinder.setSbz_dist(sbz_dist);
		resort_snowfinder.setSbz_nearest(sbz_nearest);
		resort_snowfinder.setSbz_nearest_file(sbz_nearest_file);
		
		// The returned id is set on resort_snowfinder itself, so the object attached to the resort
		// below carries it.
		saveSnowFinder(resort_snowfinder);
		
		//ADD METAR
		resort_mobjs = saveMetar(resort_mobjs);
		
		// The returned resort holds the in-memory objects built above, not a fresh read from the
		// tables.
		resort.setSnowFinder(resort_snowfinder);
		resort.setSnowReport(resort_report);
		resort.setMetars(resort_mobjs);
		resort.setForecast(resort_forecast);
		return resort;
	}

	/**
	 * Inserts one Metar row per object and sets each object's id from the new rowid; a failed
	 * insert is skipped silently and the loop continues with the next station.
	 */
	private ArrayList<MetarObject> saveMetar(
			ArrayList<MetarObject> resort_mobjs) {
		// One ContentValues is reused for every row; this works because each iteration puts every
		// key again, replacing all values from the previous station.
		ContentValues insertValues = new ContentValues();	
		MetarObject currentMO;
		for(int i = 0; i < resort_mobjs.size(); i++){
			 currentMO = resort_mobjs.get(i);
			 insertValues.put("otime", currentMO.getOtime());
			 insertValues.put("symbol", currentMO.getSymbol());
			 insertValues.put("date", currentMO.getDate());
			 insertValues.put("name", currentMO.getName());
			 insertValues.put("distmetar", currentMO.getDistmetar());
			 insertValues.put("temp", currentMO.getTemp());
			 insertValues.put("wspd", currentMO.getWspd());
			 insertValues.put("filename", currentMO.getFilename());
			 insertValues.put("country", currentMO.getCountry());
			 insertValues.put("odate", currentMO.getOdate());
			 insertValues.put("wdir", currentMO.getWdir());
			 insertValues.put("time", currentMO.getTime());
			 insertValues.put("weather", currentMO.getWeather());
			 insertValues.put("heightmetar", currentMO.getHeightmetar());
			 insertValues.put("lowcloud", currentMO.getLowcloud());
			 insertValues.put("windsymbol", currentMO.getWindsymbol());
			 insertValues.put("windphrase", currentMO.getWindphrase());
			 insertValues.put("highcloud", currentMO.getHighcloud());
			 insertValues.put("tempcolhex", currentMO.getTempcolhex());
			 insertValues.put("vis", currentMO.getVis());
			 insertValues.put("midcloud", currentMO.getMidcloud());
			 insertValues.put("resort_id", currentMO.getResortID());
			 try {
					myDataBase = this.getWritableDatabase();
					long returnLong = myDataBase.insertOrThrow("Metar", null, insertValues);
					// The id is written onto the list element in place, so the returned list is
					// the same list that was passed in.
					resort_mobjs.get(i).setId((int) returnLong);
				} catch(Exception e){

				}
				
		}
		return resort_mobjs;
	}

	/**
	 * Inserts the snow finder row and writes the new rowid back onto the passed object, which is
	 * why this method needs no return value.
	 */
	private void saveSnowFinder(SnowFinderObject resort_snowfinder) {
		ContentValues insertValues = new ContentValues();	
		
		insertValues.put("resort_id", resort_snowfinder.getResort_id());
		insertValues.put("ns_distmin", resort_snowfinder.getNs_distmin());
		insertValues.put("p_distmin", resort_snowfinder.getP_distmin());
		insertValues.put("ns_nearest", resort_snowfinder.getNs_nearest());
		insertValues.put("p_nearest_link", resort_snowfinder.getP_nearest_link());
		insertValues.put("p_nearest", resort_snowfinder.getP_nearest());
		insertValues.put("sif_nearest_file", resort_snowfinder.getSif_nearest_file());
		insertValues.put("sif_dist", resort_snowfinder.getSif_dist() );
		insertValues.put("sif_nearest", resort_snowfinder.getSif_nearest());
		insertValues.put("ms_nearest_file", resort_snowfinder.getMs_nearest_file());
		insertValues.put("ms_dist", resort_snowfinder.getMs_dist());
		insertValues.put("ms_nearest", resort_snowfinder.getMs_nearest());
		insertValues.put("sbz_nearest_file", resort_snowfinder.getSbz_nearest_file());
		insertValues.put("sbz_dist", resort_snowfinder.getSbz_dist());
		insertValues.put("sbz_nearest", resort_snowfinder.getSbz_nearest());
		
		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("SnowFinder", null, insertValues);
			resort_snowfinder.setID((int) returnLong);
		} catch(Exception e){

		}
		
		
	}
	

	/**
	 * Inserts the snow report and returns the same object with its rowid set; an insert failure
	 * leaves the id unset and is not reported.
	 */
	private SnowReportObject saveSnowReport(SnowReportObject resort_report) {
		ContentValues insertValues = new ContentValues();			
		insertValues.put("resort_id", resort_report.getResort_id());
		insertValues.put("reps_comments", resort_report.getReps_comments());
		insertValues.put("weather_conditions", resort_report.getWeather_conditions());
		insertValues.put("upper_depth", resort_report.getUpper_depth());
		insertValues.put("piste_state", resort_report.getPiste_state());
		insertValues.put("temperature", resort_report.getTemperature());
		insertValues.put("weather_phrase", resort_report.getWeather_phrase());
		insertValues.put("off_piste_snow", resort_report.getOff_piste_snow());
		insertValues.put("fresh_snow_depth", resort_report.getFresh_snow_depth());
		insertValues.put("lower_depth", resort_report.getLower_depth());
		insertValues.put("reporticon", resort_report.getReporticon());
		insertValues.put("lifts_total", resort_report.getLifts_total());
		insertValues.put("lifts_open", resort_report.getLifts_open());
		insertValues.put("submitted", resort_report.getSubmitted());
		insertValues.put("depth_at_max", resort_report.getDepth_at_max());
		insertValues.put("last_snowed", resort_report.getLast_snowed());
		insertValues.put("reportlink", resort_report.getReportlink());
		insertValues.put("runs_to_resort", resort_report.getRuns_to_resort());
		insertValues.put("reportorigin", resort_report.getReportorigin());
		insertValues.put("piste_phrase", resort_report.getPiste_phrase());
		
		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("SnowReports", null, insertValues);
			resort_report.setID((int) returnLong);
		} catch(Exception e){

		}
		return resort_report;
	}

	/**
	 * Inserts a t-period row; the caller relies on the returned object's id for the Elevations24
	 * rows that follow.
	 */
	private TPeriodObject saveTPeriod(TPeriodObject tresort_period) {
		ContentValues insertValues = new ContentValues();			
		insertValues.put("resort_id", tresort_period.getResort_id());
		insertValues.put("forecast_id", tresort_period.getForecast_id());
		insertValues.put("dayname", tresort_period.getDayname());
		insertValues.put("lcname", tresort_period.getLcname());
		insertValues.put("flevel", tresort_period.getFlevel());
		insertValues.put("grey", tresort_period.getGrey());
		insertValues.put("ampmlabel", tresort_period.getAmpmlabel());
		insertValues.put("dom", tresort_period.getDom());
		insertValues.put("sunrise", tresort_period.getSunrise());
		insertValues.put("sunset", tresort_period.getSunset());
		insertValues.put("domend", tresort_period.getDomend());
		insertValues.put("name", tresort_period.getName());
		insertValues.put("ohr", tresort_period.getOhr());
		insertValues.put("lcdayname", tresort_period.getLcdayname());
		insertValues.put("tstampstart", tresort_period.getTstampstart());

		try {
			myDataBase = this.getWritableDatabase();
			// Inserted as TPeriods but deleted and read as tPeriods; SQLite matches table names
			// without regard to case, so both refer to the same table.
			long returnLong = myDataBase.insertOrThrow("TPeriods", null, insertValues);
			tresort_period.setID((int) returnLong);
		} catch(Exception e){

		}
		
		
		return tresort_period;
	}

	/**
	 * Maps the object's fields to the Elevations columns, which keep the JSON's p prefix, for
	 * example getMin to pmin and getWindfull to pwindfull.
	 */
	private ElevationObject saveElevation(ElevationObject elevation) {
		ContentValues insertValues = new ContentValues();			
		insertValues.put("resort_id", elevation.getResort_id());
		insertValues.put("period_id", elevation.getPeriod_id());
		insertValues.put("forecast_id", elevation.getForecast_id());
		insertValues.put("elevation", elevation.getElevation());
		insertValues.put("pwind", elevation.getWind());
		insertValues.put("pphrase", elevation.getPhrase());
		insertValues.put("pwsymbol", elevation.getWsymbol());
		insertValues.put("pwindfull", elevation.getWindfull());
		insertValues.put("pprec", elevation.getPrec());
		insertValues.put("pwphrase", elevation.getWphrase());
		insertValues.put("psnow", elevation.getSnow());
		insertValues.put("pmin", elevation.getMin());
		insertValues.put("plcphrase", elevation.getLcphrase());
		insertValues.put("pmincolhex", elevation.getPmincolhex());
		insertValues.put("pmax", elevation.getMax());
		insertValues.put("pmaxcoltexthex", elevation.getMaxcoltexthex());
		insertValues.put("psymbol", elevation.getSymbol());
		insertValues.put("pmaxcolhex", elevation.getMaxcolhex());
		insertValues.put("pminchill", elevation.getMinchill());
		insertValues.put("pmincoltexthex", elevation.getPmincoltexthex());

		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("Elevations", null, insertValues);
			elevation.setID((int) returnLong);
		} catch(Exception e){
		}
		
		
		return elevation;
	}
	
	/**
	 * Stores one Elevations24 row linked by tperiod_id; readers find these rows by that id through
	 * openElevations24ForPeriod.
	 */
	private Elevation24Object saveElevation24(Elevation24Object elevation) {
		ContentValues insertValues = new ContentValues();			
		insertValues.put("resort_id", elevation.getResort_id());
		insertValues.put("tperiod_id", elevation.getTperiod_id());
		insertValues.put("forecast_id", elevation.getForecast_id());
		insertValues.put("elevation", elevation.getElevation());
		insertValues.put("phrase", elevation.getPhrase());
		insertValues.put("wind", elevation.getWind());
		insertValues.put("snow", elevation.getSnow());
		insertValues.put("prec", elevation.getPrec());
		insertValues.put("maxcolhex", elevation.getMaxcolhex());
		insertValues.put("lcphrase", elevation.getLcphrase());
		insertValues.put("wsymbol", elevation.getWsymbol());
		insertValues.put("max", elevation.getMax());
		insertValues.put("maxchill", elevation.getMaxchill());
		insertValues.put("maxcoltexthex", elevation.getMaxcoltexthex());
		insertValues.put("symbol", elevation.getSymbol());

		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("Elevations24", null, insertValues);
			elevation.setID((int) returnLong);
		} catch(Exception e){
		}
		
		
		return elevation;
	}

	/**
	 * Stores one Periods row; ptstampstart and ptstampend are what openPeriodsForResort orders and
	 * reads back.
	 */
	private PeriodObject savePeriod(PeriodObject resort_period) {
		ContentValues insertValues = new ContentValues();		
		insertValues.put("resort_id", resort_period.getResort_id());
		insertValues.put("forecast_id", resort_period.getForecast_id());
		insertValues.put("pdomend", resort_period.getPdomend());
		insertValues.put("psunset", resort_period.getPsunset());
		insertValues.put("pdom", resort_period.getPdom());
		insertValues.put("plcname", resort_period.getPlcname());
		insertValues.put("pflevel", resort_period.getPflevel());
		insertValues.put("plcdayname", resort_period.getPlcdayname());
		insertValues.put("ptstampstart", resort_period.getPtstampstart());
		insertValues.put("pgrey", resort_period.getPgrey());
		insertValues.put("pname", resort_period.getPname());
		insertValues.put("described_time", resort_period.getDescribed_time());
		insertValues.put("psunrise", resort_period.getPsunrise());
		insertValues.put("ptstampend", resort_period.getPtstampend());
		
		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("Periods", null, insertValues);
			resort_period.setID((int) returnLong);
		} catch(Exception e){
		}
	
		
		return resort_period;
	}

	/**
	 * Replaces the resort's stored download: the four deletes run before the insert, so after a
	 * successful call the resort has one Forecasts row and no older child rows.
	 */
	private ForecastObject saveForecast(ForecastObject forecast) {
		// Also cascades to Periods, tPeriods, Elevations and Elevations24 through
		// deleteForecastsForResort.
		deleteForecastsForResort(forecast.getResort_id());
		deleteSnowReportForResort(forecast.getResort_id());
		deleteSnowFinderForResort(forecast.getResort_id());
		deleteMetar(forecast.getResort_id());
		
		ContentValues insertValues = new ContentValues();
		
		insertValues.put("resort_id", forecast.getResort_id());
		insertValues.put("gmtissued", forecast.getGmtissued());
		insertValues.put("issuedampm", forecast.getIssuedampm());
		insertValues.put("issuedhr", forecast.getIssuedhr());
		insertValues.put("issueddow", forecast.getIssueddow());
		insertValues.put("issuedmonth", forecast.getIssuedmonth());
		insertValues.put("issueddate", forecast.getIssueddate());
		insertValues.put("issuedyear", forecast.getIssuedyear());
		insertValues.put("downloaddate", forecast.getDownloadDate());
		
		try {
			myDataBase = this.getWritableDatabase();
			long returnLong = myDataBase.insertOrThrow("Forecasts", null, insertValues);
			forecast.setID((int) returnLong);
		} catch(Exception e){
		}
		
		
		return forecast;
	}
	
	/**
	 * Removes every station row for the resort; the result is true only when exactly one row was
	 * deleted.
	 */
	private boolean deleteMetar(int resort_id){
		int done = myDataBase.delete("Metar", "resort_id = "+resort_id, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}

	}

	private boolean deleteSnowFinderForResort(int resort_id){
		int done = myDataBase.delete("SnowFinder", "resort_id = "+resort_id, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean deleteSnowReportForResort(int resort_id){
		int done = myDataBase.delete("SnowReports", "resort_id = "+resort_id, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Children go first: periods with their elevations, then t-periods with theirs, then the
	 * forecast rows. The result only reflects the Forecasts delete and is true only for exactly
	 * one row.
	 */
	private boolean deleteForecastsForResort(int resort_id){
		deletePeriodsForResort(resort_id);
		deleteTPeriodsForResort(resort_id);
		
		int done = myDataBase.delete("Forecasts", "resort_id = "+resort_id, null);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * The result depends only on how many Periods rows were deleted; the Elevations delete result
	 * is ignored.
	 */
	private boolean deletePeriodsForResort(int resort_id){

		int done = myDataBase.delete("Periods", "resort_id = "+resort_id, null);
		deleteElevations(resort_id);
		if(done == 1){
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * Deletes the resort's t-periods and then their Elevations24 rows; only the t-period count
	 * decides the result.
	 */
	private boolean deleteTPeriodsForResort(int resort_id) {

		int done = myDataBase.delete("tPeriods", "resort_id = "+resort_id, null);
		deleteElevations24(resort_id);
		
		if(done == 1){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes the map and access-code fields onto the resort row matched by filename_part, then
	 * reads that row's id back onto the object. A filename_part with no row updates nothing and
	 * leaves the id unchanged.
	 */
	private ResortObject updateResort(ResortObject resort) {

		myDataBase = this.getWritableDatabase();
		String query = new String("UPDATE Resorts SET dynamicmap = ?," +
				"staticmap = ?," +
				"lmaparea = ?," +
				"maparea = ?," +
				"rzmin = ?," +
				"rzmid = ?," +
				"rzmax = ?," +
				"weatherGuestCode = ?, " +
				"snowGuestCode = ?," +
				"membersCode = ? " +
				"WHERE filename_part = ?");
		
		// The argument order must match the ten SET placeholders followed by the WHERE one; the rz
		// heights are bound as strings, and SQLite applies the column's type affinity.
		Object[] args = new Object[]{resort.getDynamicmap(),resort.getStaticmap(),resort.getLmaparea(),resort.getMaparea(),Integer.toString(resort.getRzmin()),Integer.toString(resort.getRzmid()),Integer.toString(resort.getRzmax()),resort.getWeather_Access_Code(),resort.getSnow_Access_Code(),resort.getMembers_Code(),resort.getFilename_part()};
		myDataBase = this.getWritableDatabase();
		myDataBase.execSQL(query, args);
		
		// RESORTS and Resorts name the same table in SQLite, which ignores case in table names.
		query = new String("Select id FROM RESORTS WHERE filename_part = ?");
		Cursor r = myDataBase.rawQuery(query, new String[]{resort.getFilename_part()});
		// If several rows share the filename_part, the first returned row's id is used.
		if (r.moveToFirst()) {   
			resort.setId(r.getInt(0));
		}
		r.close();
	
		return resort;
	}

	/**
	 * Finds a resort whose name, filename_part or english_name equals the argument and attaches
	 * its forecast, report, snow finder and stations. Any exception, including a failed nested
	 * lookup, is printed and turned into a null result.
	 */
	public ResortObject openResortByName(String resortName) {
	ResortObject object = null;
		try {
			// The same string is bound to all three placeholders, so a match on any of the three
			// columns returns the row.
			String query = new String("SELECT id,name,english_name,iso_country_iso,country_id,location_type,lat,lon,webcam,dynamicmap,staticmap,lmaparea,maparea,rzmin,rzmid,rzmax,weatherGuestCode,snowGuestCode,membersCode FROM Resorts WHERE name = ? or filename_part = ? or english_name = ?");
			myDataBase = this.getWritableDatabase();
			Cursor result = myDataBase.rawQuery(query, new String[]{resortName, resortName, resortName});

			object = new ResortObject();
			// With no matching row the method returns an empty ResortObject, not null.
			if (result.moveToFirst()) {  
				// Each matching row overwrites the same object, so when several rows match, the
				// last one returned wins.
				do {
						object.setId(result.getInt(0)); 
						object.setName(result.getString(1));
						object.setEnglish_name(result.getString(2));
						object.setIso_country_iso(result.getString(3));
						object.setCountry_id(result.getInt(4));
						object.setLocation_type(result.getInt(5));
						object.setLat(result.getDouble(6));
						object.setLon(result.getDouble(7));
						object.setWebCam(result.getInt(8) == 1);
						object.setDynamicmap(result.getString(9));
						object.setStaticmap(result.getString(10));
						object.setLmaparea(result.getString(11));
						object.setMaparea(result.getString(12));
						object.setRzmin(result.getInt(13));
						object.setRzmid(result.getInt(14));
						object.setRzmax(result.getInt(15));
						// filename_part is set to the argument itself, not read from the row, so
						// it holds whichever of the three names the caller passed.
						object.setFilename_part(resortName);
						object.setWeather_Access_Code(result.getString(16));	
						object.setSnow_Access_Code(result.getString(17));	
						object.setMembers_Code(result.getString(18));	
						// These lookups use only the name column; if resortName matched through
						// filename_part or english_name alone, getResortIDAndFilename returns
						// null, the call throws, and the catch makes the whole method return null.
						object.setForecast(openForecastForResort(resortName));
						object.setSnowReport(openSnowReportForResort(resortName));
						object.setSnowFinder(openSnowFinderForResort(resortName));
						object.setMetars(openMetarForResort(resortName));
				} while (result.moveToNext());
			}
			result.close();

		} catch(Exception e){
			// Printing the stack trace is the only trace of the failure; callers just see null.
			e.printStackTrace();
			object = null;
		}
		return object;
	}

	/**
	 * Reads the resort's forecast header and attaches its periods and t-periods grouped by day;
	 * returns null when no Forecasts row exists for the resort.
	 */
	public ForecastObject openForecastForResort(String resortName) {
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resort_id = resortIDAndFile.get(0);
		String whereClause = "resort_id = "+resort_id;
		String issuedhr, gmtissued, issuedampm, issueddow, issuedmonth, issueddate, issuedyear, downloadDate;
		ForecastObject forecastValues = new ForecastObject();
		myDataBase = this.getWritableDatabase();
		// Columns are read by name through getColumnIndex, so their order in this array does not
		// matter.
		Cursor result = myDataBase.query(true,"Forecasts", new String[]{"gmtissued", "issuedampm","issuedhr","issueddow","issuedmonth","issueddate","issuedyear", "downloadDate"}, whereClause, null, null, null, null, null);
		if (result.moveToFirst()) {   
			gmtissued = result.getString(result.getColumnIndex("gmtissued"));
			issuedampm = result.getString(result.getColumnIndex("issuedampm"));
			issuedhr = result.getString(result.getColumnIndex("issuedhr"));
			issueddow = result.getString(result.getColumnIndex("issueddow"));
			issuedmonth = result.getString(result.getColumnIndex("issuedmonth"));
			issueddate = result.getString(result.getColumnIndex("issueddate"));
			issuedyear = result.getString(result.getColumnIndex("issuedyear"));
			downloadDate = result.getString(result.getColumnIndex("downloadDate"));
		

			forecastValues.setGmtissued(gmtissued);
			forecastValues.setIssuedampm(issuedampm);
			forecastValues.setIssuedhr(issuedhr);
			forecastValues.setIssueddow(issueddow);
			forecastValues.setIssuedmonth(issuedmonth);
			forecastValues.setIssueddate(issueddate);
			forecastValues.setIssuedyear(issuedyear);
			forecastValues.setDownloadDate(downloadDate);
							
			// Periods and t-periods are loaded by resort id, not by this forecast's id, so they
			// include every row stored for the resort.
			ArrayList<DayPeriods> days = openPeriodsForResort(resortName);
			forecastValues.setPeriods(days);
			
			ArrayList<DayPeriods> tdays = openTPeriodsForResort(resortName);
			forecastValues.settPeriods(tdays);
			
			result.close();

		} else {
			// Null rather than an empty object signals to callers that the resort has never been
			// downloaded.
			forecastValues = null;
		}
		return forecastValues;
	}
	
	/**
	 * Builds one DayPeriods per distinct day of month, then loads every t-period of the resort in
	 * start-time order, attaches its Elevations24 rows, and adds it to the day whose number equals
	 * its dom.
	 */
	private ArrayList<DayPeriods> openTPeriodsForResort(String resortName){
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resortID = resortIDAndFile.get(0);
		// The day skeleton comes first, so a t-period whose dom has no matching day would be
		// dropped; since both come from the same table, each dom has a day.
		ArrayList<DayPeriods> days = openTPeriodDaysForResort(resortID);

		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT _id,forecast_id,dayname,lcname,flevel,grey,ampmlabel,dom,sunrise,sunset,domend,name,ohr,lcdayname,tstampstart FROM tPeriods" +
				" WHERE resort_id = "+resortID+
				" ORDER BY tstampstart ASC",null);
		if (result.moveToFirst()) {   
			do {
				TPeriodObject period = new TPeriodObject();
				period.setID(result.getInt(0)); 
				period.setResort_id(Integer.valueOf(resortID));
				period.setForecast_id(result.getInt(1));
				period.setDayname(result.getString(2));
				period.setLcname(result.getString(3));
				period.setFlevel(result.getString(4));
				period.setGrey(result.getString(5));
				period.setAmpmlabel(result.getString(6));
				period.setDom(result.getInt(7));
				period.setSunrise(result.getString(8));
				period.setSunset(result.getString(9));
				period.setDomend(result.getString(10));
				period.setName(result.getString(11));
				period.setOhr(result.getString(12));
				period.setLcdayname(result.getString(13));
				period.setTstampstart(result.getInt(14));
				period.setFlevel(period.getFlevel());
		
				// One extra query per t-period loads its three elevation rows by tperiod_id.
				ArrayList<Elevation24Object> elevations = openElevations24ForPeriod(period.getID());
				period.setElevations(elevations);

				// Every day gets an empty list the first time it is visited, so days without
				// t-periods end up with an empty list rather than null.
				for (DayPeriods day : days){
					if(day.getTPeriods() == null){
						day.setTPeriods(new ArrayList<TPeriodObject>());
					}
					// Matching is by day-of-month number, so two periods a month apart with the
					// same dom would land in the same group.
					if (day.getDay() == period.getDom()){
						day.getTPeriods().add(period);
					}
				}	
			} while(result.moveToNext());
		}
		result.close();
		return days;
	}

	/**
	 * Returns one DayPeriods per distinct dom value for the resort's t-periods, each holding only
	 * its day number.
	 */
	private ArrayList<DayPeriods> openTPeriodDaysForResort(String resortID) {
		ArrayList<DayPeriods> days = new ArrayList<DayPeriods>();
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT DISTINCT dom from tPeriods"+
				" WHERE resort_id = "+resortID+
				" ORDER BY tstampstart ASC", null);
		if (result.moveToFirst()) {   
			do {
				int day = result.getInt(0);
				
				boolean exists = false;
				
				// Skips a dom already in the list, so each day appears once even if the query
				// returns it more than once.
				for(DayPeriods dayPeriods : days){
					if (dayPeriods.getDay() == day) {
						exists = true;
					}
				}
				
				if (!exists){
					DayPeriods dpnew = new DayPeriods();
					dpnew.setDay(day);
					days.add(dpnew);
				}
				
			}while(result.moveToNext());
		}
		result.close();
		return days;
		}

	/**
	 * Loads the Elevations24 rows for one t-period. ORDER BY elevation sorts the text values, so
	 * the list comes back as max, mid, min rather than in height order.
	 */
	private ArrayList<Elevation24Object> openElevations24ForPeriod(int periodID) {
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT _id,resort_id,tperiod_id,forecast_id,elevation,snow,prec,phrase,maxcolhex,wind,lcphrase,wsymbol,max,maxchill,maxcoltexthex,symbol FROM Elevations24" +
				" WHERE tperiod_id = "+periodID+
				" ORDER BY elevation ASC", null);
		ArrayList<Elevation24Object> elevations = new ArrayList<Elevation24Object>();
		if (result.moveToFirst()) {   
			do {
				Elevation24Object elevation = new Elevation24Object();
				elevation.setID(result.getInt(0));
				elevation.setResort_id(result.getInt(1));
				elevation.setTperiod_id(result.getInt(2));
				elevation.setForecast_id(result.getInt(3));
				elevation.setElevation(result.getString(4));		
				elevation.setSnow(result.getString(5));
				elevation.setPrec(result.getString(6));
				elevation.setPhrase(result.getString(7));
				elevation.setMaxcolhex(result.getString(8));
				elevation.setWind(result.getString(9));
				elevation.setLcphrase(result.getString(10));
				elevation.setWsymbol(result.getString(11));
				elevation.setMax(result.getString(12));
				elevation.setMaxchill(result.getString(13));
				elevation.setMaxcoltexthex(result.getString(14));
				elevation.setSymbol(result.getString(15));
				elevations.add(elevation);
			} while(result.moveToNext());
		}
		result.close();
		return elevations;
	}

	/**
	 * Same as openTPeriodDaysForResort but over Periods, using pdom and ordering by ptstampstart.
	 */
	private ArrayList<DayPeriods> openPeriodDaysForResort(String resortID) {
		ArrayList<DayPeriods> days = new ArrayList<DayPeriods>();
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT DISTINCT pdom from Periods" +
				" WHERE resort_id =  "+resortID+
				" ORDER BY ptstampstart ASC", null);
		if (result.moveToFirst()) {   
			do {
				int day = result.getInt(0);
				
				boolean exists = false;
				
				for(DayPeriods dayPeriods : days){
					if (dayPeriods.getDay() == day) {
						exists = true;
					}
				}
				
				if (!exists){
					DayPeriods dpnew = new DayPeriods();
					dpnew.setDay(day);
					days.add(dpnew);
				}
				
			}while(result.moveToNext());
		}
		result.close();
		return days;
	}

	/**
	 * Returns nine display strings for one elevation level taken from the last row of a join of
	 * Elevations and Periods, or null when the join is empty.
	 */
	public ArrayList<String> getPeriodsForElevationsData(String resortName, String elevation){
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resort_id = resortIDAndFile.get(0);
		// Rows are paired on forecast_id, so each elevation row joins every period of the same
		// forecast, not only its own period; the elevation level is bound as a parameter.
		String whereClause = "elevations.resort_id = "+resort_id+ " AND elevation = ? AND elevations.forecast_id = periods.forecast_id";
		ArrayList<String> forecastValues = new ArrayList<String>();
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT * FROM elevations, periods WHERE "+whereClause, new String[]{elevation});
		// moveToLast picks the final row of the joined result, which the query does not order.
		if (result.moveToLast()) {   
			// List layout by index: 0 day name, 1 snow, 2 precipitation, 3 max/min joined with a
			// slash, 4 full wind text, 5 freezing level, 6 day name again, 7 sunrise, 8 sunset.
			forecastValues.add(result.getString(result.getColumnIndex("pdayname")));
			forecastValues.add(result.getString(result.getColumnIndex("psnow")));
			forecastValues.add(result.getString(result.getColumnIndex("pprec")));
			forecastValues.add(result.getString(result.getColumnIndex("pmax")) + "/" + result.getString(result.getColumnIndex("pmin")));
			forecastValues.add(result.getString(result.getColumnIndex("pwindfull")));
			forecastValues.add(result.getString(result.getColumnIndex("pflevel")));
			forecastValues.add(result.getString(result.getColumnIndex("pdayname")));
			forecastValues.add(result.getString(result.getColumnIndex("psunrise")));
			forecastValues.add(result.getString(result.getColumnIndex("psunset")));

			result.close();

		} else {
			forecastValues = null;
		}
		return forecastValues;
	}

	/**
	 * Same shape as openTPeriodsForResort for the Periods table: days come from
	 * openPeriodDaysForResort, each period gets its Elevations rows, and periods are attached to
	 * the day whose number equals pdom.
	 */
	public ArrayList<DayPeriods> openPeriodsForResort(String resortName) {
		ArrayList<String> resortIDAndFile = getResortIDAndFilename(resortName);
		String resortID = resortIDAndFile.get(0);
		ArrayList<DayPeriods> days = openPeriodDaysForResort(resortID);

		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.rawQuery("SELECT _id,forecast_id,pdomend,pdayname,psunset,pdom,pename,plcname,pflevel,plcdayname,ptstampstart,pgrey,pname,described_time,psunrise,ptstampend FROM Periods" +
				" WHERE resort_id = "+resortID+
				" ORDER BY ptstampstart ASC",null);
		if (result.moveToFirst()) {   
			do {
				PeriodObject period = new PeriodObject();
				period.setID(result.getInt(0)); 
				period.setResort_id(Integer.valueOf(resortID));
				period.setForecast_id(result.getInt(1));
				period.setPdayname(result.getString(3));
				period.setPdomend(result.getString(2));
				period.setPsunset(result.getString(4));
				period.setPdom(result.getInt(5));
				period.setPename(result.getString(6));
				period.setPlcname(result.getString(7));
				period.setPflevel(result.getString(8));
				period.setPlcdayname(result.getString(9));
				period.setPtstampstart(result.getInt(10));
				period.setPgrey(result.getString(11));
				period.setPname(result.getString(12));
				period.setDescribed_time(result.getString(13));
				period.setPsunrise(result.getString(14));
				// Defaults to 0 if reading the column throws, so a period without a usable end
				// stamp still loads.
				int ptstampend = 0;
				try {
					ptstampend = result.getInt(15);
				}
				catch (Exception e){
					
				}
				period.setPtstampend(ptstampend);				
					
				
				ArrayList<ElevationObject> elevations = openElevationsForPeriod(period.getID());
				period.setElevations(elevations);

				// Every day's list is created on first visit, so a day ends up with an empty list
				// rather than null when no period matches it.
				for (DayPeriods day : days){
					if(day.getPeriods() == null){
						day.setPeriods(new ArrayList<PeriodObject>());
					}
					if (day.getDay() == period.getPdom()){
						day.getPeriods().add(period);
					}
				}	
			} while(result.moveToNext());
		}
		result.close();
		return days;
	}
	

	/**
	 * Loads the Elevations rows for one period. ORDER BY elevation sorts the level names as text,
	 * giving max, mid, min.
	 */
	private ArrayList<ElevationObject> openElevationsForPeriod(int periodID) {
			myDataBase = this.getWritableDatabase();
			Cursor result = myDataBase.rawQuery("SELECT _id,period_id,forecast_id,resort_id,elevation,pwind,pphrase,pwsymbol,pwindfull,pprec,pwphrase,psnow,pmin,plcphrase,pmincolhex,pmaxcolhex,pmaxcoltexthex,pmax,psymbol,pminchill,pmincoltexthex FROM Elevations WHERE period_id = "+
						Integer.toString(periodID)+
						" ORDER BY elevation ASC", null);
		ArrayList<ElevationObject> elevations = new ArrayList<ElevationObject>();
		if (result.moveToFirst()) {   
			do {
				ElevationObject elevation = new ElevationObject();
				elevation.setID(result.getInt(0));
				elevation.setPeriod_id(result.getInt(1));
				elevation.setForecast_id(result.getInt(2));
				elevation.setResort_id(result.getInt(3));
				elevation.setElevation(result.getString(4));		
				elevation.setWind(result.getString(5));
				elevation.setPhrase(result.getString(6));
				elevation.setWsymbol(result.getString(7));
				elevation.setWindfull(result.getString(8));
				elevation.setPrec(result.getString(9));
				elevation.setWphrase(result.getString(10));
				elevation.setSnow(result.getString(11));
				elevation.setMin(result.getString(12));
				elevation.setLcphrase(result.getString(13));
				elevation.setPmincolhex(result.getString(14));
				elevation.setMaxcolhex(result.getString(15));
				elevation.setMaxcoltexthex(result.getString(16));	
				elevation.setMax(result.getString(17));
				elevation.setSymbol(result.getString(18));
				elevation.setMinchill(result.getString(19));
				elevation.setPmincoltexthex(result.getString(20));
				
				// swap min and max when they are stored the wrong way round
				String minString = elevation.getMin();
				String maxString = elevation.getMax();
				// Both values must be plain integers; text like an empty string makes parseInt
				// throw NumberFormatException, which leaves this method and is caught only by
				// callers such as openResortByName. Example: min "3" and max "-2" are stored as
				// min "-2" and max "3".
				int min = Integer.parseInt(minString);
				int max = Integer.parseInt(maxString);
				if(min > max){
					elevation.setMin(Integer.toString(max));
					elevation.setMax(Integer.toString(min));
				}
				
				elevations.add(elevation);
			} while(result.moveToNext());
		}
		result.close();
		return elevations;
	}


	/**
	 * Looks up a resort by its name column and returns a two-element list of id then
	 * filename_part, both as text, or null when no row matches. Most callers call get(0) directly,
	 * so an unknown name surfaces as a NullPointerException in them.
	 */
	public ArrayList<String> getResortIDAndFilename(String resortName){ 	
		ArrayList<String> list = null;
		String ID;
		String filename;
		String whereClause = "name = ?";
		myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.query(true,"RESORTS", new String[]{"id", "filename_part"},
				whereClause, new String[]{resortName}, null, null, null, null);
		// Only the first matching row is used if several resorts share a name.
		if (result.moveToFirst()) {   
			ID = result.getString(result.getColumnIndex("id"));
			filename = result.getString(result.getColumnIndex("filename_part"));
			list = new ArrayList<String>();
			list.add(ID);
			list.add(filename);
		}
		result.close();
		return list;
	}
	
	/**
	 * Returns the name of the resort with the given id, or null when there is none; getFavourites
	 * and getTemperatureFavourites call it once per favourite.
	 */
	private String getResortName(int anID){
		String n;
        // The id is wrapped in double quotes inside the WHERE text.
        String whereClause = "id = \""+anID+"\"";
        myDataBase = this.getWritableDatabase();
        
        Cursor result = myDataBase.query(true,"RESORTS", new String[]{"name"},
                                         whereClause, null, null, null, null, null);
       if (result.moveToFirst()) {  
           n = result.getString(result.getColumnIndex("name"));
           return n;
       }
       return null;}
	
	
	/** 
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException{
		// checkDataBase only tests whether the file opens; an existing file is kept as is, even if
		// its contents differ from the asset.
		boolean dbExist = checkDataBase();
		if(dbExist){
			// do nothing
		}else{
			//By calling this method an empty database will be created into the default system path
			//of you application so we are going to be able to overwrite that database with our database.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The IOException is rethrown as an Error, which is not an Exception, so catch
				// (Exception) blocks in callers do not see it.
				throw new Error("Error copying database");
			}
		}
	}
 
	/**
	 * Tries to open the database file read-only; success means the file exists and is readable,
	 * and a SQLiteException means it is absent or unusable, giving false.
	 */
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try {
			
			checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);  
		} catch (SQLiteException e) {
			//database does't exist yet.
		}	
		if(checkDB != null){
			// The test handle is closed right away so it does not stay open alongside the shared
			// handle.
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}	
	
	
	/**
	 * Copies the database file from a fixed path under the device data directory to SF.sqlite at
	 * the root of external storage when that is writable; any failure is only logged.
	 */
	public void copyDatabaseToDir(){
		 try {
		        File sd = Environment.getExternalStorageDirectory();
		        File data = Environment.getDataDirectory();

		        // When external storage is not writable nothing happens and no error is reported.
		        if (sd.canWrite()) {
		            String backupDBPath = "/SF.sqlite";
		            File currentDB = new File(data, "/data/com.rennelia.snowforecast/databases/SnowForecast.sqlite");
		            File backupDB = new File(sd, backupDBPath);

		            FileChannel src = new FileInputStream(currentDB).getChannel();
		            FileChannel dst = new FileOutputStream(backupDB).getChannel();
		            // transferFrom copies up to src.size() bytes starting at position 0 of the
		            // destination, so the backup matches the file size at the moment of copying.
		            dst.transferFrom(src, 0, src.size());
		            src.close();
		            dst.close();
		        } 
		    } catch (Exception e) {
		    	Log.d("sf", e.getMessage());
		    } 
	}

	/** 
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException{

		//Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
 
		// Path to the just created empty db
		String outFileName = DB_PATH;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
 
		//transfer bytes from the inputfile to the output-file
		byte[] buffer = new byte[1024];
		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// actually read into the 1024-byte buffer.
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
 
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
 
	}
 
	/**
	 * Opens the copied file read-only into the shared handle. Methods that later call
	 * getWritableDatabase replace this handle with a writable one.
	 */
	public void openDataBase() throws SQLException{ 
		//Open the database
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
		myDataBase.setLockingEnabled(true);
	}
 
	/**
	 * Closes the shared handle first, then lets SQLiteOpenHelper close its own; because the handle
	 * is static, this affects every instance.
	 */
	@Override
	public synchronized void close() {
		    if(myDataBase != null)
			    myDataBase.close();
		    super.close();
	}

	/**
	 * Left empty since the framework only creates an empty file here, and createDataBase
	 * overwrites it with the asset copy.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Nothing runs on upgrade; with the version fixed at 1, a change of schema has to arrive
	 * through a new asset file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		
	}

    /**
     * Returns distinct non-empty country names in name order, or null when the table has no rows.
     * It uses the shared handle directly, so the database must be open.
     */
    public ArrayList<String> getCountries(){
    	 ArrayList<String> list = null;
    	 ArrayList<String> countryValues = new ArrayList<String>();
         Cursor result = myDataBase.query(true,"COUNTRIES", new String[]{"name"},
                                          null, null, null, null, "name", null);
        if (result.moveToFirst()) {  
        	do {
	            String countryName = result.getString(result.getColumnIndex("name"));
	            // Null and empty names are dropped, so the list can be shorter than
	            // getCountryISOs, which keeps every row.
	            if(countryName != null && !countryName.equals("")){
	            	countryValues.add(countryName);
	            }
        	} while(result.moveToNext());	
        		
            result.close();
           
            list = countryValues;
        }
        return list;
    }

    /**
     * Returns non-empty resort names in name order, or null for an empty table, reading through
     * the shared handle.
     */
    public ArrayList<String> getResorts(){
    	String resortName;
    	ArrayList<String> resortsValues = new ArrayList<String>();
 
    	String query = new String("SELECT name FROM RESORTS ORDER BY name");
		Cursor result = myDataBase.rawQuery(query, null);

    	if (result.moveToFirst()) {  
    		do {
	            resortName = result.getString(result.getColumnIndex("name"));
	            // Dropping null or empty names means this list lines up index by index with
	            // getISOs and getEnglishNames only when every resort has a name.
	            if(!(resortName == null) && !resortName.equals("")){
	            	resortsValues.add(resortName);
	            }
    		} while(result.moveToNext());
           result.close();
           
       } else {
    	   resortsValues = null;
       }
    	return resortsValues;
    }
    
    /**
     * Maps each distinct favourite resort id, in ascending id order, to its resort name; returns
     * null when there are no favourites. An id with no resort adds a null entry.
     */
    public ArrayList<String> getFavourites(){
		ArrayList<String> list = null;
		ArrayList<String> favValues = new ArrayList<String>();
		Cursor result = myDataBase.query(true,"Favourites", new String[]{"resort_id"}, null, null, null, null, "resort_id", null);
		if (result.moveToFirst()) {  
			do {
				int anID = result.getInt(0);
				// One query per favourite through getResortName, which also replaces the shared
				// handle with a writable one.
				String aName = getResortName(anID);
				favValues.add(aName);
			} while(result.moveToNext());
			result.close();
			list = favValues;
		}
		return list;
	}
    
    /**
     * Same as getFavourites but without an ORDER BY, so SQLite decides the order of the names.
     */
    public ArrayList<String> getTemperatureFavourites(){
		ArrayList<String> list = null;
		ArrayList<String> favValues = new ArrayList<String>();
		Cursor result = myDataBase.query(true,"Favourites", new String[]{"resort_id"}, null, null, null, null, null, null);
		if (result.moveToFirst()) {  
			do {
				int anID = result.getInt(0);
				String aName = getResortName(anID);
				favValues.add(aName);
			} while(result.moveToNext());
			result.close();
			list = favValues;
		}
		return list;
	}
    
    /**
     * Returns the resort's rzmin, rzmid and rzmax as strings, or null if the id lookup finds no
     * row; an unknown name throws from get(0) before the query runs.
     */
    public ArrayList<String> getHeights(String resortName){
     	ArrayList<String> hValues = new ArrayList<String>();

     	String min, mid, max;
     	String whereClause = "id = " + getResortIDAndFilename(resortName).get(0);

		Cursor result = myDataBase.query(true,"Resorts", new String[]{"rzmin", "rzmid", "rzmax"}, whereClause, null, null, null, null, null);
		// The id match gives at most one row, so moveToLast and moveToFirst reach the same row.
		if (result.moveToLast()) {  

			min = result.getString(result.getColumnIndex("rzmin"));
            mid = result.getString(result.getColumnIndex("rzmid"));
            max = result.getString(result.getColumnIndex("rzmax"));
            hValues.add(min);
            hValues.add(mid);
            hValues.add(max);
            	
        	result.close();
        	         } else {
        	hValues = null;
        	}	

		return hValues;
     }
    
    /**
     * Decides whether a resort's data should be fetched again: true unless a stored time exists
     * within 14400 seconds, that is four hours, of now. Example: stored 1000000 and now 1010000
     * give a gap of -10000, whose absolute value is within the limit, so the result is false.
     */
    public boolean needsUpdate(String resortName, Context c){
    	boolean needed = true;
    	SharedPreferences preferences = c.getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
    	String storedTime = preferences.getString(resortName+"time","");
    	// A resort never stamped by setUpdatedTime has an empty stored value and always needs an
    	// update.
    	if(!storedTime.equals("")){
    		Long storedSeconds = Long.valueOf(storedTime);
    		Long now = System.currentTimeMillis()/1000;
    		// The absolute value is taken, so a stored time in the future also counts as fresh
    		// while within four hours.
    		Long gap = storedSeconds - now;
    		if(Math.abs(gap) <= 14400 ){
    			needed = false;
    		}
    	}
    	return needed;   
    }
    
    /**
     * Stores the current time in whole seconds as text under the resort name plus "time", the key
     * needsUpdate reads; commit writes it before returning.
     */
    public void setUpdatedTime(String resortName, Context c){
    	String time = Long.toString(System.currentTimeMillis()/1000);
    	SharedPreferences preferences = c.getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		preferences.edit().putString(resortName+"time",time).commit();
    }
    
    /**
     * Parses with a new SimpleDateFormat on each call in the default time zone and locale; text
     * that does not fit the pattern throws ParseException.
     */
    public static java.util.Date fromISODateString(String isoDateString) throws Exception{
        SimpleDateFormat f = new SimpleDateFormat(FORMAT_DATE_ISO);
        return f.parse(isoDateString);
    }
    
    
    /**
     * Returns the country_id of the first country whose name matches exactly, or -1 when none
     * does.
     */
    public int getCountryIDByName(String name){
    	int countryId;
    	myDataBase = this.getWritableDatabase();
		Cursor result = myDataBase.query(true,"Countries", new String[]{"country_id"}, "name = ?", new String[]{name}, null, null, null, null);
		if (result.moveToFirst()) {  
			countryId = result.getInt(result.getColumnIndex("country_id"));
        	result.close();
        	return countryId;
		} else {
        	result.close();
        	return -1;
        }
	}
    /**
     * Looks in Resorts, not Countries: returns the country ISO code of the first resort whose
     * name, filename_part or english_name equals the argument, or null when none matches.
     */
    public String getCountryISOByName(String name){
    	String iso;
    	myDataBase = this.getWritableDatabase();
    	String whereclause = "name = ? or filename_part=? or english_name=?";
		Cursor result = myDataBase.query(true,"Resorts", new String[]{"iso_country_iso"}, whereclause, new String[]{name, name, name}, null, null, null, null);
		if (result.moveToFirst()) {  
			iso = result.getString(result.getColumnIndex("iso_country_iso"));
        	result.close();
        	return iso;
		} else {
        	result.close();
        	return null;
        }
	}
    
    /**
     * Returns each resort's country ISO code in resort-name order, null codes included, or null
     * when the table is empty.
     */
    public ArrayList<String> getISOs(){
    	String iso;
    	ArrayList<String> isoValues = new ArrayList<String>();
 
    	String query = new String("SELECT iso_country_iso FROM RESORTS ORDER BY name");
		Cursor result = myDataBase.rawQuery(query, null);

    	if (result.moveToFirst()) {  
    		do {
	            iso = result.getString(0);
            	isoValues.add(iso);
    		} while(result.moveToNext());
           result.close();
           
       } else {
    	   isoValues = null;
       }
    	return isoValues;
    }
    
    /**
     * Returns each country's ISO code in country-name order, or null when the Countries table is
     * empty.
     */
    public ArrayList<String> getCountryISOs(){
    	String iso;
    	ArrayList<String> isoValues = new ArrayList<String>();
 
    	String query = new String("SELECT iso_country_iso FROM Countries ORDER BY name");
		Cursor result = myDataBase.rawQuery(query, null);

    	if (result.moveToFirst()) {  
    		do {
	            iso = result.getString(0);
            	isoValues.add(iso);
    		} while(result.moveToNext());
           result.close();
           
       } else {
    	   isoValues = null;
       }
    	return isoValues;
    }
    
    /**
     * Returns the ISO codes of favourite resorts ordered by resort id, the same order
     * getFavourites uses for names; a resort listed twice in Favourites appears once here because
     * the IN test is set-based.
     */
    public ArrayList<String> getISOsForFavourites(){
    	String iso;
    	ArrayList<String> isoValues = new ArrayList<String>();
 
    	String query = new String("SELECT iso_country_iso FROM Resorts where resorts.id in (SELECT resort_id FROM Favourites) ORDER BY id");
		Cursor result = myDataBase.rawQuery(query, null);

    	if (result.moveToFirst()) {  
    		do {
	            iso = result.getString(0);
            	isoValues.add(iso);
    		} while(result.moveToNext());
           result.close();
           
       } else {
    	   isoValues = null;
       }
    	return isoValues;
    }
    
    /**
     * Returns every english_name in resort-name order, nulls included, or null when there are no
     * resorts, through the shared handle.
     */
    public ArrayList<String> getEnglishNames(){
    	String englishName;
    	ArrayList<String> englishNames = new ArrayList<String>();
 
    	String query = new String("SELECT english_name FROM RESORTS ORDER BY name");
		Cursor result = myDataBase.rawQuery(query, null);

    	if (result.moveToFirst()) {  
    		do {
	            englishName = result.getString(0);
            	englishNames.add(englishName);
    		} while(result.moveToNext());
           result.close();
           
       } else {
    	   englishNames = null;
       }
    	return englishNames;
    }
}
