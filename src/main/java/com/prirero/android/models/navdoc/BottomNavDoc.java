/*
 * Jackson-bound document with a single "enabled" flag.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BottomNavDoc extends NavDoc {

	private static final long serialVersionUID = 8621216056010468947L;

	/**
	 * Boxed Boolean, so an absent key leaves null, distinct from false. Callers must null-check
	 * before unboxing.
	 */
	@JsonProperty("enabled")
	private Boolean enabled;

	public Boolean isEnabled() {
		return enabled;
	}
}
