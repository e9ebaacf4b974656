/*
 * Defines a button read from JSON that adds itself to a view group through addAction. addAction
 * inflates a row and styles its label from a FooterToolbarText. It places the icon and label
 * according to labelPosition, tags the row with the action path and appends it to the parent. Only
 * enabled buttons get an AppScriptButtonClickListener, which receives the block, this button, the
 * view holder and the result listener; disabled buttons just show a dimmed icon.
 */
package com.prirero.android.models;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.modules.feed.toolbar.FooterToolbarText;
import com.vattenfall.prirero.R;

import java.io.Serializable;

import androidx.core.widget.TextViewCompat;

import util.ImageLoader;

public class AppScriptButton implements Serializable {
    private static final long serialVersionUID = -1260681823461781157L;
    /**
     * 255 is the full image alpha, used for enabled buttons; HALF_OPACITY (127) dims the icon when
     * the button is disabled.
     */
    private static final int NO_OPACITY = 255;
    private static final int HALF_OPACITY = 127;

    /**
     * The JSON values "left" and "right" map to these constants, and toString gives back the same
     * lowercase string.
     */
    enum LabelPosition {
        @JsonProperty("left")
        LEFT("left"),
        @JsonProperty("right")
        RIGHT("right");

        private String value;

        LabelPosition(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return this.value;
        }

    }

    @JsonProperty("action")
    private AppScriptInfo action;
    private String iconUrl;
    @JsonProperty("label_position")
    private LabelPosition labelPosition = LabelPosition.RIGHT;
    private String label;
    @JsonProperty("selected")
    private boolean selected;
    @JsonProperty("disabled")
    private boolean disabled;
    @JsonProperty("order")
    private int order;

    public String getIconUrl() {
        return iconUrl;
    }

    @JsonProperty("icon_url")
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getLabel() {
        return label;
    }

    @JsonDeserialize(as = String.class)
    @JsonProperty("label")
    public void setLabel(String actionLabel) {
        this.label = actionLabel;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public AppScriptInfo getAction() {
        return action;
    }

    /**
     * Uses a FooterToolbarText built from the parent's context for the styling values.
     */
    public void addAction(ViewGroup actionParent, BlockCreator.BlockViewHolder context,
                          BlockInfo block, AppScriptButtonClickListener.OnResult listener) {
        addAction(actionParent, context, block, listener, new FooterToolbarText(actionParent.getContext()));
    }

    /**
     * The layout params taken from the inflated label and icon are changed in place and set again
     * before the row is added, so every rule must be added before addView.
     */
    public void addAction(ViewGroup actionParent, BlockCreator.BlockViewHolder context,
                          BlockInfo block, AppScriptButtonClickListener.OnResult listener,
                          FooterToolbarText attr) {
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(actionParent.getContext()).inflate(2131624160, actionParent, false);
        // If both flags are set, the right-padding step reads the left padding that this step
        // already set to 0, so both sides end up at 0 while top and bottom keep their inflated
        // values.
        if (attr.getRemoveLeftParentPadding()) {
            int paddingTop = v.getPaddingTop();
            int paddingRight = v.getPaddingRight();
            int paddingBottom = v.getPaddingBottom();
            v.setPadding(0, paddingTop, paddingRight, paddingBottom);
        }
        if (attr.getRemoveRightParentPadding()) {
            int paddingTop = v.getPaddingTop();
            int paddingLeft = v.getPaddingLeft();
            int paddingBottom = v.getPaddingBottom();
            v.setPadding(paddingLeft, paddingTop, 0, paddingBottom);
        }
        TypedValue selectableItemBackground = new TypedValue();
        // Passing true resolves theme references, so resourceId holds the borderless selectable
        // background of the parent's theme.
        actionParent.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, selectableItemBackground, true);
        v.setBackgroundResource(selectableItemBackground.resourceId);

        final TextView label = v.findViewById(R.id.tvActionLabel);
        // A style of 0 means no text appearance is applied; the appearance is set first so the
        // explicit size and colour below override it.
        if (0 != attr.getLabelStyle()) {
            TextViewCompat.setTextAppearance(label, attr.getLabelStyle());
        }
        label.setText(this.label);
        label.setContentDescription(this.label);
        // The size is read as pixels, so getTextSize must already return a pixel value.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr.getTextSize());
        label.setTextColor(attr.getTextColor());
        ImageView icon = v.findViewById(R.id.ivActionIcon);

        // Fresh wrap-content params for the whole row; only its side margins are filled in below.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams lpLabel = (RelativeLayout.LayoutParams) label.getLayoutParams();
        RelativeLayout.LayoutParams lpIcon = (RelativeLayout.LayoutParams) icon.getLayoutParams();

        // The icon shows only when a non-empty URL is set; otherwise it is GONE and takes no
        // space. Reading action.getPath() here and for the tag means action must be non-null
        // whenever the button is rendered.
        if (!TextUtils.isEmpty(iconUrl)) {
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(iconUrl, icon);
            icon.setContentDescription(action.getPath());
        } else {
            icon.setVisibility(View.GONE);

        }

        // LEFT pins the label to the parent's left with a margin after it and puts the icon to its
        // right; RIGHT and any other value do the reverse, so the icon comes first.
        switch (labelPosition) {
            case LEFT:
                lpLabel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lpLabel.rightMargin = (int) actionParent.getContext().getResources().getDimension(2131165432);
                lpIcon.addRule(RelativeLayout.RIGHT_OF, label.getId());
                break;
            case RIGHT:
            default:
                lpIcon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lpIcon.rightMargin = (int) actionParent.getContext().getResources().getDimension(2131165432);
                lpLabel.addRule(RelativeLayout.RIGHT_OF, icon.getId());
                break;
        }

        lp.leftMargin = attr.getMarginLeft();
        lp.rightMargin = attr.getMarginRight();
        icon.setLayoutParams(lpIcon);
        label.setLayoutParams(lpLabel);
        v.setLayoutParams(lp);
        // The action path stored as the row's tag lets other code find the row by its action.
        v.setTag(action.getPath());

        // A disabled button keeps its label unchanged but gets a half-transparent icon and no
        // click listener, so taps do nothing.
        if (!isDisabled()) {
            icon.setImageAlpha(NO_OPACITY);
            v.setOnClickListener(new AppScriptButtonClickListener(null, block, this, context, listener));
        } else {
            icon.setImageAlpha(HALF_OPACITY);
        }

        // Rows are appended to the end, so the order of addAction calls sets the on-screen order.
        actionParent.addView(v);
    }
}
