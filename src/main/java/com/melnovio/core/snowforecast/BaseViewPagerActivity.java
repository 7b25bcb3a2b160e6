/*
 * Abstract base for activities that use the platform action bar and the shared ImageLoader
 * singleton. It inflates main_menu and routes the home icon back to WeatherActivity. Two menu
 * items clear the loader's memory or disc cache.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.rennelia.snowforecast.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseViewPagerActivity extends Activity {
	
	/**
	 * This is the process-wide singleton, so clearing a cache here affects every user of the
	 * loader.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView actionBarTextView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // getActionBar exists only from Honeycomb on, so styling is skipped on older devices while
	    // the menu is still inflated.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            setUpActionBar();
        }
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home falls through to the final return true. The cache items return true at once. Any
		// other id returns false without calling super.
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this,WeatherActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
	        break;
		case R.id.item_clear_memory_cache:
			imageLoader.clearMemoryCache();
			return true;
		case R.id.item_clear_disc_cache:
			imageLoader.clearDiscCache();
			return true;
		default:
			return false;
		}
		return true;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setUpActionBar(){
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setLogo(R.drawable.ic_back);

		try {
			// If this lookup yields no view, setTextColor throws and the catch retries with the
			// library's title id.
			int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			actionBarTextView = (TextView)findViewById(actionBarTitleId);

			actionBarTextView.setTextColor(Color.WHITE);
		}
		catch(Exception e)
		{
			TextView title = (TextView)findViewById(com.slidingmenu.lib.R.id.abs__action_bar_title);
			if (title != null) {
				title.setTextColor(Color.WHITE);
			}
		}
	}

}
