/*
 * Wraps a parsed theme JSON tree and splits it into the layouts, navs and activation_screens
 * sections. Getters build themed nodes by collecting layers in a fixed order and passing them to
 * Themer.mergeAll or Themer.mergeJson. The layouts section is always the first layer.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import java.util.ArrayList;
import java.util.List;

public class EventTheme {
    public JsonNode mNavs;
    protected JsonNode mLayouts;
    protected JsonNode activationScreens;
    protected boolean mBundledTheme;

    public EventTheme(JsonNode root, boolean bundledTheme) {
        super();

        mBundledTheme = bundledTheme;
        // path never returns null, so a missing section becomes a MissingNode rather than null.
        mLayouts = root.path("layouts");
        mNavs = root.path("navs");
        activationScreens = root.path("activation_screens");
    }

    public JsonNode getDefault() {
        return mLayouts;
    }

    public JsonNode getNav(NavDoc navDoc) {
        // Without a nav document there is nothing to merge, and a MissingNode is returned.
        if (null == navDoc) {
            return MissingNode.getInstance();
        }

        List<JsonNode> themes = new ArrayList<>();
        NavDirectionsType direction = navDoc.getNavDirectionsType();

        // Layers are added in this order: base layouts, the section for the nav direction, the
        // section for this nav's id, then the nav document's own override when it has one.
        themes.add(mLayouts);
        if (null != mNavs) {
            themes.add(mNavs.path(direction.write()));
            themes.add(mNavs.path(navDoc.getId()));
        }
        if (navDoc.getNavThemeOverride() != null) {
            themes.add(navDoc.getNavThemeOverride());
        }
        return Themer.mergeAll(themes);
    }

    public JsonNode getNav(String id) {
        // A two-layer merge: base layouts first, then the navs section for this id, which is a
        // MissingNode when absent.
        JsonNode nav = Themer.mergeJson(mLayouts, mNavs.path(id));
        return nav;
    }

    public JsonNode getRow(RowRenderType rowRenderType, JsonNode gridTheme,
                           JsonNode fallback) {
        // Layers go from general to specific: the grid's list_row rules, then rules for this row
        // type if one is given, then the caller's fallback last.
        List<JsonNode> themes = new ArrayList<>();

        // General Rule
        themes.add(gridTheme.path("list_row"));

        // type row
        if (null != rowRenderType) {
            themes.add(gridTheme.path(rowRenderType.getRowType()));
        }

        // Fallback theme
        themes.add(fallback);

        return Themer.mergeAll(themes);
    }

    public JsonNode getBlock(BlockType type, JsonNode blockTheme, JsonNode fallback) {
        // Same layering as getRow, but the specific layer is keyed by the block type string.
        List<JsonNode> themes = new ArrayList<>();

        // General Rule
        themes.add(blockTheme.path("list_row"));

        // Specific Rule
        if (null != type) themes.add(blockTheme.path(type.getTypeString()));

        // Fallback theme
        themes.add(fallback);

        return Themer.mergeAll(themes);
    }

    /**
     * returns if the theme was bundled with the app
     */
    public boolean isBundled() {
        return mBundledTheme;
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }
}
