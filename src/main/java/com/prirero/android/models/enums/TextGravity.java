/*
 * Maps the alignment strings stored in documents ("left", "center", "right") to Android Gravity
 * constants. fromDbStrig finds the constant whose string matches the input, and getGravity hands
 * back the value for a view.
 */
package com.prirero.android.models.enums;

import android.view.Gravity;

public enum TextGravity {
	LEFT("left", Gravity.LEFT),
	CENTER("center", Gravity.CENTER),
	RIGHT("right", Gravity.RIGHT),
	UNDEFINED("", Gravity.NO_GRAVITY);

	/**
	 * Matching is exact and case-sensitive, so "Left" returns UNDEFINED. A null input also returns
	 * UNDEFINED, because equals on each stored string is false for null.
	 */
	public static TextGravity fromDbStrig(String propValue) {

		for (TextGravity gravity : values()) {
			if (gravity.getDbString().equals(propValue)) {
				return gravity;
			}
		}
		return TextGravity.UNDEFINED;
	}

	final String dbString;

	final int gravity;

	TextGravity(String dbString, int gravity) {
		this.dbString = dbString;
		this.gravity = gravity;
	}

	public final String getDbString() {
		return dbString;
	}

	public final int getGravity() {
		return gravity;
	}
}
