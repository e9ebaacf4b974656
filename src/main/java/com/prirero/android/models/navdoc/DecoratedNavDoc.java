/*
 * Extends the searchable/filterable document with a decoration string, an index key and a search
 * term. The decoration is kept as raw text and converted to NavFragment.DecorationType on each
 * read.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {

	private static final long serialVersionUID = 3913178558955447769L;
	
	@JsonProperty("decoration")
	private String decoration;

	@JsonProperty("index_key")
	private String indexKey;

	@JsonProperty("search_term")
	private String searchTerm;

	public String getSearchTerm() {
		return searchTerm;
	}

	public String getIndexKey() {
		return indexKey;
	}

	/**
	 * Parses the stored string on every call through DecorationType.fromValue, so a changed setter
	 * value is seen on the next read.
	 */
	public NavFragment.DecorationType getDecorationType() {
		return NavFragment.DecorationType.fromValue(decoration);
	}

	/**
	 * Stores the enum's toString output, which getDecorationType reads back through fromValue. The
	 * two must stay compatible, and a null argument throws NullPointerException.
	 */
	public void setDecorationType(NavFragment.DecorationType decoration) {
		this.decoration = decoration.toString();
	}
}
