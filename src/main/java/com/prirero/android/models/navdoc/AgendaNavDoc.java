/*
 * Jackson-bound screen description with data sources for "agenda_days_ds" and "filters_ds", a
 * search term, and two empty-state descriptions. Getters expose these fields read-only. The
 * private _dynamic_nav flag is reachable only through getListId.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

import java.io.Serializable;

public class AgendaNavDoc extends NavDoc {

	private static final long serialVersionUID = -4528125352680424632L;

	@JsonProperty("agenda_days_ds")
	private DataSource calendarDs;

	@JsonProperty("filters_ds")
	private DataSource filtersDs;

	@JsonProperty("search_term")
	private String searchTerm;

	@JsonProperty("no_content")
	private EmptyStateData noContent;

	@JsonProperty("no_results")
	private EmptyStateData noResults;

	@JsonProperty("_dynamic_nav")
	private boolean dynamicNav;

	public DataSource getCalendarDs() {
		return calendarDs;
	}

	public DataSource getFiltersDs() {
		return filtersDs;
	}

	public String getSearchTerm() {
		return searchTerm;
	}

	public EmptyStateData getNoContent() {
		return noContent;
	}

	public EmptyStateData getNoResults() {
		return noResults;
	}

	/**
	 * The list id comes from _dynamic_nav: true gives "custom", and false or an absent key gives
	 * "main".
	 */
	public String getListId() {
		return dynamicNav ? "custom" : "main";
	}

	/**
	 * Holds icon, label and action-label text for an empty state. Two instances are read:
	 * noContent from "no_content" and noResults from "no_results".
	 */
	public class EmptyStateData implements Serializable {

		private static final long serialVersionUID = 2635975625623344012L;

		@JsonProperty("icon")
		private String icon;

		@JsonProperty("label")
		private String label;

		@JsonProperty("action_label")
		private String actionLabel;

		public String getIcon() {
			return icon;
		}

		public String getLabel() {
			return label;
		}

		public String getActionLabel() {
			return actionLabel;
		}
	}
}
