/*
 * Subclass of ActionModes that adds nothing and so inherits all behaviour.
 */
package com.melnovio.core.snowforecast;

public class SplitActionModes extends ActionModes {
	

}
