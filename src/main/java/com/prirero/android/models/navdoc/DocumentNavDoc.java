/*
 * Jackson-bound settings for a document viewer, built on NoteNavDoc. It holds feature flags with
 * defaults, live polling and slide settings, allowed orientations, toolbar buttons, an optional
 * document location, and an untyped "annotations" value. Derived checks combine these with
 * inherited data, such as getUrl and getParentDocId.
 */
package com.prirero.android.models.navdoc;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdocsections.ActionBarButtonData;
import com.prirero.android.models.navdocsections.LiveSlidesSettings;
import com.prirero.android.models.navdocsections.LiveVotingSettings;
import com.prirero.android.models.pdf.PdfAnnotationType;
import com.prirero.android.notes.model.NoteNavDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentNavDoc extends NoteNavDoc {

	private static final long serialVersionUID = -855468535331462845L;

	@JsonProperty("file_sharing_enabled")
	private boolean fileSharingEnabled = false;

	@JsonProperty("text_reflow_enabled")
	private boolean textReflowEnabled = false;

	@JsonProperty("follow_link_enabled")
	private boolean documentLinksEnabled = false;

	/**
	 * The page bar defaults to on, while the other feature flags above default to off.
	 */
	@JsonProperty("thumbnails_bar_enabled")
	private boolean pageBarEnabled = true;

	@JsonProperty("text_select_and_copy_enabled")
	private boolean selectAndCopyEnabled = false;

	@JsonProperty("text_search_enabled")
	private boolean textSearchEnabled = false;

	/**
	 * Left untyped so any JSON shape binds. It is read only through getAllowedAnnotationTypes,
	 * which converts it with CouchTyper.asList.
	 */
	@JsonProperty("annotations")
	private Object annotations;

	@JsonProperty("live_polling")
	private LiveVotingSettings liveVotingSettings;

	@JsonProperty("slidesession")
	private LiveSlidesSettings liveSlidesSettings;

	@JsonProperty("orientations")
	private List<String> orientations = new ArrayList<>();

	@JsonProperty("navbar_right_items")
	private List<ActionBarButtonData> actionBarButtons;

	@JsonProperty("doc_location")
	private String docLocation;

	/**
	 * Prefers "doc_location". When it is null or empty, this falls back to the inherited getUrl.
	 */
	public String getDocLocation() {
		return !TextUtils.isEmpty(docLocation) ? docLocation : getUrl();
	}

	public LiveVotingSettings getLiveVotingSettings() {
		return liveVotingSettings;
	}

	public boolean isLiveVotingEnabled() {
		// A missing "live_polling" section counts as disabled rather than failing.
		return liveVotingSettings != null && liveVotingSettings.isEnabled();
	}

	public LiveSlidesSettings getLiveSlidesSettings() {
		return liveSlidesSettings;
	}

	public boolean isLiveSlidesEnabled() {
		// Enabled needs both a section and isValid; a missing "slidesession" gives false.
		return liveSlidesSettings != null && liveSlidesSettings.isValid();
	}

	public boolean isFileSharingEnabled() {
		return fileSharingEnabled;
	}

	public boolean isTextReflowEnabled() {
		return textReflowEnabled;
	}

	public boolean isSelectAndCopyEnabled() {
		return selectAndCopyEnabled;
	}

	public boolean isTextSearchEnabled() {
		return textSearchEnabled;
	}

	/**
	 * Landscape is allowed only if listed. For example, ["portrait","landscape"] gives false,
	 * while ["portrait"], [] or a JSON null gives true. The null check matters because an explicit
	 * null overwrites the empty default.
	 */
	public boolean isPortraitOnly() {
		return orientations == null
				|| orientations.isEmpty()
				|| !orientations.contains("landscape");
	}

	public boolean hasParentDoc() {
		return getParentDocId() != null;
	}

	/**
	 * Requires a parent document plus TEXT or HIGHLIGHT in the allowed types. For example,
	 * ["highlight"] with no parent id gives false. The two single-type checks below do not test
	 * the parent.
	 */
	public boolean isAnyAnnotationsAllowed() {
		final List<String> allowedAnnotationTypes = getAllowedAnnotationTypes();
		return hasParentDoc()
				&& (allowedAnnotationTypes.contains(PdfAnnotationType.TEXT.getStringValue())
				|| allowedAnnotationTypes.contains(PdfAnnotationType.HIGHLIGHT.getStringValue()));
	}

	public boolean isTextAnnotationsAllowed() {
		return getAllowedAnnotationTypes().contains(PdfAnnotationType.TEXT.getStringValue());
	}

	public boolean isHighlightAnnotationsAllowed() {
		return getAllowedAnnotationTypes().contains(PdfAnnotationType.HIGHLIGHT.getStringValue());
	}

	/**
	 * The unchecked cast trusts that the annotations value holds strings; entries are compared
	 * against PdfAnnotationType string values.
	 */
	@SuppressWarnings("unchecked")
	protected List<String> getAllowedAnnotationTypes() {
		return CouchTyper.asList(annotations);
	}

	public List<ActionBarButtonData> getActionBarButtons() {
		// When the key is absent, this returns the shared immutable empty list, so callers can
		// iterate without a null check but cannot add to it.
		return actionBarButtons == null ? Collections.<ActionBarButtonData>emptyList() : actionBarButtons;
	}

	public boolean isDocumentLinksEnabled() {
		return documentLinksEnabled;
	}

	public boolean isPageBarEnabled() {
		return pageBarEnabled;
	}
}
