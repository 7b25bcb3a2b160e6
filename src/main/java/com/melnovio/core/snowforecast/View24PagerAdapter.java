/*
 * Supplies three Min24ForecastFragment pages to a ViewPager, created in reverse order: page 0
 * holds newInstance(2) and page 2 holds newInstance(0). getItem indexes the list directly, so only
 * positions 0 to 2, the range getCount reports, are valid.
 */
package com.melnovio.core.snowforecast;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class View24PagerAdapter extends FragmentPagerAdapter{
	
	/**
	 * Belongs to this adapter alone; each constructor clears it and adds the same three fragments.
	 */
	private ArrayList<Min24ForecastFragment> mfList = new ArrayList<Min24ForecastFragment>();
	private Context _context;
	
	public View24PagerAdapter(FragmentManager fm) {
		
		super(fm);
		
		mfList.clear();

		mfList.add(Min24ForecastFragment.newInstance(2));
		mfList.add(Min24ForecastFragment.newInstance(1));
		mfList.add(Min24ForecastFragment.newInstance(0));
		
	}
	
	public View24PagerAdapter(Context context, FragmentManager fm) {
		
		super(fm);
		_context = context;
		mfList.clear();

		mfList.add(Min24ForecastFragment.newInstance(2));
		mfList.add(Min24ForecastFragment.newInstance(1));
		mfList.add(Min24ForecastFragment.newInstance(0));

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
