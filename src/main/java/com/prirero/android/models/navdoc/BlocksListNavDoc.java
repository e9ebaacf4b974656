/*
 * Jackson-bound settings for a block list. It carries search and filter inputs, an optional
 * parallax header image, pull-to-refresh, column counts per orientation, padding and a divider.
 * Initialized fields act as defaults, because Jackson only overwrites fields whose keys appear in
 * the JSON.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

public class BlocksListNavDoc extends NavDoc {

	private static final long serialVersionUID = -4101329264177276562L;

	@JsonProperty("searchable")
	private boolean searchable;

	@JsonProperty("filters_ds")
	private DataSource filtersDs;

	@JsonProperty("search_term")
	private String searchTerm;

	@JsonProperty("parallax_header")
	private ParallaxHeader parallaxHeader;

	/**
	 * Defaults to true, so pull-to-refresh stays on unless the JSON sends false.
	 */
	@JsonProperty("pull_to_refresh")
	private boolean pullToRefreshEnabled = true;

	/**
	 * With no "columns_portrait" or "columns_landscape" key, each count stays 1, a single-column
	 * list. Values are not range-checked here, so 0 or negatives pass through to callers.
	 */
	@JsonProperty("columns_portrait")
	private int portraitColumnCount = 1;

	@JsonProperty("columns_landscape")
	private int landscapeColumnCount = 1;

	/**
	 * Defaults to true when "columns_landscape_thin" is absent.
	 */
	@JsonProperty("columns_landscape_thin")
	private boolean landscapeColumnThin = true;

	/**
	 * Starts as a ListPadding of 0/0, so getListPadding returns non-null when the key is missing.
	 * An explicit JSON null still replaces it with null.
	 */
	@JsonProperty("list_padding")
	private ListPadding listPadding = new ListPadding();

	/**
	 * Unlike listPadding, this has no default and is null when "list_divider" is absent.
	 */
	@JsonProperty("list_divider")
	private ListDivider listDivider;

	public boolean isSearchable() {
		return searchable;
	}

	public DataSource getFiltersDs() {
		return filtersDs;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public ParallaxHeader getParallaxHeader() {
		return parallaxHeader;
	}

	public boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	public int getPortraitColumnCount() {
		return portraitColumnCount;
	}

	public int getLandscapeColumnCount() {
		return landscapeColumnCount;
	}

	public boolean isLandscapeColumnThin() {
		return landscapeColumnThin;
	}

	public ListPadding getListPadding() {
		return listPadding;
	}

	public ListDivider getListDivider() {
		return listDivider;
	}

	/**
	 * Wraps the "image_url" of the header; the whole header is null when "parallax_header" is
	 * missing.
	 */
	public static class ParallaxHeader implements Serializable {

		private static final long serialVersionUID = 2905129598759156752L;

		@JsonProperty("image_url")
		private String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}
	}

	public static class ListPadding implements Serializable {

		private static final long serialVersionUID = -2758423318775794755L;

		@JsonProperty("horizontal")
		private int horizontal = 0;

		@JsonProperty("vertical")
		private int vertical = 0;

		public int getHorizontal() {
			return horizontal;
		}

		public int getVertical() {
			return vertical;
		}
	}

	/**
	 * type is a plain string meant to be compared against TYPE_LINE or TYPE_SPACE; other values
	 * are kept as-is. size and color are passed through unconverted.
	 */
	public static class ListDivider implements Serializable {

		public final static String TYPE_LINE = "line";
		public final static String TYPE_SPACE = "space";
		private static final long serialVersionUID = 2696744750146072316L;

		@JsonProperty("type")
		private String type;

		@JsonProperty("size")
		private int size;

		@JsonProperty("color")
		private String color;

		public String getType() {
			return type;
		}

		public int getSize() {
			return size;
		}

		public String getColor() {
			return color;
		}
	}
}
