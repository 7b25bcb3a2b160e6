/*
 * List fragment that shows the stored favourites with flag images and an ad banner, and opens
 * WeatherActivity for a tapped favourite. onCreateView inflates the layout into av before calling
 * setUpAds, which reads its views from av, so that order must hold. Favourite names and their ISO
 * codes come from the database helper in Globals, and tapping a row stores its name as the current
 * resort.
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
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.rennelia.snowforecast.R;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class FavouriteFragment extends SherlockListFragment { 
	
	private ArrayList<Favourite> fav_data;
	
	private ArrayList<Integer> flagInts;
	private View av;

	static FavouriteFragment newInstance()
	{
		FavouriteFragment f = new FavouriteFragment();
		
		return f;
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);

	}



	public void setUpAds() {
		SharedPreferences sp = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		String isUserSuccess = sp.getString(Globals.getUserSuccessStatusKey(), "false"); 
		PublisherAdView adView = (PublisherAdView) av.findViewById(R.id.adMob); 
		// Ads show only when the stored status is exactly "false", which is also the default when
		// none is saved; any other value hides the banner.
		if (isUserSuccess.equals("false")){
			adView.setVisibility(View.VISIBLE);
			PublisherAdRequest adR = new PublisherAdRequest.Builder().build();
			adView.loadAd(adR);
		} else {
			adView.setVisibility(View.GONE);
		} 
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		av = inflater.inflate(com.slidingmenu.lib.R.layout.list, container, false);
		TextView warning = (TextView) av.findViewById(R.id.nofavs);
    	setUpAds();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Utils u = new Utils(getActivity(), metrics);
		
		ArrayList<String> data = Globals.getDbHelper().getFavourites();
		// The ISO list is read by index alongside the names, so it must be in the same order and
		// at least as long, or isos.get throws IndexOutOfBoundsException.
		ArrayList<String> isos = Globals.getDbHelper().getISOsForFavourites();
		
		// Only a null name list shows the no-favourites warning; an empty list hides the warning
		// and sets an empty adapter.
		if (data != null){
			warning.setVisibility(View.GONE);
			fav_data = new ArrayList<Favourite>();
			for (int i = 0; i < data.size(); i++){
				String flagName = u.getFlagImageName(isos.get(i));
				fav_data.add(new Favourite("",data.get(i), flagName));
			}
			 
			FavouriteAdapter favadapter = new FavouriteAdapter(getActivity(), R.layout.favourites_list_row, fav_data);
		 
			setListAdapter(favadapter);
		} else {
			warning.setVisibility(View.VISIBLE);
		}
		return av;
    }


		
	@Override
	public void onListItemClick (ListView l, View v, int position, long id) { 
		// Rows map to fav_data by position because the adapter was built from that list in the
		// same order.
		Favourite item = fav_data.get(position); 
		Intent intent = new Intent(getActivity().getApplicationContext(), WeatherActivity.class);
		String name = item.getName();
		SharedPreferences sp = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		// commit writes synchronously, so the current resort name is saved before WeatherActivity
		// starts.
		sp.edit().putString(Globals.getCurrentResortNameKey(), name).commit();
		intent.putExtra("resortname", name);
		startActivity(intent);
	}
	

		
}
