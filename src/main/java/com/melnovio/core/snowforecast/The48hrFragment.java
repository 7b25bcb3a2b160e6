/*
 * Shows a three-page swipeable forecast with a row of three tab buttons above it, each labelled
 * with a height. onCreateView inflates the layout into av, hides the reportand48buttons view and
 * loads the two tab backgrounds. onActivityCreated then runs setUpTabs, which needs both av and
 * the activity's support FragmentManager. setUpTabs fills the pager from View24PagerAdapter, wires
 * the tabs as click targets, writes their height labels and installs the page listener. A tab
 * click moves the pager to its page, and each page selection moves the bordered background onto
 * the matching tab.
 */
package com.melnovio.core.snowforecast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.rennelia.snowforecast.R;

import java.util.ArrayList;

public class The48hrFragment extends SherlockFragment implements View.OnClickListener {

	private ViewGroup container;
	private Bundle savedInstanceState;
	LayoutInflater inflater;
	/**
	 * Root of the inflated layout; setUpTabs and addHeightsToTabs find every child view through
	 * it, so they only work after onCreateView has run.
	 */
	private View av;
	private LinearLayout firstTabButton, secondTabButton, thirdTabButton;
	/**
	 * Tab backgrounds loaded by makeRoundedRects: the selected tab gets withBorder and the other
	 * two get noBorder.
	 */
	private Drawable withBorder, noBorder;
	private SharedPreferences preferences;
	
	private ViewPager _mViewPager;
	private View24PagerAdapter _adapter;
	
	public static Fragment newInstance() {

		Fragment ff = new The48hrFragment();
		return ff;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		this.inflater = inflater;
		this.container = container;
		this.savedInstanceState = savedInstanceState;

		// Inflate the layout for this fragment
		av = inflater.inflate(R.layout.viewpager, container, false);
		
		av.findViewById(R.id.reportand48buttons).setVisibility(View.GONE);

		makeRoundedRects();

		return av;
	}
	
	private void makeRoundedRects(){
		
		withBorder = getResources().getDrawable(R.drawable.rounded_border);
		noBorder = getResources().getDrawable(R.drawable.rounded_no_border);
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void setUpTabs(){
		
		// Called from onActivityCreated, when getActivity() is attached; the pager's fragments are
		// managed by the activity's fragment manager.
		FragmentManager sfm = getActivity().getSupportFragmentManager();
		
		_adapter = new View24PagerAdapter(sfm);
		_mViewPager = (ViewPager) av.findViewById(R.id.viewPager);
		_mViewPager.setAdapter(_adapter);

		// start on the middle tab
		_mViewPager.setCurrentItem(1);
		// With three pages no page has more than two neighbours, so a limit of 3 keeps all three
		// pages created while swiping.
		_mViewPager.setOffscreenPageLimit(3);
		
		firstTabButton = (LinearLayout) av.findViewById(R.id.first_text);
		secondTabButton = (LinearLayout) av.findViewById(R.id.second_text);
		thirdTabButton = (LinearLayout) av.findViewById(R.id.third_text);

		// Each tab routes its clicks to onClick, which tells them apart by view id.
		firstTabButton.setClickable(true);
		secondTabButton.setClickable(true);
		thirdTabButton.setClickable(true);

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);

		addHeightsToTabs();

		setTab();
		
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setUpTabs();
	}
	
	

	/**
	 * Labels the tabs with the first three entries of Globals.getHeights(), which must hold at
	 * least three values. The unit comes from the "snowforecast" preferences and defaults to
	 * metric: 1800 is shown as "1800m" in metric and, via getMetersinFeet, as "5906ft" otherwise
	 * (1800 × 3.2808399 = 5905.5, rounded). A null list gives the plain labels Base, Mid and Top.
	 */
	private void addHeightsToTabs() {

		preferences = getActivity().getSharedPreferences("snowforecast", Context.MODE_PRIVATE);
		String unit = preferences.getString(Globals.getUnitKey(), Globals.getMetricKey());
		ArrayList<Integer> heights = Globals.getHeights();

		TextView first = (TextView) av.findViewById(R.id.tabtextView1);
		TextView second = (TextView) av.findViewById(R.id.tabtextView2);
		TextView third = (TextView) av.findViewById(R.id.tabtextView3);
		
		if (heights != null) {
			if (unit.equals(Globals.getMetricKey())) {
				first.setText(Integer.toString(heights.get(0)) + "m");
				second.setText(Integer.toString(heights.get(1)) + "m");
				third.setText(Integer.toString(heights.get(2)) + "m");
			}
			else {
				Integer baseHeight = heights.get(0);
				Integer midHeight = heights.get(1);
				Integer topHeight = heights.get(2);
				String baseFeet = UnitConverter.getMetersinFeet(String.valueOf(baseHeight));
				String midFeet = UnitConverter.getMetersinFeet(String.valueOf(midHeight));
				String topFeet = UnitConverter.getMetersinFeet(String.valueOf(topHeight));

				first.setText(baseFeet + "ft");
				second.setText(midFeet + "ft");
				third.setText(topFeet + "ft");
			}

		} else {
			first.setText("Base");
			second.setText("Mid");
			third.setText("Top");
		}

	}

	/**
	 * Installs the page listener only when the pager exists; of its three callbacks only
	 * onPageSelected acts.
	 */
	private void setTab() {

		if (_mViewPager != null) {

			_mViewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageScrollStateChanged(int state) {
						}

						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						}

						@SuppressLint("NewApi")
						@Override
						public void onPageSelected(int position) {

							// View.setBackground exists only from Jelly Bean, so older devices use
							// setBackgroundDrawable for the same effect.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
								
								// A position outside 0 to 2 leaves all three backgrounds
								// unchanged.
								switch (position) {
							case 0:

								firstTabButton
										.setBackgroundDrawable(withBorder);
								secondTabButton.setBackgroundDrawable(noBorder);
								thirdTabButton.setBackgroundDrawable(noBorder);

								break;

							case 1:

								firstTabButton.setBackgroundDrawable(noBorder);
								secondTabButton
										.setBackgroundDrawable(withBorder);
								thirdTabButton.setBackgroundDrawable(noBorder);

								break;

							case 2:

								firstTabButton.setBackgroundDrawable(noBorder);
								secondTabButton.setBackgroundDrawable(noBorder);
								thirdTabButton
										.setBackgroundDrawable(withBorder);

								break;

							}
								
							} else {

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

								}
							}

						}
					});
		}

	}

	/**
	 * Maps each tab's view id to its page and scrolls there smoothly; the resulting page selection
	 * then updates the borders through the listener from setTab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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


}
