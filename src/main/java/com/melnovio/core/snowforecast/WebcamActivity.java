/*
 * Shows one webcam image for a resort, with a refresh button and an advert for users who have not
 * signed in. onCreate resolves the resort's filename, puts it into the URL template, builds the
 * loader options and then loads the image. onClick evicts that same URL from the disc and memory
 * caches before loading again. The URL string is the cache key for both paths, so it must be final
 * before either runs.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.polites.android.GestureImageView;

import java.io.File;

public class WebcamActivity extends SherlockFragmentActivity implements
View.OnClickListener {

	private String filenamepart;

	// UI variables
	private GestureImageView webcamImage;
	private ImageButton refreshButton;

	private Bitmap bmImg;
	
	// URL
	String fileUrl = "http://img.resortweather.example/webcams/NAMEHERE.jpg";
	
	// universal image loader
	private DisplayImageOptions options;
	
	// The Action Bar.
		private TextView actionBarTextView;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webcam);
		setUpActionBar();
		setUpAds();
		  String resortName = getIntent().getStringExtra(
	                "filenamepart");
		  getSupportActionBar().setTitle("Webcam for " + resortName);
		// The extra is the lookup key; the second entry of the returned list is the filename that
		// goes into the URL.
		filenamepart = Globals.getDbHelper().getResortIDAndFilename(
				resortName).get(1);

		findViews();
		
		
		// Runs before go() and before any refresh, so every load and cache eviction uses the
		// finished URL.
		fileUrl = fileUrl.replace("NAMEHERE", filenamepart);
		// cacheOnDisc is what lets onClick find a file to delete; an empty URI shows ic_empty and
		// a failed load shows ic_error, with a 300 ms fade-in.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		go();
	}

	/**
	 * Checks whether user is logged in. If so, hides the advert
	 */
	private void setUpAds() {
		SharedPreferences preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// A missing status defaults to "false", so the advert shows until a sign-in has stored
		// another value.
		String isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
		PublisherAdView adView = (PublisherAdView) this.findViewById(R.id.adMob);
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Initialise widgets
	 */
	private void findViews() {
		refreshButton = (ImageButton) findViewById(R.id.refreshWebcamButton);
		webcamImage = (GestureImageView) findViewById(R.id.webcamImage);

		refreshButton.setOnClickListener(this);

	}

	/**
	 * Refreshes the current webcam in view.
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if (WebServiceAdapter.hasConnection(this)) {
			      webcamImage.reset();
			      // Both cached copies are removed first; otherwise displayImage would serve the
			      // old picture instead of downloading again.
			      File imageFile = ImageLoader.getInstance().getDiscCache().get(fileUrl);
			      if (imageFile.exists()) {
			       imageFile.delete();
			      }
			      MemoryCacheUtil.removeFromCache(fileUrl, ImageLoader.getInstance().getMemoryCache());
			      ImageLoader.getInstance().displayImage(fileUrl, webcamImage, options); 
		} else {
			Toast.makeText(this,
					"You need a connection to download an image.",
					Toast.LENGTH_LONG).show();
		}

	}
	
	/**
	 * Loads the image into the view
	 */
	private void go() {

		ImageLoader.getInstance().displayImage(fileUrl, webcamImage, options);

	}

	// /////////////////////////////////////////
	// ACTION BAR METHODS
	// ////////////////////////////////////////
	
	/**
	 * Sets up the Action Bar for the resort name and 'back' button.
	 * 
	 */
	public void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(R.drawable.ic_back);
		try {
			// If this lookup finds no view, findViewById returns null and setTextColor throws,
			// which sends control to the fallback title below.
			int actionBarTitleId = Resources.getSystem().getIdentifier(
					"action_bar_title", "id", "android");
			actionBarTextView = (TextView) findViewById(actionBarTitleId);
			actionBarTextView.setTextColor(Color.WHITE);
		} catch (Exception e) {
			TextView title = (TextView) findViewById(com.slidingmenu.lib.R.id.abs__action_bar_title);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// With CLEAR_TOP, the activities above an existing WeatherActivity are closed. A newly
			// created WeatherActivity gets no "resortname" extra, so it reads the resort name last
			// saved in preferences.
			Intent intent = new Intent(this, WeatherActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
