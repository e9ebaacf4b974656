/*
 * Takes token from the inherited uri's query string; without a uri, token keeps its initial value.
 */
package com.prirero.android.intents;

import android.content.Intent;

public class ResetAppLockIntent extends PrireRoIntent {
	public String token = "";

	public ResetAppLockIntent(Intent i) {

		super(i);

		if (uri != null) {
			token = uri.getQueryParameter("token");
		}
	}
}
