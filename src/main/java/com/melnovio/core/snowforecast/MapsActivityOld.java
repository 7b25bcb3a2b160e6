/*
 * Shows the current resort's forecast map images one at a time, stepped through with the back and
 * forward buttons. onCreate turns the position from the intent into a map type, a URL fragment, a
 * title and button labels, loads the resort codes and the stored login status, then performs a
 * forward click so the first image loads the same way as any later one. Each click disables both
 * buttons, moves index and builds url, and downloadAndSetImageView either shows a cached bitmap or
 * starts a worker thread. That thread runs run and getData, and handler shows the result and
 * enables the buttons again. The UI thread and the worker share url, bmImg and index.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Deprecated
public class MapsActivityOld extends SherlockActivity implements View.OnClickListener, Runnable {
	private ImageView mapImage;
	private Button backButton;
	private Button fwdButton;
	private Object fileUrl;
	String type;

	/**
	 * Static, so every instance shares it; onCreate sets it and onClick uses it to choose the URL
	 * builder.
	 */
	private static int MAPTYPE = -1;
	
	private Bitmap bmImg;
	private String code;
	private String url;
	private String guestcode;
	private String mapArea;
	private String isUserSuccess;
	private SharedPreferences preferences;

	/**
	 * Intent positions and map type codes at once: getMapType returns 1 to 5 unchanged and -1 for
	 * anything else.
	 */
	private final int SNOWFALL = 1;
	private final int SNOWANDRAIN = 2;
	private final int SURFACETEMP = 3;
	private final int WINDDIR = 4;
	private final int CLOUD = 5;

	/**
	 * Position in the image sequence: snowfall uses 1 to 5 and the six-hourly maps 1 to 40, while
	 * 0 holds only until the forward click in onCreate.
	 */
	int index = 0;

	/**
	 * Holds one of the four constants below, and changeButtonConfig applies it; the starting -1
	 * matches no case.
	 */
	int BUTTON_CONFIG = -1;
	static final int BACK_ON__FWD_ON = 2;
	static final int BACK_ON__FWD_OFF = 3;
	static final int BACK_OFF_FWD_ON = 1;
	static final int BACK_OFF_FWD_OFF = 4;

	/**
	 * A value outside the four constants leaves both buttons as they are.
	 */
	private void changeButtonConfig() {

		switch (BUTTON_CONFIG) {

			case BACK_OFF_FWD_ON :
				backButton.setEnabled(false);
				fwdButton.setEnabled(true);
			break;
			case BACK_ON__FWD_ON :
				backButton.setEnabled(true);
				fwdButton.setEnabled(true);
			break;
			case BACK_ON__FWD_OFF :
				backButton.setEnabled(true);
				fwdButton.setEnabled(false);
			break;
			case BACK_OFF_FWD_OFF :
				backButton.setEnabled(false);
				fwdButton.setEnabled(false);
		}
	}

	private void findViews() {
		backButton = (Button)findViewById(R.id.backButton);
		// Back starts disabled because the first image comes from a forward click and sits at
		// index 1.
		backButton.setEnabled(false);
		fwdButton = (Button)findViewById(R.id.fwdButton);
		mapImage = (ImageView)findViewById(R.id.mapImage);

		backButton.setOnClickListener(this);
		fwdButton.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme has to be set before super.onCreate and setContentView to affect the inflated
		// layout.
		setTheme(MainActivity.THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps_layout);

		Intent intent = getIntent();
		int positionClicked = intent.getIntExtra("position_clicked", -1);
		if (positionClicked == -1) {
			positionClicked = SNOWFALL;
			Toast.makeText(getApplicationContext(), "Position lost. Getting first map.", Toast.LENGTH_SHORT).show();
		}

		setUpAds();
		// findViews must run before getMapType, because getMapType writes the labels of the
		// buttons found here.
		findViews();
		MAPTYPE = getMapType(positionClicked);
		code = Globals.getResortObject().getMembers_Code();
		guestcode = Globals.getResortObject().getSnow_Access_Code();
		mapArea = Globals.getResortObject().getMaparea();
		index = 0;
		preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// Kept as the string "true" or "false"; the URL builders compare it as text.
		isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
		// Moves index from 0 to 1 and loads the first image through onClick.
		fwdButton.performClick();

	}

	private void setUpAds() {

		preferences = getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// This local hides the field of the same name, and ads load only while the stored status
		// is exactly "false".
		String isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
		AdView adView = (AdView)this.findViewById(R.id.adMob);
		if (isUserSuccess.equals("false")) {
			adView.setVisibility(View.VISIBLE);
			AdRequest adR = new AdRequest.Builder().build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		}

	}

	/**
	 * Sets type, which is used only in six-hourly URLs, and sets the title. An unknown position
	 * returns -1 and leaves type unchanged, so no branch in onClick matches it.
	 */
	private int getMapType(int positionClicked) {
		int maptype = -1;
		if (positionClicked == SNOWFALL) {
			maptype = SNOWFALL;
			type = "snowacc";
			getSupportActionBar().setTitle("Snowfall");
			setButtonLabels(0);
		} else if (positionClicked == SNOWANDRAIN) {
			maptype = SNOWANDRAIN;
			type = "snow";
			getSupportActionBar().setTitle("Snow and Rain");
			setButtonLabels(1);

		} else if (positionClicked == SURFACETEMP) {
			maptype = SURFACETEMP;
			type = "lapse";
			getSupportActionBar().setTitle("Surface Temperature");
			setButtonLabels(1);

		} else if (positionClicked == WINDDIR) {
			maptype = WINDDIR;
			type = "wind";
			getSupportActionBar().setTitle("Surface Wind/MSL Pressure Maps");
			setButtonLabels(1);
		} else if (positionClicked == CLOUD) {
			maptype = CLOUD;
			type = "cloud";
			getSupportActionBar().setTitle("Cloud Cover");
			setButtonLabels(1);
		}

		return maptype;
	}

	private void setButtonLabels(int labels) {
		switch (labels) {
			case 0 : // snowfall
				fwdButton.setText("Forward");
				backButton.setText("Back");
			break;

			case 1 : // six-hourly maps
				fwdButton.setText("+6hr");
				backButton.setText("-6hr");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Both buttons stay off during a load; the handler, the cache-hit and offline paths,
			// or showNotLoggedInToast turn them back on.
			BUTTON_CONFIG = BACK_OFF_FWD_OFF;
			changeButtonConfig();

			switch (v.getId()) {
				case R.id.backButton :

					// At index 0 the click keeps index at 0 and still rebuilds and loads the URL
					// for that index.
					if (index != 0) {
						index--;
					} else {
						Toast.makeText(this, "No more images", Toast.LENGTH_SHORT).show();
					}
					if (MAPTYPE == SNOWFALL) {
						setSnowImageURL();
						downloadAndSetImageView();
					}
					if (MAPTYPE == SNOWANDRAIN) {
						setMapImageURL();
						downloadAndSetImageView();
					}
					if (MAPTYPE == SURFACETEMP) {
						setMapImageURL();
						downloadAndSetImageView();
					}
					if (MAPTYPE == WINDDIR) {
						setMapImageURL();
						downloadAndSetImageView();
					}
					if (MAPTYPE == CLOUD) {
						setMapImageURL();
						downloadAndSetImageView();
					}
				break;

				case R.id.fwdButton :

					if (MAPTYPE != SNOWFALL && index >= 40) {
						Toast.makeText(this, "No more images", Toast.LENGTH_SHORT).show();
						BUTTON_CONFIG = BACK_ON__FWD_OFF;
						changeButtonConfig();
					}
					if (MAPTYPE == SNOWFALL) {
						if (index < 5) {
							index++;
							setSnowImageURL();
							downloadAndSetImageView();
						} else {
							Toast.makeText(this, "No more images", Toast.LENGTH_SHORT).show();

							BUTTON_CONFIG = BACK_ON__FWD_OFF;
							changeButtonConfig();
						}
					}
					if (MAPTYPE == SNOWANDRAIN) {
						if (index < 40) {
							index++;
							// When the URL is refused, index steps back so it again matches the
							// image on screen.
							if (setMapImageURL()) {
								downloadAndSetImageView();
							} else {
								showNotLoggedInToast();
								index--;
							}
						}
					}
					if (MAPTYPE == SURFACETEMP) {
						if (index < 40) {
							index++;
							if (setMapImageURL()) {
								downloadAndSetImageView();
							} else {
								showNotLoggedInToast();
								index--;
							}
						}
					}
					if (MAPTYPE == WINDDIR) {
						if (index < 40) {
							index++;
							if (setMapImageURL()) {
								downloadAndSetImageView();
							} else {
								showNotLoggedInToast();
								index--;
							}
						}
					}
					if (MAPTYPE == CLOUD) {
						if (index < 40) {
							index++;
							if (setMapImageURL()) {
								downloadAndSetImageView();
							} else {
								showNotLoggedInToast();
								index--;
							}
						}
					}

				break;

			}
		} catch (OutOfMemoryError err) {
			mapImage.setImageBitmap(null);
			bmImg = null;
			Toast.makeText(this, "Out of memory, please try again", Toast.LENGTH_LONG).show();
			finish();

		}
	}

	/**
	 * Images are six hours apart, so index n gives image number 6n; index 29 gives 174, for
	 * example. Numbers above 173 use the members code and pass only if the stored status is not
	 * "false". The url field is overwritten either way, and the return value tells onClick whether
	 * to download.
	 */
	private boolean setMapImageURL() {
		int imagenumber = index * 6;

		String currentCode;
		if (imagenumber > 173) {
			currentCode = code;
		} else {
			currentCode = guestcode;
		}

		url = "http://images.maps.example/images2/"+ mapArea + type + imagenumber + currentCode + ".jpg";
		return (imagenumber <= 173 || !isUserSuccess.equals("false"));
	}

	/**
	 * Enables both buttons again, because onClick disabled them before this was reached.
	 */
	private void showNotLoggedInToast() {
		Toast.makeText(this, "Log in to view more maps!", Toast.LENGTH_LONG).show();
		BUTTON_CONFIG = BACK_ON__FWD_ON;
		changeButtonConfig();
	}

	/**
	 * Indexes 1 to 4 give fixed guest images. Index 5 needs the status to be exactly "true";
	 * otherwise index drops back to 4 and url keeps its old value, so the caller loads the
	 * previous image again.
	 */
	private void setSnowImageURL() {
		if (index == 1) {
			url = "http://images.maps.example/images2/" + mapArea + "snowlast3days" + guestcode + ".jpg";
		} else if (index == 2) {
			url = "http://images.maps.example/images2/" + mapArea + "snowlast7days" + guestcode + ".jpg";
		} else if (index == 3) {
			url = "http://images.maps.example/images2/" + mapArea + "snownext3days" + guestcode + ".jpg";
		} else if (index == 4) {
			url = "http://images.maps.example/images2/" + mapArea + "snownext3to6days" + guestcode + ".jpg";
		} else if (index == 5) {
			if (isUserSuccess.equals("true"))
				url = "http://images.maps.example/images2/"  + mapArea + "snownext6to9days" + code + ".jpg";
			else {
				showNotLoggedInToast();
				index--;
			}
		}

	}

	@Override
	public void run() {

		getData();

		handler.sendEmptyMessage(0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				mapImage.setImageBitmap(bmImg);
			} catch (Exception ex) {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplication(),
								"Sorry! Image not found. Please try again later.", Toast.LENGTH_SHORT)
								.show();
					}

				});

			}
			// Back is disabled only at index 1, the first image of every sequence.
			BUTTON_CONFIG = (index == 1) ? BACK_OFF_FWD_ON : BACK_ON__FWD_ON;
			changeButtonConfig();
		}
	};

	private void downloadAndSetImageView() throws OutOfMemoryError {

		// A cache hit is shown at once, with no thread.
		bmImg = Utils.getImageFromCache(url, this);
		Log.d("image", "preferences.edit().putString("+url+", \"\").commit();");

		if(bmImg != null)
		{
			mapImage.setImageBitmap(bmImg);	
			BUTTON_CONFIG = (index == 1) ? BACK_OFF_FWD_ON : BACK_ON__FWD_ON;
			changeButtonConfig();
		}
		else
		{
			// Offline, the buttons come back at once so the user can try again.
			if (WebServiceAdapter.hasConnection(this)) {
				Thread thread = new Thread(this);
				thread.start();
			} else {
				BUTTON_CONFIG = (index == 1) ? BACK_OFF_FWD_ON : BACK_ON__FWD_ON;
				changeButtonConfig();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplication(),
								"Sorry! You need an internet connection to download images.", Toast.LENGTH_SHORT)
								.show();
					}

				});

			}
		}
		
	}

	/**
	 * Blocks on the network, so only the worker thread calls it. The decoded bitmap is cached
	 * under its url, so a later visit to the same image is a cache hit. On any exception a toast
	 * is posted, and the handler still shows whatever bmImg holds.
	 */
	private void getData() {
		try {
			URL myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.setUseCaches(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmImg = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();

			Utils.saveImageInCache(url, bmImg, getBaseContext());

		} catch (Exception ex) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplication(),
							"Sorry! Image not found. Please try again later.", Toast.LENGTH_SHORT)
							.show();
				}

			});
		}
	}


}
