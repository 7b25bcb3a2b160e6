/*
 * An immutable pair fixed at construction. SlidingMenuAdapter passes getIcon to setImageResource,
 * so icon must be a drawable resource id.
 */
package com.melnovio.core.snowforecast;

/**
 * One row of the sliding menu: an icon drawable id and its title.
 */
public class SlidingMenuItem {
	private int icon;
	private String title;

	public SlidingMenuItem(int icon, String title) {
		this.icon = icon;
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
