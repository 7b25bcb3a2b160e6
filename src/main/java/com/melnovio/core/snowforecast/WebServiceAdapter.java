/*
 * Wraps the app's HTTP calls and its connectivity check, and keeps no state between calls.
 * retrieveInfo reads a resort's feed in full and parses it as one JSON object. hasConnection asks
 * ConnectivityManager for the active network. checkAccess posts form-encoded credentials and
 * reduces the reply to a boolean.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Talks to the forecast server, which serves each resort's feed, and to the member server, which
 * validates sign-ins.
 */
public class WebServiceAdapter {

	private static final String FEED_URL = "http://www.resortweather.example/resorts/";
	private static final String MEMBERS_URL = "http://www.alpine-portal.example/members/check_access";

	/**
	 * Downloads the feed of the resort with this filename part. A missing feed or a failed
	 * connection throws.
	 */
	public JSONObject retrieveInfo(String filename) throws Exception {
		// The filename part is inserted into the path exactly as given, without URL encoding.
		HttpURLConnection conn = (HttpURLConnection) new URL(FEED_URL + filename + "/feed.json").openConnection();
		try {
			// For an HTTP error status such as 404, getInputStream throws, which is how a missing
			// feed becomes an exception.
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine strips line endings, so a newline is added back to keep the text whole
				// before JSON parsing.
				sb.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(sb.toString());
		} finally {
			// Runs after a successful read and also after a read or parse failure.
			conn.disconnect();
		}
	}

	/**
	 * True when the active network is connected.
	 */
	public static boolean hasConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when there is no active network; ForecastTest sets it to
		// null to simulate being offline.
		return info != null && info.isConnected();
	}

	/**
	 * Posts the username and password to the member server. True only when the server accepts
	 * them with 200 OK; any other answer or a failed connection is false.
	 */
	public static boolean checkAccess(String username, String password) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(MEMBERS_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Both fields are encoded so that reserved characters cannot split the form; a
			// password such as a&b is sent as a%26b.
			String body = "username=" + URLEncoder.encode(username, "UTF-8") + "&password="
					+ URLEncoder.encode(password, "UTF-8");
			OutputStream out = conn.getOutputStream();
			// Closing the stream finishes the request body; getResponseCode then waits for the
			// server's reply.
			out.write(body.getBytes("UTF-8"));
			out.close();
			boolean accepted = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			conn.disconnect();
			return accepted;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
