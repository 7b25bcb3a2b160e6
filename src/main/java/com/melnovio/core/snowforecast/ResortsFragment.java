/*
 * Shows every resort with its flag and English name in a searchable list. A banner ad is hidden or
 * loaded depending on the saved sign-in status. onCreateView inflates the layout and sets up ads,
 * then builds one Resort per row from three parallel database lists. It also wires the search box
 * and clear button to the adapter's filter. Filtering runs only on the keyboard's search action or
 * the clear button, never on each keystroke. A tap saves the resort name as current, using the
 * preferences setUpAds loaded, and starts the weather screen with that name.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class ResortsFragment extends SherlockListFragment implements View.OnClickListener {

    private EditText filterText;
    private ArrayList<Resort> resort_data;
    private TextWatcher filterTextWatcher;
    private ResortAdapter resortadapter;
    private View av;
    private Button clearButton;
    private SharedPreferences preferences;


    static ResortsFragment newInstance() {
        ResortsFragment f = new ResortsFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after av is inflated, because it looks up the ad view inside it. It also sets
     * preferences, which onListItemClick later relies on.
     */
    public void setUpAds() {
        preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
        // SettingsFragment stores the status as the string "true" or "false". A missing key
        // defaults to "false", so ads show until a sign-in has succeeded.
        String isUserSuccess = preferences.getString(Globals.getUserSuccessStatusKey(), "false");
        PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob);
        // Only the exact string "false" shows the ad; any other stored value hides it.
        if (isUserSuccess.equals("false")) {
            adView.setVisibility(View.VISIBLE);
            PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
            adView.loadAd(adR);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        av = inflater.inflate(R.layout.all_resorts_list, container, false);
        setUpAds();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils u = new Utils(getActivity(), metrics);

        // The three results are read as parallel lists: index i of each must describe the same
        // resort. The ISO and English name lists must be at least as long as the resort list, or
        // get(i) throws.
        ArrayList<String> resortData = Globals.getDbHelper().getResorts();
        ArrayList<String> isos = Globals.getDbHelper().getISOs();
        ArrayList<String> englishNames = Globals.getDbHelper().getEnglishNames();

        resort_data = new ArrayList<Resort>();

        for (int i = 0; i < resortData.size(); i++) {
            resort_data.add(new Resort(resortData.get(i), 0, u.getFlagImageName(isos.get(i)),
                    englishNames.get(i)));
        }
        resortadapter = new ResortAdapter(getActivity(), R.layout.resorts_list_row, resort_data);
        setListAdapter(resortadapter);

        filterText = (EditText) av.findViewById(R.id.allresortssearchbox);
        clearButton = (Button) av.findViewById(R.id.clearsearchbox);
        clearButton.setOnClickListener(this);

        filterText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean retval = false;
                // Only the search action is consumed; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resortadapter.getFilter().filter(filterText.getText());
                    resortadapter.notifyDataSetChanged();
                    InputMethodManager imm =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard once the search has been submitted, so the filtered list
                    // is not hidden behind it.
                    imm.hideSoftInputFromWindow(filterText.getWindowToken(), 0);
                    retval = true;
                }
                return retval;
            }
        });

        filterTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        filterText.addTextChangedListener(filterTextWatcher);
        // Sets the label of the keyboard's action key; the editor listener above reacts to
        // IME_ACTION_SEARCH.
        filterText.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);

        return av;
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {

        Resort item = resort_data.get(position);
        Intent intent = new Intent(getActivity().getApplicationContext(), WeatherActivity.class);

        String name = item.getName();
        // Writes with the preferences that setUpAds set, which onCreateView always calls before
        // the list can be tapped. commit finishes before the activity starts.
        preferences.edit().putString(Globals.getCurrentResortNameKey(), name).commit();
        intent.putExtra("resortname", name);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearsearchbox:
                // Clearing the box also reruns the filter with the now empty text, the same path
                // the search action takes.
                filterText.setText("");
                resortadapter.getFilter().filter(filterText.getText());
                resortadapter.notifyDataSetChanged();
                break;
        }
    }
}
