/*
 * Builds the report tab's view from the snow report of the shared Globals resort object, in metric
 * or imperial units as chosen by a stored unit preference. It shows or hides an ad view according
 * to a stored user status. When preferences hold a cached tweet for the resort, it shows that
 * tweet with its distance and age formatted. A click on the submit button opens a
 * report-submission page in the browser, and a click on one of the three condition texts shows its
 * full text in a toast.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The fragment containing the grid to list the reports
 * 
 */
public class ReportFragment extends SherlockFragment implements View.OnClickListener {

	private TextView snowCondition;
	private Button submit;
	private TextView reportedWeather;
	private TextView onpisteCondition;
	private TextView offpisteCondition;
	private TextView tweet;
	private TextView tweetAuthor;
	private SharedPreferences preferences;
	/**
	 * Stored unit key, defaulting to the metric key; getDistanceString reads it, so it must be set
	 * in onCreateView before the tweet is formatted.
	 */
	private String unit;
	private View tweetSpacer;

	static ReportFragment newInstance() {
		ReportFragment f = new ReportFragment();

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Root of the inflated layout; setUpAds looks up the ad view in it, so setUpAds may only run
	 * after onCreateView has inflated it.
	 */
	private View av;

	public void setUpAds() {
		SharedPreferences preferences = this.getActivity().getSharedPreferences("snowforecast",
				Context.MODE_PRIVATE);
		// Ads show when the stored status is missing or exactly "false"; any other stored value
		// hides the ad view.
		String isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
		PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob);
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			// Create an ad request.
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			// Start loading the ad in the background.
			adView.loadAd(adR);

		} else {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Null when the resort has no report; the views then keep their layout text and no tweet
		// is shown.
		SnowReportObject ro = Globals.getResortObject().getSnowReport();
		av = inflater.inflate(R.layout.report_grid, container, false);

		setUpAds();

		TextView currentWeather = (TextView) av.findViewById(R.id.current_weather);
		TextView upperDepth = (TextView) av.findViewById(R.id.upper_depth);
		TextView freshSnowDepth = (TextView) av.findViewById(R.id.fresh_snow_depth);
		TextView lowerDepth = (TextView) av.findViewById(R.id.lower_depth);
		TextView temperature = (TextView) av.findViewById(R.id.temperature);
		TextView lastSnow = (TextView) av.findViewById(R.id.last_snow);
		snowCondition = (TextView) av.findViewById(R.id.piste_condition);
		onpisteCondition = (TextView) av.findViewById(R.id.on_piste_condition);
		offpisteCondition = (TextView) av.findViewById(R.id.offpiste_condition);
		reportedWeather = (TextView) av.findViewById(R.id.reported_weather);
		TextView liftsOpen = (TextView) av.findViewById(R.id.lifts_open);
		TextView runsToResort = (TextView) av.findViewById(R.id.runs_to_resort);
		TextView dateReported = (TextView) av.findViewById(R.id.date_reported);
		tweet = (TextView) av.findViewById(R.id.report_tweet_body);
		tweetAuthor = (TextView) av.findViewById(R.id.report_tweet_author);
		tweetSpacer = av.findViewById(R.id.tweetspacer);
		submit = (Button) av.findViewById(R.id.submit);
		submit.setOnClickListener(this);
		getActivity().getTitle().toString();

		preferences = this.getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);

		this.unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());

		if (ro != null) {

			// Any unit value other than the metric key takes the imperial branch, which converts
			// depths to inches and the temperature to Fahrenheit; the other texts are the same in
			// both branches.
			if (this.unit.equals(Globals.getMetricKey())) {
				currentWeather.setText(ro.getWeather_conditions());
				upperDepth.setText(ro.getUpper_depth() + "cm");
				freshSnowDepth.setText(ro.getFresh_snow_depth() + "cm");
				lowerDepth.setText(ro.getLower_depth() + "cm");
				temperature.setText(ro.getTemperature() + "°C");

				String lastSnowed = ro.getLast_snowed();
				try {
					// Drops the characters at indexes 6 and 7 and keeps the rest, so a
					// ten-character value becomes eight characters; a null value or one shorter
					// than eight characters throws and shows "-" instead.
					lastSnowed = lastSnowed.substring(0, 6) + lastSnowed.substring(8);
				} catch (Exception e) {
					lastSnowed = "-";
				}
				lastSnow.setText(lastSnowed);
				snowCondition.setText(ro.getPiste_phrase());
				onpisteCondition.setText(ro.getPiste_state());
				offpisteCondition.setText(ro.getOff_piste_snow());
				reportedWeather.setText(ro.getWeather_phrase());
				liftsOpen.setText(ro.getLifts_open() + "/" + ro.getLifts_total());
				runsToResort.setText(ro.getRuns_to_resort());
				dateReported.setText(ro.getSubmitted());
			} else {
				currentWeather.setText(ro.getWeather_conditions());
				upperDepth.setText(UnitConverter.getCminInches(ro.getUpper_depth()) + "in");
				freshSnowDepth.setText(UnitConverter.getCminInches(ro.getFresh_snow_depth()) + "in");
				lowerDepth.setText(UnitConverter.getCminInches(ro.getLower_depth()) + "in");
				temperature.setText(UnitConverter.getCinF(ro.getTemperature()) + "°F");

				String lastSnowed = ro.getLast_snowed();
				try {
					lastSnowed = lastSnowed.substring(0, 6) + lastSnowed.substring(8);
				} catch (Exception e) {
					lastSnowed = "-";
				}
				lastSnow.setText(lastSnowed);
				snowCondition.setText(ro.getPiste_phrase());
				onpisteCondition.setText(ro.getPiste_state());
				offpisteCondition.setText(ro.getOff_piste_snow());
				reportedWeather.setText(ro.getWeather_phrase());
				liftsOpen.setText(ro.getLifts_open() + "/" + ro.getLifts_total());
				runsToResort.setText(ro.getRuns_to_resort());
				dateReported.setText(ro.getSubmitted());
			}

		}

		// A marquee-ellipsized TextView scrolls only while selected; these three views also get
		// the click handler that shows their full text in a toast.
		reportedWeather.setOnClickListener(this);
		reportedWeather.setSelected(true);
		snowCondition.setOnClickListener(this);
		snowCondition.setSelected(true);
		onpisteCondition.setOnClickListener(this);
		onpisteCondition.setSelected(true);

		// A weather phrase of "-" is replaced by a message for the user.
		if (reportedWeather.getText().equals("-")) {
			reportedWeather.setText("No report avaliable.");
		}

		Context context = this.getActivity();
		preferences = context.getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// Tweet data is stored under keys made of the resort id followed by a suffix, so resort
		// 42's flag is "42tweet_exists"; with no report the flag is not read and the tweet stays
		// hidden.
		int id = ro != null ? ro.getResort_id() : 0;
		boolean tweetEx = ro != null && preferences.getBoolean(id + "tweet_exists", false);

		if (tweetEx) {
			try {

				String distance = preferences.getString(id + "tweet_distance", "0");
				// The default body marks an absent tweet, which hides the views just as a missing
				// flag or an exception in this block does.
				String body = preferences.getString(id + "tweet_body", "Tweet missing!");
				preferences.getString(id + "tweet_publishedTime", "0:00");
				String author = preferences.getString(id + "tweet_authour", "Joe Bloggs");
				String loc = preferences.getString(id + "tweet_location", "Arizona");
				// The publish time in epoch milliseconds, which getAgoString turns into hours.
				Long publishedTime = preferences.getLong(id + "tweet_publshedTime_long", 0);

				String hoursString = getAgoString(publishedTime);
				if (body.equals("Tweet missing!")) {
					hideTweetViews();
				} else {
					tweetSpacer.setVisibility(View.VISIBLE);
					tweet.setVisibility(View.VISIBLE);
					tweetAuthor.setVisibility(View.VISIBLE);
					tweet.setText("'" + body + "'");
					// The author line goes through Html.fromHtml, so the <br /> that getAgoString
					// prepends puts the age on its own line.
					tweetAuthor.setText(Html.fromHtml("-" + author + ", " + loc + " "
							+ getDistanceString(distance) + hoursString));
				}
			} catch (Exception e) {
				hideTweetViews();
				e.printStackTrace();
			}

		} else {
			hideTweetViews();
		}

		return av;
	}

	private String getAgoString(Long publishedTime) {

		Long now = System.currentTimeMillis();
		// Elapsed milliseconds are divided by 3,600,000 and rounded to whole hours, so 5,400,000
		// ms (1.5 hours) shows as "2 hours ago".
		long diffLong = Math.round((((double) (now - publishedTime)) / 3600000));

		return "<br />" + diffLong + " hours ago";
	}

	private String getDistanceString(String distance) {
		// Metric shows the stored kilometre text unchanged; otherwise UnitConverter converts it
		// and the unit is written as m.
		if (this.unit.equals(Globals.getMetricKey())) {
			return "(" + distance + "km away)";

		} else {
			return "(" + UnitConverter.getKminMiles(distance) + "m away)";
		}

	}

	private void hideTweetViews() {
		tweetSpacer.setVisibility(View.GONE);
		tweet.setVisibility(View.GONE);
		tweetAuthor.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		if (v == this.submit) {
			// The filename for the submission page is the second entry of getResortIDAndFilename,
			// looked up with the Globals resort object's filename part.
			String filenametemp = Globals.getResortObject().getFilename_part();
			String filename = Globals.getDbHelper().getResortIDAndFilename(filenametemp).get(1);

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.resortweather.example/resorts/"
					+ filename + "/reports/new"));
			startActivity(browserIntent);

		} else {
			// Other clicks come only from the three condition texts registered in onCreateView, so
			// the cast to TextView holds; the long toast shows their whole text.
			TextView view = (TextView) v;
			String text = (String) view.getText();
			Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();

		}

	}

}
