/*
 * Shows an about screen whose text is the installed app version, read from the package manager,
 * and styles the action bar with a background, a back logo and white title text. Tapping the home
 * icon brings MainActivity back to the front.
 */
package com.melnovio.core.snowforecast;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.slidingmenu.lib.R;

public class AboutActivity extends SherlockFragmentActivity{

	private TextView actionBarTextView;

	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The theme is set before setContentView, so the inflated about layout takes the Sherlock
	    // theme.
	    setTheme(R.style.Theme_Sherlock);
	    setContentView(com.rennelia.snowforecast.R.layout.about);

	    TextView v = (TextView) findViewById(com.rennelia.snowforecast.R.id.versionText);
	    String packageName = getApplicationContext().getPackageName();
	    try
	    {
	        // Flags 0 asks for no extra package details, and only versionName is used. If the
	        // app's own package is not found, the catch puts a fixed message in the version field
	        // instead.
	        String versionName = getApplicationContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
	        v.setText("Version "+versionName);
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {
	        v.setText("Unabe to get application version number.");
	    }


	    setUpActionBar();
	}

	public void setUpActionBar(){


		Drawable d=getResources().getDrawable(com.rennelia.snowforecast.R.drawable.blueblotchbg);
		getSupportActionBar().setBackgroundDrawable(d);

		// The up arrow is hidden but the home button stays clickable, so the ic_back logo acts as
		// the back control handled in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setLogo(com.rennelia.snowforecast.R.drawable.ic_back);

		try {
			// If the platform id is not found (0) or no view has it, findViewById returns null and
			// setTextColor throws. The catch then tries the library's own title id.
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this,MainActivity.class);
            // With CLEAR_TOP, a MainActivity already in the back stack is reused and the
            // activities above it are finished. Every item is still passed to super.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
            break;
		}
		return super.onOptionsItemSelected(item);
	}
}
