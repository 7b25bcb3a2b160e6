package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the gesture-imageview library's GestureImageView, which is not served by any
 * registry: a plain ImageView without pinch zoom or panning.
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The real view returns to its starting zoom and position here; this one never leaves them.
	 */
	public void reset() {
	}
}
