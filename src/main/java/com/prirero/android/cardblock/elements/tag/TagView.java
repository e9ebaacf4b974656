/*
 * A chip label used for each tag. The constructor sets wrap-size LinearLayout params with a right
 * gap to the next chip, centered 14 sp text in white, and a background taken from the shape_chip
 * drawable. The view element then overwrites the text, fill and stroke colors per item through
 * setTextColor, setTagBackgroundColor and setTagStrokeColor.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.prirero.android.helpers.ThemeHelper;
import com.vattenfall.prirero.R;

import core.Units;
import androidx.appcompat.widget.AppCompatTextView;

public class TagView extends AppCompatTextView {

    private static final int TEXT_SIZE_SP = 14;
    /**
     * Only the right side has a gap, 8 dp, so chips sit 8 dp apart; the list's leading spacer
     * supplies the space before the first chip.
     */
    public static final int TAG_LEFT_MARGIN_DP = 0;
    private static final int TAG_TOP_MARGIN_DP = 0;
    public static final int TAG_RIGHT_MARGIN_DP = 8;
    private static final int TAG_BOTTOM_MARGIN_DP = 0;
    private static final int SHAPE_STROKE_DP = 2;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TagView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LinearLayout.LayoutParams viewLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        viewLayoutParams.setMargins(
                (int) Units.dpToPx(TAG_LEFT_MARGIN_DP),
                (int) Units.dpToPx(TAG_TOP_MARGIN_DP),
                (int) Units.dpToPx(TAG_RIGHT_MARGIN_DP),
                (int) Units.dpToPx(TAG_BOTTOM_MARGIN_DP));

        setLayoutParams(viewLayoutParams);
        setGravity(Gravity.CENTER);


        // mutate gives this chip its own drawable state, so recoloring one chip does not change
        // others created from the same resource.
        Drawable tagBackground = getContext().getDrawable(R.drawable.shape_chip).mutate();
        setBackground(tagBackground);

        setTextColor(Color.WHITE);
        setTextSize(TEXT_SIZE_SP);
    }

    public void setTagBackgroundColor(int backgroundColor) {
        // Casts the background, so shape_chip must inflate to a GradientDrawable; any other
        // drawable type, or a background replaced elsewhere, would throw ClassCastException here.
        GradientDrawable tagBackground = (GradientDrawable) getBackground();
        tagBackground.setColor(backgroundColor);
    }

    public void setTagStrokeColor(int strokeColor) {
        GradientDrawable tagBackground = (GradientDrawable) getBackground();
        // The stroke width is fixed at SHAPE_STROKE_DP converted to pixels; only its color varies.
        tagBackground.setStroke((int) Units.dpToPx(SHAPE_STROKE_DP), strokeColor);
    }

    public void setTagTextColor(int textColor) {
        setTextColor(textColor);
    }
}
