/*
 * Styles a separator line from the block's directives. themeBlockView picks the line colour, using
 * the contrast mode colour when an appearance is active and otherwise the directive colour, with a
 * resource colour as the fallback for each. It then sets four margins from directive integers.
 * Setup is left to the base class.
 */
package com.prirero.android.models.block.common;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.vattenfall.prirero.R;

import o.ServiceLocator;

public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

    private static final String THEME_COLOR = "color";
    private static final String THEME_MARGIN_TOP = "margin_top";
    private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
    private static final String THEME_MARGIN_LEFT = "margin_left";
    private static final String THEME_MARGIN_RIGHT = "margin_right";

    SeparatorBlockCreator() {}

    @Override
    public SeparatorBlockCreator themeBlockView() {
        ContrastModeHelper contrastModeHelper = ServiceLocator.INSTANCE.getContrastModeHelper();
        JsonNode blockDirectives = getBlockDirectives();

        Resources resources = viewHolder.separator.getResources();
        // This resource colour is passed as the fallback to both colour lookups below.
        int defaultColor = resources.getColor(2131099779);

        // The colour is chosen by priority: an active contrast appearance wins over the "color"
        // directive.
        int color = contrastModeHelper.hasAppearance() ?
            contrastModeHelper.colorOf(ContrastModeColor.Background2, defaultColor) :
            ThemeHelper.getInstance().parseColorOr(blockDirectives.path(THEME_COLOR).asText(), defaultColor);

        viewHolder.separator.setBackgroundColor(color);

        // The cast assumes the separator's parent is a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.separator.getLayoutParams();
        // A missing or non-numeric directive gives 0. Values go straight into LayoutParams, which
        // measure margins in pixels; for example, a margin_top of 8 gives an 8 px top gap.
        lp.topMargin = blockDirectives.path(THEME_MARGIN_TOP).asInt(0);
        lp.bottomMargin = blockDirectives.path(THEME_MARGIN_BOTTOM).asInt(0);
        lp.leftMargin = blockDirectives.path(THEME_MARGIN_LEFT).asInt(0);
        lp.rightMargin = blockDirectives.path(THEME_MARGIN_RIGHT).asInt(0);

        // Setting the params back makes the view request a new layout with the changed margins.
        viewHolder.separator.setLayoutParams(lp);

        return this;
    }

    @Override
    public BlockCreator setupBlockView() {
        return super.setupBlockView();
    }

    public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {

        private final View separator;

        public SeparatorBlockViewHolder(ViewGroup blockView) {
            super(blockView);

            separator = blockView.findViewById(R.id.vSeparator);
        }
    }
}
