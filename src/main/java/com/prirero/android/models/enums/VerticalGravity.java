/*
 * Maps stored vertical-position strings ("top", "center", "bottom") to RelativeLayout rule
 * constants. fromDbStrig resolves the string, and getAlignmentRule supplies the rule.
 */
package com.prirero.android.models.enums;

import android.widget.RelativeLayout;

public enum VerticalGravity {

	LEFT("top", RelativeLayout.ALIGN_PARENT_TOP),
	CENTER("center", RelativeLayout.CENTER_VERTICAL),
	RIGHT("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM),
	/**
	 * UNDEFINED carries ALIGN_PARENT_BOTTOM rather than a neutral value, so a missing or unknown
	 * string still aligns to the parent bottom, the same as RIGHT.
	 */
	UNDEFINED("", RelativeLayout.ALIGN_PARENT_BOTTOM);

	/**
	 * Exact, case-sensitive match over all constants; null or unmatched input returns UNDEFINED.
	 */
	public static VerticalGravity fromDbStrig(String propValue) {

		for (VerticalGravity gravity : values()) {
			if (gravity.getDbString().equals(propValue)) {
				return gravity;
			}
		}
		return VerticalGravity.UNDEFINED;
	}

	final String dbString;
	final int alignmentRule;

	VerticalGravity(String dbString, int alignmentRule) {
		this.dbString = dbString;
		this.alignmentRule = alignmentRule;
	}

	public final String getDbString() {
		return dbString;
	}

	public final int getAlignmentRule() {
		return alignmentRule;
	}
}
