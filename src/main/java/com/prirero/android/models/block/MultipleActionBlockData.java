/*
 * Holds block data whose actions are split into named slots instead of one flat list. Jackson
 * fills the outer "actions" and "swipe_actions" keys, and the inner Actions class maps each JSON
 * key, such as "block", "footer_left" or "toolbar_actions", to its own field. Actions is a
 * non-static inner class, so each instance belongs to an enclosing MultipleActionBlockData. The
 * class passes MultipleActionBlockData<C>.Actions to BlockData as its actions type, so getActions
 * returns the slot object directly.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptButton;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.LoadPreviousAction;
import com.prirero.android.modules.feed.data.FeedContextualMenu;
import com.prirero.android.modules.feed.data.FeedToolbarActions;

import java.util.ArrayList;
import java.util.List;

/**
 * BlockData with multiple actions.
 * The "actions" object holds several named actions, see {@link Actions}.
 */

public class MultipleActionBlockData<C extends BlockContent> extends
        BlockData<C, MultipleActionBlockData<C>.Actions> {

    private static final long serialVersionUID = -646761104934668117L;

    /**
     * Read from the "actions" key; it has no initializer, so it stays null when the key is absent.
     */
    @JsonProperty("actions")
    private Actions actions;

    /**
     * Swipe actions from "swipe_actions"; null, not an empty list, when the key is absent.
     */
    @JsonProperty("swipe_actions")
    private List<SwipeAction> swipeActions;

    @Override
    public Actions getActions() {
        return actions;
    }

    public List<SwipeAction> getSwipeActions() {
        return swipeActions;
    }

    /**
     * Named action slots of one block. The three button lists and the toolbar actions start
     * non-null, so callers can use them when the JSON omits those keys. Every AppScriptInfo slot,
     * the load-previous action and the contextual menu stay null unless present.
     */
    public class Actions {

        @JsonProperty("block")
        private com.prirero.android.models.AppScriptInfo blockAction;

        /**
         * Buttons for the left footer from "footer_left"; an empty list by default.
         */
        @JsonProperty("footer_left")
        private List<AppScriptButton> leftActions = new ArrayList<>();

        @JsonProperty("footer_right")
        private List<AppScriptButton> rightActions = new ArrayList<>();

        @JsonProperty("load_previous")
        private LoadPreviousAction loadPrevious;

        /**
         * Action for the feed profile.
         */
        @JsonProperty("profile")
        private com.prirero.android.models.AppScriptInfo feedProfile;

        @JsonProperty("autocomplete")
        private com.prirero.android.models.AppScriptInfo autocomplete;

        /**
         * Action for the toggle button.
         */
        @JsonProperty("toggle")
        private com.prirero.android.models.AppScriptInfo toggle;

        @JsonProperty("links")
        private com.prirero.android.models.AppScriptInfo links;

        /**
         * Action for a supplementary element.
         */
        @JsonProperty("supplementary")
        private com.prirero.android.models.AppScriptInfo supplementary;

        /**
         * Action for attendance.
         */
        @JsonProperty("attendance")
        private com.prirero.android.models.AppScriptInfo attendanceAction;

        /**
         * Starts as a new FeedToolbarActions rather than null.
         */
        @JsonProperty("toolbar_actions")
        private FeedToolbarActions feedToolbarActions = new FeedToolbarActions();

        @JsonProperty("contextual_menu")
        private FeedContextualMenu feedContextualMenu;

        @JsonProperty("moderator_actions")
        private List<AppScriptButton> moderatorActions = new ArrayList<>();

        public AppScriptInfo getBlockAction() {
            return blockAction;
        }

        public List<AppScriptButton> getLeftActions() {
            return leftActions;
        }

        public List<AppScriptButton> getRightActions() {
            return rightActions;
        }

        public LoadPreviousAction getLoadPrevious() {
            return loadPrevious;
        }

        public AppScriptInfo getFeedProfile() {
            return feedProfile;
        }

        public AppScriptInfo getAutocomplete() {
            return autocomplete;
        }

        public AppScriptInfo getToggle() {
            return toggle;
        }

        public AppScriptInfo getLinks() {
            return links;
        }

        public AppScriptInfo getSupplementary() {
            return supplementary;
        }

        public AppScriptInfo getAttendanceAction() {
            return attendanceAction;
        }

        public FeedToolbarActions getFeedToolbarActions() {
            return feedToolbarActions;
        }

        public FeedContextualMenu getFeedContextualMenu() {
            return feedContextualMenu;
        }

        public List<AppScriptButton> getModeratorActions() { return moderatorActions; }

        /**
         * Stores the given list reference as is; passing null makes getModeratorActions return
         * null despite the empty default.
         */
        public void setModeratorActions(List<AppScriptButton> moderatorActions) {
            this.moderatorActions = moderatorActions;
        }
    }

}
