/*
 * Hosts a paged view with three height tabs, each highlighted when its page is selected, plus
 * buttons that open the report screen and, for users whose stored status says they are logged in,
 * the 48-hour screen. onCreateView only inflates the layout and loads the two border drawables.
 * setUpTabs must then be called once the view exists to wire the pager, tab labels, buttons and
 * page listener. Logging in runs through a dialog whose button routes back to onClick, a worker
 * thread that checks the credentials and stores the result in shared preferences, and a restart of
 * the host activity so the new status is read.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class ForecastFragment extends SherlockFragment implements View.OnClickListener{

	private ViewPagerAdapter _adapter;
	private ViewPager _mViewPager;
	private Button fortyeighthourButton;
	private Button reportButton;
	private LinearLayout firstTabButton;
	private LinearLayout secondTabButton;
	private LinearLayout thirdTabButton;
	private LinearLayout firstBorder;
	private LinearLayout secondBorder;
	private LinearLayout thirdBorder;
	private Drawable withBorder;
	private Drawable noBorder; 
	private View av;
	private ViewGroup container;
	private Activity currentActivity;
	private Bundle savedInstanceState;
	
	private String passwordValue;
	private EditText usernameLogin;
	private EditText passwordLogin;
	private ProgressDialog pd;
	private String usernameValue;
	private boolean success;
	private SharedPreferences preferences;
	private String isUserSuccess;
	LayoutInflater inflater;
	protected boolean isValid;

	public static Fragment newInstance() {
		ForecastFragment ff = new ForecastFragment();
		return ff;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater=inflater;
		this.container=container;
		this.savedInstanceState=savedInstanceState;
		// The view is kept in av because setUpTabs and its helpers find every child through it, so
		// none of them can run before this point.
		av = inflater.inflate(R.layout.viewpager, container, false);
		makeRoundedRects();
		return av;
	}

	private void makeRoundedRects() {
		withBorder = getResources().getDrawable(R.drawable.rounded_border);
		noBorder = getResources().getDrawable(R.drawable.rounded_no_border);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void setUpTabs() {
		// If any step throws, the remaining steps are skipped, the exception is dropped, and the
		// method returns normally with setup partly done.
		try {
		FragmentManager sfm = getActivity().getSupportFragmentManager();
		_adapter = new ViewPagerAdapter(sfm);
		_mViewPager = (ViewPager) av.findViewById(R.id.viewPager);
		_mViewPager.setAdapter(_adapter);
		// The pager opens on the middle page. The page listener is only added later by setTab, so
		// this first selection does not change any tab border.
		_mViewPager.setCurrentItem(1);
		// Keeps up to three pages on each side of the current one in memory, so pages are not
		// rebuilt when moving between tabs.
		_mViewPager.setOffscreenPageLimit(3);
		
		//Set heights on the three tab names and set up buttons and tabs
		addHeightsToTabs();
		// addHeightsToTabs must run first because it loads preferences and isUserSuccess, which
		// the click handling and signin read. Listeners exist only after setUpButtons, so no click
		// can arrive while those are unset.
		setUpButtons();
		setTab();
		} catch (Exception e){
		}
	}

	/**
	 * Looks up the tab and button views in av and makes this fragment the click listener for all
	 * of them, so every click is handled by onClick's switch on view id.
	 */
	private void setUpButtons(){
		
		fortyeighthourButton = (Button) av.findViewById(R.id.goto48hrreport);
		reportButton = (Button) av.findViewById(R.id.gotoreportbutton);
		firstTabButton = (LinearLayout)av.findViewById(R.id.first_text);
		secondTabButton = (LinearLayout)av.findViewById(R.id.second_text);
		thirdTabButton = (LinearLayout)av.findViewById(R.id.third_text);
		firstBorder = (LinearLayout)av.findViewById(R.id.first_text_border);
		secondBorder = (LinearLayout)av.findViewById(R.id.second_text_border);
		thirdBorder = (LinearLayout)av.findViewById(R.id.third_text_border);
		
		
		//Set tab buttons as clickable
		firstTabButton.setClickable(true);
		secondTabButton.setClickable(true);
		thirdTabButton.setClickable(true);
		
		fortyeighthourButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);
		
		}
	
		private void addHeightsToTabs(){

			preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
			// The unit defaults to the metric key when none is stored; any other stored value is
			// treated as imperial.
			String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
			// Stored as the string "true" or "false"; onClick compares it with "true" to decide
			// whether the 48-hour screen may open.
			isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
			ArrayList<Integer> heights = Globals.getHeights();
			TextView first = (TextView)av.findViewById(R.id.tabtextView1);
			TextView second = (TextView)av.findViewById(R.id.tabtextView2);
			TextView third = (TextView)av.findViewById(R.id.tabtextView3);
			// A non-null list must hold at least three heights, base first, or get throws
			// IndexOutOfBoundsException. For example, [1000, 1500, 2000] in metric labels the tabs
			// 1000m, 1500m and 2000m.
			if (heights!=null){
			if(unit.equals(Globals.getMetricKey())){
				first.setText(Integer.toString(heights.get(0))+"m");
				second.setText(Integer.toString(heights.get(1))+"m");
				third.setText(Integer.toString(heights.get(2))+"m");
			} else {
				Integer baseHeight = heights.get(0);
				Integer midHeight = heights.get(1);
				Integer topHeight = heights.get(2);
				// Each height is passed to UnitConverter as a string of metres, and its string
				// result is shown followed by ft.
				String baseFeet = UnitConverter.getMetersinFeet(String.valueOf(baseHeight));
				String midFeet = UnitConverter.getMetersinFeet(String.valueOf(midHeight));
				String topFeet = UnitConverter.getMetersinFeet(String.valueOf(topHeight));
				first.setText(baseFeet+"ft");
				second.setText(midFeet+"ft");
				third.setText(topFeet+"ft");
			}
			} else {
				first.setText("Base");
				second.setText("Mid");
				third.setText("Top");
			}
		}

	private void setTab(){
		if (_mViewPager!=null){
			
			_mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageScrollStateChanged(int state) {}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@SuppressLint("NewApi")
				public void onPageSelected(int position) {
					// setBackground exists only from API 16, so older devices take this branch
					// with setBackgroundDrawable. The runtime check is why the NewApi lint warning
					// is suppressed.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						// Exactly one tab gets the bordered drawable, matching the page index: 0
						// is the first tab, 1 the second and 2 the third. Any other index leaves
						// the borders unchanged.
						switch (position) {
					    case 0: 
					    	firstTabButton.setBackgroundDrawable(withBorder);
							secondTabButton.setBackgroundDrawable(noBorder);
							thirdTabButton.setBackgroundDrawable(noBorder);
					        break;
					    case 1: 
					    	firstTabButton.setBackgroundDrawable(noBorder);
							secondTabButton.setBackgroundDrawable(withBorder);
							thirdTabButton.setBackgroundDrawable(noBorder);
					        break;
					    case 2: 
					    	firstTabButton.setBackgroundDrawable(noBorder);
							secondTabButton.setBackgroundDrawable(noBorder);
							thirdTabButton.setBackgroundDrawable(withBorder);
					        break;
					    default: break;
						}
					} else { //API 16 and above use setBackground
					switch (position) {
				    case 0: 
				        firstTabButton.setBackground(withBorder);
				        secondTabButton.setBackground(noBorder);
				        thirdTabButton.setBackground(noBorder);
				        break;
				    case 1: 
				        firstTabButton.setBackground(noBorder);
				        secondTabButton.setBackground(withBorder);
				        thirdTabButton.setBackground(noBorder);
				        break;
				    case 2:
				        firstTabButton.setBackground(noBorder);
				        secondTabButton.setBackground(noBorder);
				        thirdTabButton.setBackground(withBorder);
				        break;
				    default: break;
					}
				}
			}

		});
	}
	}
	
	/**
	 * Serves both the fragment's own buttons and the login dialog's button, which is why
	 * save_login_details appears in this switch.
	 */
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.save_login_details:
			// usernameLogin and passwordLogin are only assigned by showLogInDialog, so this case
			// depends on that dialog having been shown.
			usernameValue = usernameLogin.getText().toString();
			passwordValue = passwordLogin.getText().toString();
			checkAccess();
			if (success){
				refreshScreen();
			}
			break;

		case R.id.gotoreportbutton:
			openReportActivity();
			break;

		case R.id.goto48hrreport:
			// isUserSuccess is only assigned in addHeightsToTabs, so a login stored later is not
			// seen here until the tabs are set up again.
			if (isUserSuccess.equals("true")){
				open48HrActivity();
			} else {
				showNotLoggedinDialog("48hr detailed forecast.");
			}
			break;


		case R.id.first_text:
			_mViewPager.setCurrentItem(0, true);
			break;
		
		case R.id.second_text:
			_mViewPager.setCurrentItem(1, true);
			break;
			
		case R.id.third_text:
			_mViewPager.setCurrentItem(2, true);
			break;	
			}
		}
	
	private void refreshScreen(){
		// Finishes the host activity and starts it again with its original intent, so the fragment
		// is rebuilt and re-reads the stored login status.
		getActivity().finish();
		startActivity(getActivity().getIntent());
	}
	
	private void checkAccess(){
		// The dialog is indeterminate and not cancelable, so it stays until signin or the
		// no-connection branch closes it.
		pd = ProgressDialog.show(getActivity(), "Working...", "Signing in "+usernameValue, true, false);
		if (WebServiceAdapter.hasConnection(getActivity())){
		// The credential check runs on a separate thread so the main thread stays free while it
		// works.
		new Thread(new Runnable() {
			@Override
			public void run() {
				signin();
			}
		}).start();

	} else {
		Toast.makeText(getActivity(), "You need to connect to the internet to be able to sign in!", Toast.LENGTH_LONG).show();
		pd.cancel();
	}
}

	protected void signin() {
		// This runs on the worker thread, so every dialog message and toast change is posted to
		// the UI thread through runOnUiThread.
		getActivity().runOnUiThread(setMessageToValidating);
		success = WebServiceAdapter.checkAccess(usernameValue, passwordValue);	
		if(success)
		{
			getActivity().runOnUiThread(setMessageToValidated);
			// commit writes synchronously, so the status and username are stored before the
			// activity is restarted.
			preferences.edit().putString(Globals.getUserSuccessStatusKey(), "true").commit();
			preferences.edit().putString(Globals.getUsernameKey(), usernameValue).commit();
			pd.dismiss();
			refreshScreen();
		}
		else
		{
			getActivity().runOnUiThread(setMessageToNotValidated);
			// A failed check also overwrites any earlier "true", so the user counts as logged out
			// afterwards.
			preferences.edit().putString(Globals.getUserSuccessStatusKey(), "false").commit();
		}
		pd.dismiss();
	}

	private Runnable setMessageToValidating = new Runnable() {

		public void run() {
			pd.setMessage("Validating");	
		}
	};
	
	private Runnable setMessageToValidated = new Runnable() {

		public void run() {
			pd.setMessage("Validated!");
			isValid=true;
			Toast.makeText(getActivity(), "Validated!", Toast.LENGTH_LONG).show();
		}
	};
	
	private Runnable setMessageToNotValidated = new Runnable() {

		public void run() {
			pd.setMessage("Not validated!");	
			isValid=false;
			Toast.makeText(getActivity(), "Not validated! Please check your username and password and try again.", Toast.LENGTH_LONG).show();
		}
	};
	
	//Starts the 48Hr activity
	private void open48HrActivity() {
		Intent intent = new Intent(getActivity().getApplicationContext(), The48hrActivity.class);
		startActivity(intent);
	}
	
	private void openReportActivity() {
		Intent intent = new Intent(getActivity().getApplicationContext(), ReportActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Builds a notice offering log in, sign up or cancel, with the text passed in ending the
	 * message, as in "Please log in to view 48hr detailed forecast.".
	 */
	private void showNotLoggedinDialog(String whatToView)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle("Notice");
		alertDialog.setMessage("Please log in to view "+whatToView);
 
		alertDialog.setNeutralButton("Log in",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showLogInDialog();
			}
		});
		
		alertDialog.setNegativeButton("Sign up", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showSignUpScreen();
			}
		});
		
		// The positive button is labelled Cancel; its empty handler relies on AlertDialog closing
		// itself after any button press.
		alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//do nothing, dismisses dialog
			}
		});
 
		alertDialog.setIcon(R.drawable.ic_info);
		alertDialog.show();
	}	
	
	protected void showSignUpScreen() {
		Intent intent = new Intent(getActivity(), SignupActivity.class);
		startActivity(intent);
	}
	
	protected void showLogInDialog() {
		// The inflated EditTexts are stored in fields so onClick can read them when the login
		// button, routed to this fragment, is pressed.
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
		View v = getActivity().getLayoutInflater().inflate(R.layout.log_in_dialog, null);
		Button loginButton = (Button) v.findViewById(R.id.save_login_details);
		usernameLogin = (EditText) v.findViewById(R.id.username);
		passwordLogin = (EditText) v.findViewById(R.id.password);
		usernameLogin.requestFocus();
		loginButton.setOnClickListener(this);
		dialog.setContentView(v);
		dialog.show();	
	}
}
