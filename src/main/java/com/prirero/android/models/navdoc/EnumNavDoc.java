/*
 * Jackson-bound document listing rows from "el" and header rows from "header", plus a
 * banner-layout flag that defaults to true.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

import common.ListHelper;

public class EnumNavDoc extends NavDoc {

	private static final long serialVersionUID = -9000026931896084271L;

	@JsonProperty("el")
	protected List<SpotManRowNavDoc> elements;

	@JsonProperty("header")
	private List<RowNavDoc> header;

	@JsonProperty("use_banner_layout")
	private boolean useBannerLayout = true;

	/**
	 * The wildcard return type lets the stored SpotManRowNavDoc list be exposed as RowNavDoc rows
	 * without copying into a new element type.
	 */
	public List<? extends RowNavDoc> getElements() {
		return ListHelper.wrap(elements);
	}

	/**
	 * Creates and stores an empty list on first call when "header" was absent. Later calls return
	 * that same mutable list, so additions by callers persist.
	 */
	public List<RowNavDoc> getHeaders() {
		if (header == null) {
			header = new ArrayList<>();
		}
		return header;
	}

	public boolean isBannerLayoutEnabled() {
		return useBannerLayout;
	}
}
