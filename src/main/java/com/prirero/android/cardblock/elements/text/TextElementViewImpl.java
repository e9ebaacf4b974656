/*
 * Renders a text element as a vertical LinearLayout that holds at most one TextView. setupView
 * records the parent and runs the presenter, which calls this class's setters, and those setters
 * only store values in fields. getView then builds the container once from those fields, so
 * setupView must run first. Every later getView call detaches and returns the same container
 * without rebuilding it, so setter calls made after the first build have no visible effect.
 */
package com.prirero.android.cardblock.elements.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;
import com.vattenfall.prirero.R;

import core.Units;

public class TextElementViewImpl extends CardElementImpl<TextElementConfig> implements TextElementContract.TextElementView {

    /**
     * Created with this view as its target, so presenter setup writes straight into the fields
     * below.
     */
    private TextElementPresenterImpl textPresenter = new TextElementPresenterImpl(this);

    private LinearLayout mainContainer;

    /**
     * Defaults to false and only enableText turns it on; while it is false, the container is
     * returned empty.
     */
    private boolean isTextEnabled;

    private String text;

    private CardElementPosition textPosition;

    private int textColor;

    private int textSizeSp;

    private TextElementStyleType textElementStyleType;

    private CardElementMargin cardElementMargin;

    /**
     * A value of 0 means no line limit; only positive values reach the TextView.
     */
    private int maxNumOfLines;

    private int backgroundColor;

    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public void setupView(View parent) {
        setParent(parent);
        textPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // A built container may still be attached to an earlier parent; detaching it lets the
        // caller add it again without Android rejecting a child that already has a parent.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the container must exist before its layout params are set and before
            // the TextView is added.
            initContainer();
            setContainerMarginEventually();
            addTextEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Needs the parent set by setupView, whose context is used to create the container.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_text_container);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public void setContainerMarginEventually() {
        // Requires setMargin to have been called first, since cardElementMargin is dereferenced
        // here; each dp value is converted to pixels and truncated to an int.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) Units.dpToPx(cardElementMargin.getLeftMargin()),
                (int) Units.dpToPx(cardElementMargin.getTopMargin()),
                (int) Units.dpToPx(cardElementMargin.getRightMargin()),
                (int) Units.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(layoutParams);
    }

    public void addTextEventually() {
        Context context = parent.getContext();
        if (isTextEnabled) {
            TextView textView = new TextView(context);
            textView.setId(R.id.cb_text_text);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setText(text);
            textView.setTextSize(textSizeSp);
            textView.setTextColor(textColor);
            // With a cap set, overflowing text is cut at the end with an ellipsis; for example, a
            // maximum of 2 shows two lines and then "…".
            if (maxNumOfLines > 0) {
                textView.setMaxLines(maxNumOfLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);

            }

            // Switching on a null style or position would throw, so the presenter's setStyle and
            // setAlignment calls must happen before this point.
            switch (textElementStyleType) {
                case BOLD:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case UNKNOWN:
                default:
                    textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
            }

            // LEFT and RIGHT map to START and END, so they follow the layout direction; any other
            // value falls back to START.
            switch (textPosition) {
                case LEFT:
                    textView.setGravity(Gravity.START);
                    break;
                case CENTER:
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    textView.setGravity(Gravity.END);
                    break;
                default:
                    textView.setGravity(Gravity.START);
                    break;
            }

            mainContainer.addView(textView);
        }
    }

    @Override
    public void enableText() {
        isTextEnabled = true;
    }

    @Override
    public void disableText() {
        isTextEnabled = false;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setAlignment(CardElementPosition textPosition) {
        this.textPosition = textPosition;
    }

    @Override
    public void setSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
    }

    @Override
    public void setColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void setStyle(TextElementStyleType textElementStyleType) {
        this.textElementStyleType = textElementStyleType;
    }

    @Override
    public void setMaxNumOfLines(int maxNumOfLines) {
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }
}
