/*
 * Turns forecast values held as strings into display strings in the other unit system, mostly
 * rounded to whole numbers. Every converter passes "-" through unchanged; other input must parse
 * as a number or a NumberFormatException is thrown. Results that come out as doubles lose their
 * trailing ".0" in removeTrailingZeros.
 */
package com.melnovio.core.snowforecast;

public class UnitConverter {

	/**
	 * Drops any fraction before converting: "12.7" becomes 12 × 0.3937 = 4.7, shown as "5". A
	 * result that rounds to 0, such as "1", is shown as "0.1", and an empty string gives "-".
	 */
	public static String getCminInches(String snow) {

		String rv;

		if (snow.equals("-")) {
			rv = "-";
		} 
		else if(snow.equals("")) {
			rv = "-";
		}
		else {

			double inches = Integer.parseInt(snow.split("\\.")[0]) * 0.39370087;

			int inchesAsInt = (int) Math.round(inches);

			if (inchesAsInt == 0) {
				rv = "0.1";
			} else {
				rv = Integer.toString(inchesAsInt);
			}
		}

		return rv;

	}

	/**
	 * Also truncates first, so "30.5" gives 30 × 0.03937 = 1.18, shown as "1"; any value below 13
	 * mm rounds to 0 and is shown as "0.1".
	 */
	public static String getMMminInches(String mm) {

		String rv;

		if (mm.equals("-")) {
			rv = "-";
		} else {

			double inches = Double.parseDouble(mm.split("\\.")[0]) * 0.0393700787;

			int inchInt = (int) Math.round(inches);

			rv = String.valueOf(inchInt);

			if (rv.equals("0.0") || rv.equals("0")) {
				rv = "0.1";
			}
		}

		return rv;

	}
	
	public static String getInchesinCm(String snow) {

		String rv;

		if (snow.equals("-")) {
			rv = "-";
		} else {

			// Only the whole part is converted: "10.9" is treated as 10.
			Double inches = Double.parseDouble(snow.split("\\.")[0]);

			double cm = inches * 2.54;

			// Rounds up: "10" gives 25.4, shown as "26".
			int cmAsInt = (int) Math.ceil(cm);

			String splitN[] = String.valueOf(cmAsInt).split("\\.");

			rv = removeTrailingZeros(splitN[0]);
		}

		return rv;

	}

	/**
	 * Expects "min/max" and converts each half with getCinF: "-5/2" gives "23/36". Input without a
	 * slash throws ArrayIndexOutOfBoundsException.
	 */
	public static String getMinMaxTempCinF(String temp) {

		String rv;

		if (temp.equals("-")) {
			rv = "-";
		} else {

			String minmax[] = temp.split("/");
			String min = getCinF(minmax[0]);
			String max = getCinF(minmax[1]);
			rv = min + "/" + max;
		}

		return rv;

	}

	public static String getSpeedKmphinMph(String windfull) {

		String rv;

		if (windfull.equals("-")) {

			rv = "-";

		} else {

			// 20 km/h gives 12.43 mph, which is rounded to 12 and returned as "12".
			double mph = Double.parseDouble(windfull) * 0.621371192;

			double rounded = Math.round(mph);

			int mphInt = (int) rounded;

			rv = String.valueOf((double) mphInt);

			rv = removeTrailingZeros(rv);

		}

		return rv;

	}

	public static String getFeetinMeters(String feet) {

		String rv;

		if (feet.equals("-")) {
			rv = "-";
		} else {
			double feetValue = Double.parseDouble(feet);
			double meters = feetValue * 0.3048;
			// Rounds up: "100" gives 30.48, shown as "31".
			int metersInt = (int) Math.ceil(meters);
			String splitB[] = String.valueOf(metersInt).split("\\.");
			rv = removeTrailingZeros(splitB[0]);
		}

		return rv;

	}

	public static String getMetersinFeet(String m) {

		String rv;

		if (m.equals("-")) {
			rv = "-";
		} 
		else if(m.equals("")) {
			// Unlike getCminInches, an empty string stays empty here.
			rv = "";
		}
		else {

			double feet = Double.parseDouble(m) * 3.2808399;
			double rounded = Math.round(feet);
			int feetInt = (int) rounded;

			rv = Double.toString(feetInt);

			rv = removeTrailingZeros(rv);
		}
		return rv;

	}

	public static String getCinF(String temp) {

		String rv;

		if (temp.equals("-")) {
			rv = "-";
		} else {
			double celsius = Double.parseDouble(temp);
			double fahrenheit = (celsius * 1.8) + 32;
			int fahrenheitInt = (int) Math.round(fahrenheit);
			rv = String.valueOf((double) fahrenheitInt);
			rv = removeTrailingZeros(rv);
		}

		return rv;

	}

	/**
	 * Strips a " km" suffix first, so "10 km" gives 6.21 miles, returned as "6".
	 */
	public static String getKminMiles(String k) {

		String rv;

		if (k.contains(" km")) {
			k = k.replace(" km", "");
		}

		if (k.equals("-")) {

			rv = "-";

		} else {

			double km = Double.parseDouble(k);

			double miles = km * 0.621371192;

			int m = (int) Math.round(miles);

			rv = Integer.toString(m);

		}

		return rv;

	}

	// strips a trailing ".0" (or ".00...") from a number string
	private static String removeTrailingZeros(String d) {

		// Only a dot followed by nothing but zeros is removed: "12.0" becomes "12", while "12.50"
		// is left as it is.
		d = d.replaceAll("\\.0*$", "");

		return d;

	}

}
