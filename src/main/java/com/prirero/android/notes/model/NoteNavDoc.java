/*
 * Adds note fields to HttpNavDoc: document and parent ids, an optional autosave interval, a group
 * of script actions and a flag for hiding the session link. Jackson fills each field through its
 * annotation, and only docId has a setter. NoteActions holds the three script references read from
 * the actions object. Features holds string constants for feature names.
 */
package com.prirero.android.notes.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.HttpNavDoc;

import java.io.Serializable;

public class NoteNavDoc extends HttpNavDoc {

    private static final long serialVersionUID = -2067906514390591306L;

    @JsonProperty("doc_id")
    private String docId;

    @JsonProperty("parent_doc_id")
    private String parentDocId;

    /**
     * Boxed, so it is null when the JSON omits autosave_interval, which is distinct from 0;
     * callers that unbox it must check for null first.
     */
    @JsonProperty("autosave_interval")
    private Integer autosaveInterval;

    @JsonProperty("actions")
    private NoteActions actions;

    @JsonProperty("hide_session_link")
    private boolean hideSessionLink;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public Integer getAutosaveInterval() {
        return autosaveInterval;
    }

    public NoteActions getActions() {
        // Never returns null: if actions is absent, each call builds a fresh NoteActions whose
        // three getters all return null, so each script still needs a null check.
        return actions != null ? actions : new NoteActions();
    }

    public boolean hideSessionLink() {
        return hideSessionLink;
    }

    public static class NoteActions implements Serializable {

        private static final long serialVersionUID = -8001139432640235696L;

        @JsonProperty("save")
        AppScriptInfo save;

        @JsonProperty("delete_button")
        AppScriptInfo deleteButton;

        /**
         * Filled from the get_parent key; its accessor is getParent() below.
         */
        @JsonProperty("get_parent")
        AppScriptInfo getParent;

        public AppScriptInfo getSave() {
            return save;
        }

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }

        public AppScriptInfo getParent() {
            return getParent;
        }

    }

    public static class Features {
        public static final String ALLOW_RICH_MEDIA = "allow_rich_media_text";
        public static final String LOAD_FROM_DS = "get_from_ds";
    }
}
