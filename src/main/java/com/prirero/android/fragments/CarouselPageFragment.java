/*
 * Shows one carousel page: an image with a title and three captions (top, golden and bottom), all
 * read from the fragment arguments. Once the image has loaded, the image's parent is sized to the
 * image, and the golden caption is pushed down to 62% of the image height. Directives set before
 * onCreateView style and align the texts. showData and hideData switch visibility only for the
 * texts that are non-empty.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.pspdfkit.R;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import util.ImageLoader;
import o.Logger;

public class CarouselPageFragment extends Fragment {

    protected final static String TAG = CarouselPageFragment.class.getSimpleName();

    private ImageView imageView;
    private TextView title;
    private TextView captionTop;
    private TextView captionGolden;
    private TextView captionBottom;

    private String imageTitle;
    private String imageCaptionTop;
    private String imageCaptionGolden;
    private String imageCaptionBottom;
    private String imgPath;
    private JsonNode mDirectives;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page layout, which must hold the image, title and caption ids looked up
        // below.
        ViewGroup rootView = (ViewGroup) inflater.inflate(2131624096, container, false);

        imageView = (ImageView) rootView.findViewById(R.id.image);

        this.title = (TextView) rootView.findViewById(R.id.title);
        this.captionTop = (TextView) rootView.findViewById(com.vattenfall.prirero.R.id.caption_top);
        this.captionGolden = (TextView) rootView.findViewById(com.vattenfall.prirero.R.id.caption_golden);
        this.captionBottom = (TextView) rootView.findViewById(com.vattenfall.prirero.R.id.caption_bottom);

        // The arguments bundle must be set before the view is created, since it is read without a
        // null check.
        imageTitle = this.getArguments().getString("title");
        imageCaptionTop = this.getArguments().getString("caption_top");
        imageCaptionGolden = this.getArguments().getString("caption_golden");
        imageCaptionBottom = this.getArguments().getString("caption_bottom");
        imgPath = this.getArguments().getString("img");

        // Empty values leave the layout's own text in place, and showData and hideData skip those
        // views.
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setText(imageTitle);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            captionTop.setText(imageCaptionTop);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            captionGolden.setText(imageCaptionGolden);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            captionBottom.setText(imageCaptionBottom);
        }

        // Once the image is loaded, sizes the parent to the image and places the golden caption at 62% of its height
        final class ImageLoadListener extends ImageLoader.Listener implements Runnable {
            private CarouselPageFragment fragment;

            /**
             * Keeps the fragment so that run() can reach its views after loading.
             */
            ImageLoadListener(CarouselPageFragment fragment) {
                super();
                this.fragment = fragment;
            }

            @Override
            public final void onLoadingComplete(Drawable drawable) {
                // Posts itself to the image view's queue, so the sizing in run() happens on the UI
                // thread after the load callback.
                fragment.imageView.post(this);
            }

            /**
             * Copies the image size to its parent, then sets the golden caption's top margin; for
             * example, an image 500 px high gives a margin of (int)(500 * 0.62) = 310.
             */
            @Override
            public final void run() {
                ((View) fragment.imageView.getParent()).getLayoutParams().width = fragment.imageView.getWidth();
                ((View) fragment.imageView.getParent()).getLayoutParams().height = fragment.imageView.getHeight();
                if (!TextUtils.isEmpty(fragment.imageCaptionGolden)) {
                    // The cast requires the golden caption to sit in a RelativeLayout.
                    ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.captionGolden.getLayoutParams();
                    layoutParams.setMargins(0, (int) (fragment.imageView.getHeight() * 0.62), 0, 0);
                    fragment.captionGolden.setLayoutParams(layoutParams);
                }
            }
        }

        ImageLoader.load(imgPath, imageView, new ImageLoadListener(this));
        // Directives are applied only here, so setDirectives must be called before the view is
        // created.
        if (mDirectives != null) {
            themeViews(mDirectives);
        }

        return rootView;
    }

    /**
     * Pairs with hideData.
     */
    public void showData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            this.captionTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            this.captionGolden.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            this.captionBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title becomes INVISIBLE and keeps its space, while the captions become GONE and free
     * theirs.
     */
    public void hideData() {
        if (!TextUtils.isEmpty(imageTitle)) {
            title.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(imageCaptionTop)) {
            this.captionTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionGolden)) {
            this.captionGolden.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imageCaptionBottom)) {
            this.captionBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the view to exist already, since imageView is set in onCreateView. A tap fires the nav
     * doc's last-page-tap events.
     */
    public void addOnTapAction(NavFragment navFragment, NavDoc navDoc) {
        imageView.setOnClickListener(new TapActionListener(navFragment, navDoc));
    }

    /**
     * The title is styled from the root directives and each caption from its own sub-node. path()
     * yields a missing node, not null, when a section is absent.
     */
    protected void themeViews(JsonNode directives) {
        Themer.applyTextView("title", title, directives, null);
        Themer.applyTextView("title", captionTop, directives.path("header_view"), null);
        Themer.applyTextView("title", captionGolden, directives.path("content_view"), null);
        Themer.applyTextView("title", captionBottom, directives.path("footer_view"), null);
        try {
            // get() returns null for a missing key, so a missing section throws; this is caught
            // and logged as a warning. Values other than "left" or "right" add no rule.
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (alignment.equals("left")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.logWarning(TAG, "No alignment for top caption");
        }
        try {
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.logWarning(TAG, "No alignment for golden caption");
        }
        try {
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(relativeParams);
        } catch (Exception e) {
            Logger.logWarning(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        this.mDirectives = directives;
    }
}
