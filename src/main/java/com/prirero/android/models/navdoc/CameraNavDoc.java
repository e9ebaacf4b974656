/*
 * Jackson-bound settings holding an untyped "editing" map, null when absent, and a
 * "shows_cancel_warning" flag that defaults to false.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class CameraNavDoc extends NavDoc {

	private static final long serialVersionUID = 2756896921035162390L;

	@JsonProperty("editing")
	private Map<String, Object> editing;

	@JsonProperty("shows_cancel_warning")
	private boolean mShowsCancelWarning;

	public Map<String, Object> getEditing() {
		return editing;
	}

	public boolean isShowsCancelWarning() {
		return mShowsCancelWarning;
	}
}
