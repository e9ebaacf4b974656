/*
 * Shows a swipeable carousel of page fragments with a circle indicator. The constructor connects
 * the pager to a CarouselPagerAdapter, sends indicator page selections to selectPage and then
 * applies the theme. The adapter builds each page by rendering the nav document's templates with
 * one item map, and it caches live page fragments by index. selectPage uses that cache to hide the
 * cached pages, show the chosen one and add the tap action on the last page, and it records the
 * position on the fragment.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.vattenfall.prirero.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavPresenter extends BaseNavView<NavDoc, CarouselNavFragment> {
    private PagerHolder pagerHolder;
    public CarouselPagerAdapter adapter;

    @Override
    public final NavViewHolder getViewHolder() {
        return this.pagerHolder;
    }

    public CarouselNavPresenter(CarouselNavFragment fragment, NavDoc navDoc, View view) {
        super(fragment, navDoc, view);
        this.pagerHolder = new PagerHolder(view);
        this.adapter = new CarouselPagerAdapter(this.fragment.getChildFragmentManager());
        // The pager keeps no saved state of its own; selectPage stores the position on the
        // fragment instead.
        this.pagerHolder.pager.setSaveEnabled(false);
        // With both clip flags off, pages may draw into the pager's padding and beyond their own
        // bounds, so neighbouring pages can show at the edges.
        this.pagerHolder.pager.setClipToPadding(false);
        this.pagerHolder.pager.setAdapter(this.adapter);
        // Only provisional: applyTheme, which runs at the end of this constructor, resets the
        // margin to 20 dp.
        this.pagerHolder.pager.setPageMargin(15);
        this.pagerHolder.pager.setClipChildren(false);
        this.pagerHolder.indicator.setViewPager(this.pagerHolder.pager);
        this.pagerHolder.indicator.setRadius(Dimens.dp(5.0f));
        this.pagerHolder.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {

            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageSelected(int position) {
                CarouselNavPresenter.this.selectPage(position);
            }
        });
        this.applyTheme();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        final JsonNode nav = ThemeHelper.getInstance().currentTheme().getNav(this.doc);
        this.themeToolbar();
        Themer.applyView("view", this.getContentView(), nav, null);
        this.pagerHolder.pager.setPageMargin((int) Dimens.dp(20.0f));
        final int size = Dimens.getImageSize(this.getFragment().getActivity());
        Themer.applyImageSize("image_view", this.pagerHolder.pager, nav, size);
        Themer.applyPageIndicator("page_control", this.pagerHolder.indicator, nav);
    }

    public final void selectPage(int n) {
        ((CarouselNavFragment) this.getFragment()).setPosition(n);
        this.pagerHolder.pager.setCurrentItem(n);
        final CarouselPagerAdapter carouselPagerAdapter = (CarouselPagerAdapter) this.pagerHolder.pager.getAdapter();
        // Every cached page hides its data before page n is shown, so at most page n ends up
        // showing. A failure in one hideData is reported and the loop goes on.
        for (Map.Entry<Integer, CarouselPageFragment> entry : carouselPagerAdapter.fragments.entrySet()) {
            try {
                entry.getValue().hideData();
            }
            catch (Exception ex) {
                ErrorReporter.report(ex);
            }
        }
        // Page n is shown only if its fragment is cached, that is, created by getItem and not yet
        // destroyed.
        if (carouselPagerAdapter.fragments != null && carouselPagerAdapter.fragments.get(n) != null) {
            carouselPagerAdapter.fragments.get(n).showData();
            final int n2 = n + 1;
            // The tap action goes only on the last page: with 3 items, n = 2 gives n2 = 3, which
            // equals getCount(); n = 1 gives 2 and is skipped.
            if (n2 == carouselPagerAdapter.owner.adapter.getCount()) {
                carouselPagerAdapter.fragments.get(n).addOnTapAction(carouselPagerAdapter.owner.getFragment(), carouselPagerAdapter.owner.doc);
            }
        }
    }

    public final class PagerHolder extends NavViewHolder {
        protected final ViewPager pager;
        protected final CirclePageIndicator indicator;

        public PagerHolder(final View view) {
            super(view);
            this.pager = (ViewPager) view.findViewById(R.id.pager);
            view.findViewById(R.id.toolbar);
            view.findViewById(R.id.button_container);
            this.indicator = (CirclePageIndicator) view.findViewById(R.id.circles_indicator);
        }
    }

    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The enclosing presenter, through which selectPage reaches the page count, the fragment
         * and the document.
         */
        CarouselNavPresenter owner = CarouselNavPresenter.this;
        /**
         * One map per page; getCount returns its size, so an empty list yields no pages.
         */
        public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        /**
         * Maps an index to its page fragment. getItem fills it and destroyItem clears it, so it
         * holds only the pages the pager currently keeps.
         */
        Map<Integer, CarouselPageFragment> fragments = new HashMap<Integer, CarouselPageFragment>();

        public CarouselPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(final int n) {
            final Bundle arguments = new Bundle();
            final Map<String, Object> item = this.items.get(n);
            final RenderValues data = new RenderValues(item);
            // Each of the five keys gets the same-named template of the nav document rendered with
            // this item's values, and the bundle becomes the fragment's arguments.
            arguments.putString("title", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("title"), data));
            arguments.putString("caption_top", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_top"), data));
            arguments.putString("caption_golden", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_golden"), data));
            arguments.putString("caption_bottom", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("caption_bottom"), data));
            arguments.putString("img", TemplateRenderer.render(this.owner.doc.getMustacheTemplate("img"), data));
            final CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
            carouselPageFragment.setArguments(arguments);
            carouselPageFragment.setDirectives(ThemeHelper.getInstance().currentTheme().getNav(this.owner.doc));
            this.fragments.put(n, carouselPageFragment);
            return carouselPageFragment;
        }

        @Override
        public final void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
            // The entry is removed before the superclass destroys the page, so selectPage never
            // reaches a destroyed fragment.
            this.fragments.remove(n);
            super.destroyItem(viewGroup, n, o);
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }
    }
}
