/*
 * Lets the user save a username and password, sign in against the web service, sign out, open the
 * lost-password and sign-up pages, and choose metric or imperial units. All of these values live
 * in the "snowforecast" shared preferences. Saving writes the credentials and then calls
 * checkAccess, which shows a progress dialog and, if a network is up, runs signIn on a new thread
 * through run(). That thread posts status runnables to handler, records the result as the string
 * "true" or "false", and sends an empty message that dismisses the dialog. usernameValue,
 * passwordValue and success are shared between the UI thread and that worker thread.
 */
package com.melnovio.core.snowforecast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;

public class SettingsFragment extends SherlockFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
Runnable {

	private EditText usernameEditText;
	private EditText passwordEditText;
	private View av;
	private Button logOutButton;
	private Button saveButton;
	private Button lostPasswordButton;
	private RadioGroup unitGroup;
	private TextView loggedInAs;
	private Button signUp;
	
	private ProgressDialog pd;
	private SharedPreferences preferences;
	private String usernameValue;
	private String passwordValue;
	private boolean success;
	
	/**
	 * Bound to the looper of the thread that creates the fragment. Any message simply dismisses
	 * pd, and run() sends one once signIn returns.
	 */
	private Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	        pd.dismiss();
	    }
	};
	
    private Runnable setMessageToValidating = new Runnable() {
        @Override
        public void run() {
         pd.setMessage("Validating");
        }
    };

	
    private Runnable setMessageToValidated = new Runnable() {
        @Override
        public void run() {
        	// The sign-in outlives the screen when the user leaves it; then there is nothing to show.
        	if (!isAdded()) return;
        	pd.setMessage("Validated!");
            // usernameValue is the trimmed name saved in onClick, so this label matches what was
            // stored.
            loggedInAs.setText("Logged in as " + usernameValue);
            doDialog("Validated!");
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(usernameEditText.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
        }
    };
    
    private Runnable setMessageToNotValidated = new Runnable() {
        @Override
        public void run() {
        	if (!isAdded()) return;
        	pd.setMessage("Not validated!");
            loggedInAs.setText("Logged Out");
            doDialog("Not validated! Please check your username and password and try again.");
        }
    };

    static SettingsFragment newInstance() {
        SettingsFragment f = new SettingsFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate so onCreateView, onResume and every click handler can use the same
        // preferences object.
        preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        av = inflater.inflate(R.layout.settings_list, container, false);
        
        usernameEditText = (EditText) av.findViewById(R.id.username);
        passwordEditText = (EditText) av.findViewById(R.id.password);
        saveButton = (Button) av.findViewById(R.id.save_login_details);
        logOutButton = (Button) av.findViewById(R.id.logout);
        lostPasswordButton = (Button) av.findViewById(R.id.lost_password);
        unitGroup = (RadioGroup) av.findViewById(R.id.unitRadioGroup);
        loggedInAs = (TextView) av.findViewById(R.id.loggedinas);
        signUp = (Button) av.findViewById(R.id.sign_up);
        
        saveButton.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        lostPasswordButton.setOnClickListener(this);
        unitGroup.setOnCheckedChangeListener(this);
        signUp.setOnClickListener(this);
        
        // The empty string means no saved user. Logout writes empty strings, so after logging out
        // this screen later shows "Not logged in."
        String un = preferences.getString(Globals.getUsernameKey(), "");
        String pw = preferences.getString(Globals.getPasswordKey(), "");
        usernameEditText.setText(un);
        passwordEditText.setText(pw);
        
        if (un.equals("")) {
        	loggedInAs.setText("Not logged in.");
        } else
        {
        	loggedInAs.setText("Logged in as " + un + ".");
        }
        
        // A missing unit key defaults to metric; any stored value other than the metric key
        // selects imperial.
        String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
        if (unit.equals(Globals.getMetricKey()))
        {
        	// The listener is already attached, so this fires onCheckedChanged and saves again the
        	// unit that is shown.
        	unitGroup.check(R.id.metric);
        } else {
        	unitGroup.check(R.id.imperial);
        }
        
        
        return av;
    }
    
    /**
     * When we resume this fragment, load the preferences again.
     */
    
    @Override
    public void onResume()
    {
        // Repeats the loading done in onCreateView, so values changed while the fragment was
        // paused, such as by logging out, show again on return.
        String un = preferences.getString(Globals.getUsernameKey(), "");
        String pw = preferences.getString(Globals.getPasswordKey(), "");
        usernameEditText.setText(un);
        passwordEditText.setText(pw);
        
        if (un.equals("")) {
        	loggedInAs.setText("Not logged in.");
        } else
        {
        	loggedInAs.setText("Logged in as " + un + ".");
        }
        
        String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
        if (unit.equals(Globals.getMetricKey()))
        {
        	unitGroup.check(R.id.metric);
        } else {
        	unitGroup.check(R.id.imperial);
        }
    	// Focus goes back to the username field each time the screen resumes.
    	usernameEditText.requestFocus();
        super.onResume();
    }

	@Override
	public void onClick(View buttonView) {
		switch (buttonView.getId()) {
		case R.id.save_login_details:
			// Stays disabled until the attempt ends; doDialog, or the offline branch of
			// checkAccess, enables it again.
			saveButton.setEnabled(false);
			/**
			 * Store the entered username and password.
			 */
			usernameValue = usernameEditText.getText().toString().trim();
	
	        // The username is trimmed, but the password is stored exactly as typed, spaces
	        // included.
	        preferences.edit().putString(Globals.getUsernameKey(), usernameValue).commit();
			passwordValue = passwordEditText.getText().toString();
	        
	        preferences.edit().putString(Globals.getPasswordKey(), passwordValue).commit();
	        
	        // Both values are saved before the check, so they stay stored even when sign-in fails;
	        // only the success status reflects the result.
	        checkAccess();

			break;

		case R.id.lost_password:
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.alpine-portal.example/members/lost_password"));
			startActivity(i);
			break;
		
		case R.id.sign_up:
			Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.alpine-portal.example/memberships/sign_up/package"));
			startActivity(i2);
			break;
			
		case R.id.logout:
			/**
			 * Clear saved values and preferences.
			 */
			usernameEditText.setText("");
			passwordEditText.setText("");
	        loggedInAs.setText("Logged Out");
	        
	        preferences.edit().putString(Globals.getUsernameKey(), "").commit();
	        preferences.edit().putString(Globals.getPasswordKey(), "").commit();
	        // Resetting the status to "false" makes ResortsFragment show ads again the next time
	        // it sets them up.
	        preferences.edit().putString(Globals.getUserSuccessStatusKey(), "false").commit();
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(usernameEditText.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);

			break;

		default:
			break;
		}
		
	}

	private void checkAccess() {
		// The dialog is indeterminate and cannot be cancelled, so the user waits until the handler
		// dismisses it.
		pd = ProgressDialog.show(getActivity(), "Working...", "Signing in " + usernameValue, true,
                false);			
		// When offline, no thread starts, so the dialog and the save button are restored here
		// directly.
		if (isNetworkAvaliable())
		{
			Thread thread =  new Thread(this);
			thread.start();
		} else {
			Toast.makeText(getActivity(), "You need to connect to the internet to be able to sign in!", Toast.LENGTH_LONG).show();
			saveButton.setEnabled(true);
			pd.dismiss();
		}
	}
	
    private boolean isNetworkAvaliable() {
    	ConnectivityManager c = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo n = c.getActiveNetworkInfo();
    	// getActiveNetworkInfo returns null when no network is active, and that counts as
    	// unavailable.
    	return n != null && n.isConnected();
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection rather than checkedId. Any ID other than metric or
		// imperial leaves the stored unit unchanged.
		int checkedRadioButton = unitGroup.getCheckedRadioButtonId();
		switch (checkedRadioButton) {
		case R.id.metric:
			preferences.edit().putString(Globals.getUnitKey(), Globals.getMetricKey()).commit();
			break;	
			
		case R.id.imperial:
			preferences.edit().putString(Globals.getUnitKey(), Globals.getImperialKey()).commit();
			break;
		}
	}
	
	/**
	 * Runs on the worker thread that checkAccess starts, so every UI change goes through
	 * handler.post. The boolean returned by WebServiceAdapter.checkAccess decides which runnable
	 * is posted and what status is saved.
	 */
	private void signIn() {
		handler.post(setMessageToValidating);
		success = WebServiceAdapter.checkAccess(usernameValue, passwordValue);
		if (success) {

			handler.post(setMessageToValidated);
			// Any value other than "false" makes ResortsFragment hide its ad.
			preferences.edit().putString(Globals.getUserSuccessStatusKey(), "true").commit();

		} else {

			handler.post(setMessageToNotValidated);
			preferences.edit().putString(Globals.getUserSuccessStatusKey(), "false").commit();

		}
		pd.dismiss();
	}

	@Override
	public void run() {
		signIn();
		// The message is queued behind the status runnables posted during signIn, so the handler
		// dismisses the dialog only after they have run.
		handler.sendEmptyMessage(0);		
	}

    /**
     * Does a dialog to show an alert dialog, here we just use this for notices, nothing much.
     */
    
    private void doDialog(String msg) {
    	// Re-enables saving whatever the outcome, ending the lock set in onClick.
    	saveButton.setEnabled(true);
        AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
        ad.setTitle("Notice");
        ad.setMessage(msg);
        ad.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	// After a successful sign-in, pressing OK leaves the settings screen as if Back
            	// were pressed. After a failure, the screen stays open for another try.
            	if (success)
            		getActivity().onBackPressed();
                return;
            } });
        ad.show();
    }
}
