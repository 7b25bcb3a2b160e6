/*
 * Home screen fragment with a resort search box, a favourites star, a menu (hamburger) button and
 * a sponsor link. The search resolves typed text to a resort name, stores it under the
 * current-resort key in the "snowforecast" preferences and starts WeatherActivity with it. loading
 * and notLoading swap every control for a progress spinner. The favourites tap shows the spinner
 * before MainActivity pushes the favourites fragment, and onCreate and onResume bring the controls
 * back once the views exist.
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class BigBlueFragment extends SherlockFragment implements TextView.OnEditorActionListener, TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener{
	private View av;
	private ImageView logo;
	private AutoCompleteTextView searchBox;
	private ImageButton hamburgerButton;
	/**
	 * resortsList and englishNames come from the database and serve both the suggestions and the
	 * name lookup. both is their de-duplicated union, which the dropdown shows.
	 */
	private ArrayList<String> resortsList;
	private ArrayList<String> englishNames;
	private ArrayList<String> both;
	private ImageButton favstar;
	private ProgressBar circle;
	private TextView linkText;
	private ImageView linkImage;

	static BigBlueFragment newInstance() {
		BigBlueFragment f = new BigBlueFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// logo is null until onCreateView has run, so this skips notLoading on a first creation.
		// Any exception from notLoading is ignored.
		try {
			if (logo != null)
				notLoading();
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		try {
			// When the fragment comes back into view after the favourites tap, this restores the
			// controls that loading hid.
			if (logo != null)
				notLoading();
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		av = inflater.inflate(R.layout.bigbluefragment, container,false);

		logo = (ImageView) av.findViewById(R.id.imageView1);

		searchBox = (AutoCompleteTextView) av.findViewById(R.id.search);
		// The fragment is its own text watcher, editor-action listener and suggestion-click
		// listener. Its three TextWatcher methods are empty.
		searchBox.addTextChangedListener(this);
		searchBox.setOnEditorActionListener(this);
		searchBox.setOnItemClickListener(this);

		favstar = (ImageButton) av.findViewById(R.id.favstar);
		favstar.setOnClickListener(this);

		hamburgerButton = (ImageButton) av.findViewById(R.id.hamburger);
		hamburgerButton.setOnClickListener(this);
		hamburgerButton.setVisibility(View.VISIBLE);

		linkText = (TextView) av.findViewById(R.id.sponsorlink);
		linkText.setOnClickListener(this);

		linkImage = (ImageView) av.findViewById(R.id.sponsorimage);
		linkImage.setOnClickListener(this);

		circle = (ProgressBar) av.findViewById(R.id.circle_progress);
		// The spinner starts hidden. Only loading shows it.
		circle.setVisibility(View.INVISIBLE);

		// Suggestions merge both name lists with English names first. LinkedHashSet drops
		// duplicates and keeps first-seen order, so [A,B] plus [B,C] gives [A,B,C].
		resortsList = Globals.getDbHelper().getResorts();
		englishNames = Globals.getDbHelper().getEnglishNames();	
		both = new ArrayList<String>(englishNames);
		both.addAll(resortsList);
		//remove duplicates
		Set<String> s = new LinkedHashSet<String>(both);
		both.clear();
		both.addAll(s);

		// The adapter gets a new array built from both, so later changes to the list do not reach
		// the dropdown.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_dropdown_item_1line, both.toArray(new String[both.size()]));
		searchBox.setAdapter(adapter); 

		return av;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the keyboard's search action opens a resort. Returning false leaves the event
		// unconsumed.
		if(actionId==EditorInfo.IME_ACTION_SEARCH)
		{
			openResortFromSearch();
		}  
		return false;   
	}

	/**
	 * A resort name is checked first, so text that is in both lists takes the first branch and is
	 * stored as typed. Otherwise an English name is translated to its resort. Anything else only
	 * shows a toast and stores nothing.
	 */
	private void openResortFromSearch(){
		String nameSearch = searchBox.getText().toString();
		// Resort names are matched exactly and case-sensitively, then opened as typed.
		if(resortsList.contains(nameSearch))
		{
			// commit writes the preference synchronously, so it is saved before WeatherActivity is
			// started.
			SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast",Context.MODE_PRIVATE);
			preferences.edit().putString(Globals.getCurrentResortNameKey(), nameSearch).commit();
			Intent intent = new Intent(getActivity().getApplicationContext(),WeatherActivity.class);
			intent.putExtra("resortname", nameSearch);
			startActivity(intent);
		}
		else if(englishNames.contains(nameSearch))
		{
			// An English name maps to the resort at the same index, so both db lists must be
			// index-aligned. With duplicates, indexOf picks the first match.
			String name = resortsList.get(englishNames.indexOf(nameSearch));
			SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast",Context.MODE_PRIVATE);
			preferences.edit().putString(Globals.getCurrentResortNameKey(), name).commit();
			Intent intent = new Intent(getActivity().getApplicationContext(),WeatherActivity.class);
			intent.putExtra("resortname", name);
			startActivity(intent);
		}
		else
		{
			Toast.makeText(getActivity(), "This resort does not exist", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void onClick(View view) {
		Activity act = getActivity();
		// Both sponsor views lead to the same page. The hamburger and the favourites star act only
		// when the host is a MainActivity.
		switch (view.getId()) {
		case R.id.sponsorimage:
			openSponsorPage();
			break;
		case R.id.sponsorlink:
			openSponsorPage();
			break;
		case R.id.hamburger:
			if (act instanceof MainActivity) {
				MainActivity ma = (MainActivity) act;
				ma.toggle();
			}
			break;
		case R.id.favstar:
			//try to hide the virtual keyboard
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 

			if(inputManager!=null){
				try {
					// getCurrentFocus can be null when no view has focus. The exception is caught
					// and printed, and the spinner and the favourites push still go ahead.
					inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The controls stay hidden until notLoading runs, for example from onResume.
			loading();	
			if (act instanceof MainActivity) {
				MainActivity ma = (MainActivity) act;
				ma.addFavouritesFragmentToStack();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * These touch views that onCreateView assigns, so they must not run before it. notLoading is
	 * the exact inverse of loading.
	 */
	public void loading(){
		hamburgerButton.setVisibility(View.INVISIBLE);
		searchBox.setVisibility(View.INVISIBLE);
		favstar.setVisibility(View.INVISIBLE);
		linkText.setVisibility(View.INVISIBLE);
		logo.setVisibility(View.INVISIBLE);
		linkImage.setVisibility(View.INVISIBLE);
		circle.setVisibility(View.VISIBLE);
	}
	public void notLoading(){
		hamburgerButton.setVisibility(View.VISIBLE);
		searchBox.setVisibility(View.VISIBLE);
		favstar.setVisibility(View.VISIBLE);
		linkText.setVisibility(View.VISIBLE);
		logo.setVisibility(View.VISIBLE);
		linkImage.setVisibility(View.VISIBLE);
		circle.setVisibility(View.INVISIBLE);
	}

	private void openSponsorPage(){
		// Opens a fixed sponsor page in whichever app handles ACTION_VIEW for it.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.snow-forecast.com/resorts/Whistler-Blackcomb/6day/mid?utm_source=AndroidApp&utm_medium=button&utm_content=Android_Home&utm_campaign=Whislter_App_Sponsor"));
		startActivity(browserIntent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is ignored. The dropdown has already written the chosen suggestion into the
		// box, so the text lookup finds it.
		openResortFromSearch();		
	}
}
