package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's SlidingMenu, which is not served by any registry. The
 * menu layout is inflated into this view and attached over the activity's window; toggle() shows
 * and hides it, leaving the behind offset of the content uncovered on the side opposite the
 * mode. There is no sliding animation, fading, shadow or touch handling.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	private int mode = LEFT;
	private int behindOffset;
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setMode(int mode) {
		this.mode = mode;
		layoutMenu();
	}

	public void setBehindOffsetRes(int resID) {
		behindOffset = getResources().getDimensionPixelSize(resID);
		layoutMenu();
	}

	public void setMenu(int res) {
		removeAllViews();
		menu = LayoutInflater.from(getContext()).inflate(res, this, false);
		addView(menu);
		layoutMenu();
	}

	private void layoutMenu() {
		if (menu == null) {
			return;
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (mode == RIGHT) {
			params.leftMargin = behindOffset;
		} else {
			params.rightMargin = behindOffset;
		}
		menu.setLayoutParams(params);
	}

	/**
	 * The real menu moves the window's content into itself; this one only lays itself on top,
	 * leaving the content where it is.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = slideStyle == SLIDING_WINDOW ? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void toggle() {
		setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	// Touch, fade, scroll and shadow settings only shape the sliding animation, which this
	// stand-in does not have.
	public void setTouchModeAbove(int i) {
	}

	public void setFadeEnabled(boolean b) {
	}

	public void setFadeDegree(float f) {
	}

	public void setBehindScrollScale(float f) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}
}
