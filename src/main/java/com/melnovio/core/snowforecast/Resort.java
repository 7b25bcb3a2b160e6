/*
 * An immutable holder whose values are fixed at construction. geteName gives a second name that a
 * search can hit; in MenuTest, for example, "St Anton" finds "Sankt Anton am Arlberg".
 */
package com.melnovio.core.snowforecast;

/**
 * Row model for the resort lists: the name, the flag drawable name and the English name that the
 * filter also matches.
 */
public class Resort {
	private String name;
	private int icon;
	private String iso;
	private String eName;

	public Resort(String name, int icon, String iso, String eName) {
		this.name = name;
		this.icon = icon;
		this.iso = iso;
		this.eName = eName;
	}

	public String getName() {
		return name;
	}

	public String getIso() {
		return iso;
	}

	public String geteName() {
		return eName;
	}
}
