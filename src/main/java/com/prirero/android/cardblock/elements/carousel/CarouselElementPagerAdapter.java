/*
 * ViewPager adapter with one page per CardBlockCreator. Each page's block view is built and themed
 * when the pager asks for it, then added to the container. That view also serves as the page's key
 * object. Page width and height come from the two setters and are read at instantiate and layout
 * time.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

import core.Units;

public class CarouselElementPagerAdapter extends PagerAdapter {

    /**
     * Holds its own list with the constructor argument's elements, so later changes to the
     * caller's list do not change the page count.
     */
    private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();

    private double cardWeight;

    private int cardHeight;

    public CarouselElementPagerAdapter(ArrayList<CardBlockCreator> cardBlockCreators) {
        this.cardBlockCreators.clear();
        this.cardBlockCreators.addAll(cardBlockCreators);
    }

    public void setCardWeight(double cardWeight){
        this.cardWeight = cardWeight;
    }

    public void setCardHeight(int cardHeight){
        this.cardHeight = cardHeight;
    }

    @Override
    public int getCount() {
        return cardBlockCreators.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardBlockCreator cardBlockCreator = cardBlockCreators.get(position);
        cardBlockCreator.setupBlockView();
        ViewGroup blockView = cardBlockCreator.viewHolder.getBlockView();
        cardBlockCreator.themeBlockView();
        container.addView(blockView);
        
        // A height of 0, which is the value when setCardHeight was never called, makes the
        // container wrap its content. Otherwise a height of, say, 200 is passed through
        // Units.dpToPx and fixed. These params go on the container, not on the page.
        if(cardHeight != 0) {
            container.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) Units.dpToPx(cardHeight))
            );
        } else {
            container.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            );
        }
        return blockView;
    }

    @Override
    public float getPageWidth(int position) {
        // PagerAdapter reads this as a fraction of the pager's width, so 0.5 shows two cards side
        // by side. The same value applies to every position.
        return (float)cardWeight;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
