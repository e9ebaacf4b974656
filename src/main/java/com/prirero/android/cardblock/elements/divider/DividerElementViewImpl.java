/*
 * Builds a full-width Android View that draws the divider, and owns a DividerElementPresenterImpl
 * created in the constructor. setupView stores the parent and runs the presenter, which calls back
 * setBackgroundColor, setThickness and setMargin to fill the fields. getView creates the view once
 * from those fields, so setupView must come first. Later calls return the same instance after
 * detaching it from any earlier parent.
 */
package com.prirero.android.cardblock.elements.divider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.vattenfall.prirero.R;

import core.Units;

public class DividerElementViewImpl extends CardElementImpl<DividerElementConfig> implements DividerElementContract.DividerElementView {

    private DividerElementContract.DividerPresenter dividerPresenter;

    private View dividerView;
    private int thickness;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private LinearLayout.LayoutParams dividerLayoutParams;


    public DividerElementViewImpl() {
        this.dividerPresenter = new DividerElementPresenterImpl(this);
    }

    /**
     * Stores the parent whose context getView later uses, then lets the presenter push color,
     * thickness and margin into the fields below.
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        this.dividerPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        // A view that is already built is detached from its old parent, so the caller can add it
        // again; Android refuses to add a child that still has a parent.
        if (dividerView != null) {
            removeViewFromParentEventually();
        } else {
            initContainer();
            initDividerLayoutAndSetTickness();
            useDefaultMarginEventually();
            setDividerColor();
        }
        return dividerView;
    }

    private void removeViewFromParentEventually() {
        if (dividerView.getParent() != null) {
            ((ViewGroup) dividerView.getParent()).removeView(dividerView);
        }
    }

        public void initContainer() {
            Context context = this.parent.getContext();
            dividerView = new View(context);
            dividerView.setId(R.id.cb_divider_view);
        }

        public void initDividerLayoutAndSetTickness() {
            Context context = this.parent.getContext();
            // The width matches the parent. The height is the stored thickness in dp, converted
            // with Units.dpToPx and truncated to int.
            dividerLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) Units.dpToPx(thickness));
            dividerView.setLayoutParams(dividerLayoutParams);
        }

        public void useDefaultMarginEventually() {
            Context context = this.parent.getContext();
            // cardElementMargin must already be set by the presenter. Each side is converted from
            // dp and truncated separately.
            dividerLayoutParams.setMargins(
                    (int) Units.dpToPx(cardElementMargin.getLeftMargin()),
                    (int) Units.dpToPx(cardElementMargin.getTopMargin()),
                    (int) Units.dpToPx(cardElementMargin.getRightMargin()),
                    (int) Units.dpToPx(cardElementMargin.getBottomMargin()));

            // Assigning the params again makes the view request a new layout with the margins.
            dividerView.setLayoutParams(dividerLayoutParams);
        }

        public void setDividerColor() {
            dividerView.setBackgroundColor(backgroundColor);
        }

        /**
         * This and the other setters only store their value. It takes effect when getView first
         * builds the view, so later calls do not change a divider that already exists.
         */
        @Override
        public void setThickness(int thicknessValue) {
            this.thickness = thicknessValue;
        }

        public void setDividerPresenter(DividerElementContract.DividerPresenter dividerPresenter) {
            this.dividerPresenter = dividerPresenter;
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
