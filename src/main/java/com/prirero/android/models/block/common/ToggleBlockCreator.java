/*
 * Renders a toggle block as a switch or a checkbox, chosen by the content's type string.
 * setupBlockView shows the matching control, arranges the title and subtitle beside it with
 * RelativeLayout rules, sets its checked and enabled state, and links changes to the block's
 * toggle script. themeBlockView then applies directive styling, using getTint and getTrackTint to
 * build colour lists for the unchecked and checked states. The view holder reports the visible
 * control's state as the block's input value.
 */
package com.prirero.android.models.block.common;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.vattenfall.prirero.R;

import o.ErrorReporter;
import o.ServiceLocator;
import o.TemplateRenderer;

public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {

    /**
     * These are the directive keys read by themeBlockView; the two track keys apply only to the
     * switch.
     */
    private static final String THEME_LABEL_COLOR = "color_label";
    private static final String THEME_TEXT_SIZE = "text_size";
    private static final String THEME_TOGGLE_ON = "color_toggle_on";
    private static final String THEME_TOGGLE_OFF = "color_toggle_off";
    private static final String THEME_TRACK_ON = "color_track_on";
    private static final String THEME_TRACK_OFF = "color_track_off";

    enum Type {
        CHECKBOX("checkbox"),
        SWITCH("switch");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matching uses the exact, case-sensitive string, so "Switch" or a null value returns
         * null.
         */
        public static Type fromValue(String value) {
            for (Type tempType : Type.values()) {
                if (tempType.value.equals(value)) return tempType;
            }

            return null;
        }
    }

    ToggleBlockCreator() {}

    @Override
    public ToggleBlockCreator setupBlockView() {
        super.setupBlockView();
        CompoundButton toggle;

        // An unknown or missing type makes fromValue return null, and switching on a null enum
        // throws NullPointerException, so setup fails for such content.
        Type type = Type.fromValue(getBlockContent().getType());

        switch (type) {
            case SWITCH:
                viewHolder.mSwitch.setVisibility(View.VISIBLE);
                viewHolder.mCheckbox.setVisibility(View.GONE);
                toggle = viewHolder.mSwitch;
                break;
            case CHECKBOX:
                viewHolder.mSwitch.setVisibility(View.GONE);
                viewHolder.mCheckbox.setVisibility(View.VISIBLE);
                toggle = viewHolder.mCheckbox;
                break;
            default:
                throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");
        }

        // Rules are added to the views' existing params. When both texts are present, the title
        // sits at the top and the subtitle below it, both to the left of the control. When only
        // one is present, that one is centred vertically to the left of the control.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();

        if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(getBlockContent().getTitleText());
            titleParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            subtitleParams.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId() );
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
            subtitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.subtitle.setText(getBlockContent().getSubtitle());
            subtitleParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        viewHolder.titleView.setLayoutParams(titleParams);
        viewHolder.subtitle.setLayoutParams(subtitleParams);

        final AppScriptInfo toggleScript;

        // The old listener is cleared first, so setting the initial state below cannot run a
        // previously attached script.
        toggle.setOnCheckedChangeListener(null);
        // The control shows as checked only when the block is both selected and enabled;
        // selected=true with enabled=false appears unchecked and disabled.
        toggle.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());
        toggle.setEnabled(getBlockContent().isEnabled());

        if (getBlockContent().isEnabled()) {
            toggleScript = getActions().getToggle();
            // With no toggle script, the control still flips but triggers nothing.
            if (toggleScript != null) {
                // The script runs on every change, whether the control becomes checked or
                // unchecked. Its failures are reported rather than thrown.
                toggle.setOnCheckedChangeListener((v, isChecked) -> {
                    try {
                        ServiceLocator.INSTANCE.getAppScriptsExecutor().executeAppScript(toggleScript);
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                });
            }
        } else {
            // A disabled block also loses any click listener on its whole view.
            viewHolder.getBlockView().setOnClickListener(null);
        }

        return this;
    }

    @Override
    public ToggleBlockCreator themeBlockView() {
        final JsonNode directives = getBlockDirectives();

        // Apply common and non-type-specific theming.
        Themer.applyView(viewHolder.getBlockView(), directives, null);

        // Apply label styling on the switch.
        if (directives.has(THEME_LABEL_COLOR)) {
            // The label colour is rendered against getRenderValues() before parsing. Like the text
            // size, it styles only the switch.
            String colorValue = directives.path(THEME_LABEL_COLOR).asText();
            colorValue = TemplateRenderer.render(colorValue, getRenderValues());
            int parsed = ThemeHelper.getInstance().parseColor(colorValue);
            viewHolder.mSwitch.setTextColor(parsed);
        }

        if (directives.has(THEME_TEXT_SIZE)) {
            // TextView.setTextSize(float) treats the number as scaled pixels, so 14 means 14sp.
            viewHolder.mSwitch.setTextSize(directives.path(THEME_TEXT_SIZE).asInt());
        }

        Type type = Type.fromValue(getBlockContent().getType());

        // fromValue runs again here, so an unknown type also throws NullPointerException during
        // theming.
        switch (type) {
            case CHECKBOX:
                viewHolder.mCheckbox.setSupportButtonTintList(getTint(directives, type));
                Themer.applyTextView("title", viewHolder.mCheckbox, directives, null);
            break;
            case SWITCH:
                viewHolder.mSwitch.setThumbTintList(getTint(directives, type));
                viewHolder.mSwitch.setTrackTintList(getTrackTint(directives));
                Themer.applyTextView("title", viewHolder.mSwitch, directives, null);
            break;
        }

        Themer.applyTextView("subtitle", viewHolder.subtitle, directives, null);
        return this;
    }

    /**
     * Builds the control's tint for two states. Without directives, the checked state uses
     * ThemeHelper's navigation bar colour and the unchecked state uses a per-type colour: black at
     * alpha 138 of 255 (0x8A000000) for a checkbox, and #FAFAFA for a switch. Color.parseColor
     * throws IllegalArgumentException for directive text it cannot parse.
     */
    private ColorStateList getTint(JsonNode directives, Type type) {
        int unchecked;
        switch (type) {
            case CHECKBOX:
                unchecked = ColorUtils.setAlphaComponent(0xFF000000, 138);
                break;
            case SWITCH:
                unchecked = Color.parseColor("#FAFAFA");
                break;
            default:
                unchecked = 0;
        }

        // Color when toggle is ON
        int colorOn = directives.has(THEME_TOGGLE_ON) ?
                Color.parseColor(directives.path(THEME_TOGGLE_ON).asText()) :
                ThemeHelper.getInstance().navigationBarColor();

        // Color when toggle is OFF
        int colorOff = directives.has(THEME_TOGGLE_OFF) ?
                Color.parseColor(directives.path(THEME_TOGGLE_OFF).asText()) :
                unchecked;

        // A minus sign marks a state that must be absent. Entry i of this array pairs with entry i
        // of the colour array, so colorOff goes with the unchecked state.
        int[][] state = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {  android.R.attr.state_checked}  // checked
        };

        int[] color = new int[] {
                colorOff,
                colorOn
        };

        return new ColorStateList(state, color);
    }

    /**
     * Builds the switch's track tint. By default the checked state is the navigation bar colour at
     * alpha 128 of 255 (about half opacity), and the unchecked state is black at alpha 56
     * (0x38000000). The track directives override either side.
     */
    private ColorStateList getTrackTint(JsonNode directives) {
        int colorOn = directives.has(THEME_TRACK_ON) ?
                Color.parseColor(directives.path(THEME_TRACK_ON).asText()) :
                ColorUtils.setAlphaComponent(ThemeHelper.getInstance().navigationBarColor(), 128);

        int colorOff = directives.has(THEME_TRACK_OFF) ?
                Color.parseColor(directives.path(THEME_TRACK_OFF).asText()) :
                ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 56);

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {  android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[] {
                colorOff,
                colorOn
        };

        return new ColorStateList(states, colors);
    }

    public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {

        private final SwitchCompat mSwitch;
        private final AppCompatCheckBox mCheckbox;
        private final TextView subtitle;

        public ToggleViewHolder(ViewGroup blockView) {
            super(blockView);
            mSwitch = blockView.findViewById(R.id.toggleSwitch);
            mCheckbox = blockView.findViewById(R.id.toggleCheckbox);
            subtitle = blockView.findViewById(R.id.toggleSubtitle);
        }

        /**
         * The input value comes from whichever control is visible for the block's type.
         */
        @Override
        public Object getInputValue() {
            // Relies on setupBlockView having hidden the unused control; the boolean is autoboxed
            // into a Boolean.
            return mCheckbox.getVisibility() == View.VISIBLE ? mCheckbox.isChecked() : mSwitch.isChecked();
        }

        @Override
        public int getBlockTitleId() {
            return R.id.toggleTitle;
        }
    }
}
