/*
 * Jackson-bound document describing an HTTP resource: its URL, a no-cache flag, and request
 * headers whose values are untyped.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

public class HttpNavDoc extends NavDoc {

	private static final long serialVersionUID = 6523237552750936642L;

	/**
	 * Protected so subclasses can read or set the URL directly.
	 */
	@JsonProperty("url")
	protected String url;

	@JsonProperty("no_cache")
	private boolean noCache;

	@JsonProperty("headers")
	private Map<String, Object> mRequestHeaders;

	public boolean isNoCache() {
		return noCache;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, Object> getRequestHeaders() {
		// Returns the immutable empty map when "headers" is absent, so iteration is null-free but
		// the result cannot be modified.
		return mRequestHeaders == null ? Collections.<String, Object>emptyMap() : mRequestHeaders;
	}

}
