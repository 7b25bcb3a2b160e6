/*
 * Supplies three MinForecastFragment pages to a ViewPager in reverse order: page 0 holds
 * newInstance(2) and page 2 holds newInstance(0), with getCount fixed at 3.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Static, so every ViewPagerAdapter shares one list: each constructor clears and refills it,
	 * and an older adapter's getItem then returns the newest fragments.
	 */
	private static ArrayList<MinForecastFragment> mfList = new ArrayList<MinForecastFragment>();
	private Context _context;
	
	public ViewPagerAdapter(FragmentManager fm) {
		
		super(fm);
		
		mfList.clear();
		
		mfList.add(MinForecastFragment.newInstance(2));
		mfList.add(MinForecastFragment.newInstance(1));
		mfList.add(MinForecastFragment.newInstance(0));

	}

	public ViewPagerAdapter(Context context, FragmentManager fm) {
		
		super(fm);
		_context = context;
		mfList.clear();

		mfList.add(MinForecastFragment.newInstance(2));
		mfList.add(MinForecastFragment.newInstance(1));
		mfList.add(MinForecastFragment.newInstance(0));
	
	}

	@Override
	public Fragment getItem(int position) {
		
		Log.d("min", "position " + position);
		return mfList.get(position);

	}

	@Override
	public int getCount() {
		return 3;
	}

}
