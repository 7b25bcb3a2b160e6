/*
 * An immutable holder that is filled once in the constructor and returns its values exactly as
 * given; nothing is checked, so null values pass through.
 */
package com.melnovio.core.snowforecast;

/**
 * Row model for the favourites list: the resort name and the name of its flag drawable.
 */
public class Favourite {
	private String id;
	private String name;
	private String icon;

	public Favourite(String id, String name, String icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
