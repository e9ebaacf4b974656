package com.prirero.android.models.enums;

import android.net.Uri;

/**
 * Scheme of a document URI. A URI without a scheme is UNDEFINED; a scheme that is none of the
 * named ones is OTHER.
 */
public enum UriScheme {

	FILE("file"),
	HTTP("http"),
	HTTPS("https"),
	UNDEFINED(null),
	OTHER(null);

	private final String scheme;

	UriScheme(String scheme) {
		this.scheme = scheme;
	}

	/**
	 * Case-insensitive match on the scheme of the URI string.
	 */
	public static UriScheme fromUriString(String uriString) {
		String scheme = Uri.parse(uriString).getScheme();
		if (scheme == null) {
			return UNDEFINED;
		}
		for (UriScheme uriScheme : values()) {
			if (scheme.equalsIgnoreCase(uriScheme.scheme)) {
				return uriScheme;
			}
		}
		return OTHER;
	}
}
