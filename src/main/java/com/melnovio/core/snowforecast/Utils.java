/*
 * Gathers shared helpers: static holders for a Context and DisplayMetrics, sentence casing, lookup
 * of flag drawables by reflection over R.drawable, and a bitmap cache kept as Base64 JPEG strings
 * in the default SharedPreferences. The constructor must run before any flag method because it
 * fills listOfDrawables. Each new instance also replaces the static context and metrics for all
 * callers. The cache methods are static and take their Context as an argument.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.rennelia.snowforecast.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class Utils {

	private static Context context;
	private static DisplayMetrics metrics;
	private int metricSize;
	/**
	 * Every public field of R.drawable: each field's name is a drawable name and its static int
	 * value is the resource id.
	 */
	private Field[] listOfDrawables;
	String end = "_flag";

	public Utils(Context c, DisplayMetrics metrics) {
		setContext(c);
		setMetrics(metrics);
		if (getMetrics().densityDpi < DisplayMetrics.DENSITY_LOW) {
			metricSize = 0;
		} else {
			metricSize = 1;
		}

		// get all the flags
		// R is the parent class and drawable is the inner class
		listOfDrawables = R.drawable.class.getFields();
	}

	/**
	 * Lowercases each space-separated word and capitalises its first letter: "SAINT anton" gives
	 * "Saint Anton". An empty word, from an empty string or two spaces in a row, makes
	 * substring(0, 1) throw.
	 */
	public static String toSentenceCase(String originalString) {

		StringBuilder sb = new StringBuilder();

		String[] words = originalString.split(" ");

		for (int i = 0; i < words.length; i++) {

			String word = words[i].toLowerCase();

			sb.append(word.substring(0, 1).toUpperCase()).append(
					word.substring(1, word.length()));

			if (i != words.length - 1) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Utils.context = context;
	}

	/**
	 * Returns one id per resort name, in the same order. The country ISO code from the database
	 * helper is lowercased and given the "_flag" suffix, so "AT" looks up at_flag. A name without
	 * a code, or a code without a matching drawable, yields 0.
	 */
	@SuppressLint("DefaultLocale")
	public ArrayList<Integer> getDrawableFlagsForResorts(
			ArrayList<String> resortNames) {

		ArrayList<Integer> ints = new ArrayList<Integer>();

		for (String string : resortNames) {

			String iso = Globals.getDbHelper().getCountryISOByName(
					string);

			if (iso != null) {

				iso = iso.toLowerCase();

				if (iso.equals("do")) { // the flag drawable for "do" is named do__flag
					iso = "do_";
				}

				iso = iso + "_flag";

				ints.add(getFlagInt(iso));
			}

			else {
				ints.add(0);
			}
		}

		return ints;

	}

	/**
	 * Scans the fields for an exact name match and reads its static value with getInt(null);
	 * returns 0 when no field matches or the read fails.
	 */
	public Integer getFlagInt(String imageName) {
		int rv = 0;

		for (int i = 0; i < listOfDrawables.length; i++) {

			if (listOfDrawables[i].getName().equals(imageName) == false) {
				continue;
			}

			try {
				rv = listOfDrawables[i].getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			return rv;

		}
		return rv;

	}

	/**
	 * Counts the names ending in "_flag" first so the array can be sized, then fills it in the
	 * order getFields returned them. An exception stops the fill and leaves the remaining slots
	 * null.
	 */
	public Integer[] getFlagInts() {

		Integer[] images = null;

		int l = listOfDrawables.length;
		int count = 0;

		for (int i = 0; i < l; i++) {
			if (listOfDrawables[i].getName().endsWith(end))
				count++;
		}
		images = new Integer[count];
		int j = 0;

		for (int i = 0; i < l; i++) {
			try {
				if (listOfDrawables[i].getName().endsWith(end)) {
					images[j++] = listOfDrawables[i].getInt(null);
				}
			} catch (Exception e) {
				break;
			}
		}

		return images;
	}

	public static DisplayMetrics getMetrics() {
		return metrics;
	}

	public static void setMetrics(DisplayMetrics metrics) {
		Utils.metrics = metrics;
	}

	/**
	 * Only names not already ending in "_flag" are lowercased and suffixed: "AT" gives "at_flag",
	 * "AT_flag" comes back unchanged, and null is returned as null.
	 */
	public String getFlagImageName(String filename) {

		if (filename != null && filename.endsWith(end) == false) {

			filename = filename.toLowerCase();
			filename += end;

		}

		return filename;

	}

	/**
	 * Stores the bitmap under imageName as a Base64 string of a quality-100 JPEG, committed
	 * synchronously. If encoding runs out of memory, it is redone from a quality-50 JPEG; any
	 * other exception stores an empty string.
	 */
	public static void saveImageInCache(String imageName, Bitmap image, Context context) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		String encodedImage = "";

		try {
			System.gc();
			encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		catch (OutOfMemoryError e) {

			ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 50, baos1);
			encodedImage = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);
			Log.e("sf", "Out of memory error caught");
		}
		
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preferences.edit();

		edit.putString(imageName, encodedImage);
		edit.commit();

	}

	public static Bitmap getImageFromCache(String imageName, Context context) {

		String previouslyEncodedImage = PreferenceManager
				.getDefaultSharedPreferences(context).getString(imageName, "");

		Bitmap bitmap = null;

		// An empty string means nothing is stored, so null is returned; otherwise the result is
		// whatever BitmapFactory decodes from the bytes.
		if (!previouslyEncodedImage.equalsIgnoreCase("")) {

			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);

			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

		}

		return bitmap;

	}

	public static void clearImageCache(String resortName, Context context) {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Keys are built from the current resort object's map area, members code and snow access
		// code; a key that differs from the stored one removes nothing.
		final String code = Globals.getResortObject().getMembers_Code();
		final String guestcode = Globals.getResortObject()
				.getSnow_Access_Code();
		final String mapArea = Globals.getResortObject().getMaparea();

		preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snowlast3days." + guestcode + ".jpg").commit();
		preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snowlast7days." + guestcode + ".jpg").commit();
		preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snownext3days." + guestcode + ".jpg").commit();
		preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snownext3to6days." + guestcode + ".jpg").commit();
		preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snownextnext6to9days." + guestcode + ".jpg").commit();

		// i runs from 1 to 240, so j takes every multiple of 6 from 6 to 1440. Steps up to 173 (j
		// up to 1038) use the snow access code and later ones use the members code; for example, i
		// = 174 gives j = 1044 with the members code. Each step removes five keys.
		for (int i = 1; i < 241; i++) {
			String currentCode;
			
			int j = i * 6;

			if (i > 173) {
				currentCode = code;
			} else {
				currentCode = guestcode;
			}
			
			preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snowacc" + j + currentCode + ".jpg").commit();
			preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "snow" + j + currentCode + ".jpg").commit();
			preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "laspe" + j + currentCode + ".jpg").commit();
			preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "wind" + j + currentCode + ".jpg").commit();
			preferences.edit().remove("http://i0.fast-sfc.com/images2/" + mapArea + "cloud" + j + currentCode + ".jpg").commit();
			Log.d("clear", "cache cleared");

		}

	}

}
