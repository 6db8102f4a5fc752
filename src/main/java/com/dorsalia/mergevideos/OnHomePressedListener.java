package com.dorsalia.mergevideos;

/**
 * Implemented by the home activity to react to Home key presses.
 */
public interface OnHomePressedListener {

	/**
	 * Handle this in home activity.
	 */
	void onHomePressed();

	/**
	 * Handle this in home activity.
	 */
	void onHomeLongPressed();

}
