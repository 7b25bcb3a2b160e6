/*
 * Lists the resorts of one country, named in the fragment arguments, and opens the weather screen
 * for the resort the user taps. The country name goes from newInstance's bundle to onCreate.
 * onCreateView turns the name into an ID, loads ResortObjects for that ID and maps each one to a
 * Resort row with a flag chosen from its ISO code. resort_data is kept so onListItemClick can find
 * the tapped row by position, save its name as the current resort and pass the name on in the
 * intent.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.slidingmenu.lib.R;

import java.util.ArrayList;

public class ResortsForCountryFragment extends SherlockListFragment {

    private ArrayList<Resort> resort_data;
    private String country;

    /**
     * Create a new instance listing the resorts of the given country, kept in its arguments.
     */
    static ResortsForCountryFragment newInstance(String countryName) {
        ResortsForCountryFragment f = new ResortsForCountryFragment();
        Bundle args = new Bundle();
        args.putString("country", countryName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        country = getArguments().getString("country");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View av = inflater.inflate(R.layout.list, container, false);


        int countryID = Globals.getDbHelper().getCountryIDByName(country);
        ArrayList<ResortObject> resortData = Globals.getDbHelper().openResortByCountry(countryID);
        /*
         * Screen metrics for the flag image helper.
         */
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils u = new Utils(getActivity(), metrics);

        // Rebuilt each time the view is created, in the same order as resortData, so one list
        // position indexes both lists.
        resort_data = new ArrayList<Resort>();
        for (int i = 0; i < resortData.size(); i++) {
            String iso = resortData.get(i).getIso_country_iso();
            // Only the name and the flag come from the database row; the 0 and the empty string
            // fill Resort's second and fourth arguments.
            resort_data.add(new Resort(resortData.get(i).getName(), 0, u.getFlagImageName(iso), ""));
        }
        ResortAdapter resortadapter =
                new ResortAdapter(getActivity(), com.rennelia.snowforecast.R.layout.resorts_list_row, resort_data);

        setListAdapter(resortadapter);

        return av;
    }

    @Override
    public void onListItemClick(ListView parent, View v, int position, long id) {

        Resort item = resort_data.get(position);
        Intent intent = new Intent(getActivity().getApplicationContext(), WeatherActivity.class);
        String name = item.getName();
        SharedPreferences preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
        // commit writes synchronously, so the current resort name is already saved when
        // WeatherActivity starts.
        preferences.edit().putString(Globals.getCurrentResortNameKey(), name).commit();
        intent.putExtra("resortname", name);
        startActivity(intent);
    }

}
