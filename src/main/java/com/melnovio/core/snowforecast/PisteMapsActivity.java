/*
 * Reuses the webcam layout to show the current resort's static map in a zoomable GestureImageView.
 * The screen title comes from the "filenamepart" extra. The image address comes from
 * Globals.getResortObject(), so that object must be set before this screen starts.
 */
package com.melnovio.core.snowforecast;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.polites.android.GestureImageView;
import com.rennelia.snowforecast.R;

/**
 * Shows the current resort's piste map, its static map image, in the webcam layout.
 */
public class PisteMapsActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webcam);
		// A missing extra makes getStringExtra return null, and the title then reads "Piste map
		// for null".
		getSupportActionBar().setTitle("Piste map for " + getIntent().getStringExtra("filenamepart"));
		// The refresh button is hidden because this screen loads its image once in onCreate and
		// never reloads it.
		findViewById(R.id.refreshWebcamButton).setVisibility(View.GONE);

		// An empty address shows ic_empty and a failed load shows ic_error. The disc cache lets a
		// later opening show the map without downloading it again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.cacheOnDisc()
				.build();
		GestureImageView pisteImage = (GestureImageView) findViewById(R.id.webcamImage);
		ImageLoader.getInstance().displayImage(Globals.getResortObject().getStaticmap(), pisteImage, options);
	}
}
