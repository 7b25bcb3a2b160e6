/*
 * Lists countries from the database in a filterable list, each row paired with a flag image name
 * that Utils derives from the country's ISO code. Each edit of the search box filters the adapter.
 * Tapping a row passes the country name to the host activity and hides the keyboard. onAttach
 * requires the host to implement OnCountrySelectedListener, so mCallback is set before any row can
 * be tapped. An ad banner loads only while the stored user-success flag is "false".
 */
package com.melnovio.core.snowforecast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class CountriesFragment extends SherlockListFragment {

	private View av;

	private ArrayList<String> country_data;
	/**
	 * filterText and filterTextWatcher are set in onCreateView. The watcher drives
	 * countryadapter's filter.
	 */
	private EditText filterText = null;
	private CountryAdapter countryadapter;
	private TextWatcher filterTextWatcher;

	// Container Activity must implement this interface
	public interface OnCountrySelectedListener {
		public void onCountrySelected(String name);
	}

	/**
	 * Assigned in onAttach to the host activity.
	 */
	OnCountrySelectedListener mCallback;

	static CountriesFragment newInstance() {
		CountriesFragment f = new CountriesFragment();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * A missing value defaults to "false", so ads show until something else is stored. Any other
	 * value hides the banner with GONE, which takes no layout space. This needs av, so it runs
	 * after inflation.
	 */
	public void setUpAds()
	{
		SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast",Context.MODE_PRIVATE);
		String isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");

		PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob);
		if(isUserSuccess.equals("false"))
		{
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			adView.loadAd(adR);
		}
		else
		{
			adView.setVisibility(View.GONE);			
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		av = inflater.inflate(R.layout.countries_list, container, false);

		setUpAds();

		country_data = Globals.getDbHelper().getCountries();
		ArrayList<String> isos = Globals.getDbHelper().getCountryISOs();

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Utils u = new Utils(getActivity(),metrics);

		ArrayList<Country> countries = new ArrayList<Country>();
		// country_data and isos must be index-aligned. A shorter ISO list makes isos.get(i) throw,
		// and extra ISO entries are ignored.
		for (int i = 0; i < country_data.size(); i++) {
			countries.add(new Country(country_data.get(i), u.getFlagImageName(isos.get(i))));
		}

		countryadapter = new CountryAdapter(getActivity(), R.layout.countries_list_row, countries);
		setListAdapter(countryadapter);

		filterText = (EditText) av.findViewById(R.id.countriessearchbox);
		filterTextWatcher = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// The whole current text is handed to the adapter's filter on every edit.
				countryadapter.getFilter().filter(s);
				countryadapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}
		};
		filterText.addTextChangedListener(filterTextWatcher);

		// This only sets the label of the keyboard's action key. No editor-action listener is
		// attached here.
		filterText.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);

		return av;
	}  

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Send the event to the host activity
		TextView nameText = (TextView)v.findViewById(R.id.country_name);
		String countryName = (String)nameText.getText();
		mCallback.onCountrySelected(countryName);
		
		//try to hide the virtual keyboard
		InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 

		if(inputManager!=null){
			try {
				inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (OnCountrySelectedListener) activity;
		} catch (ClassCastException e) {
			// This fails at attach time with a readable message instead of failing later on the
			// first tap.
			throw new ClassCastException(activity.toString() + " must implement OnCountrySelectedListener");
		}
	}
}
