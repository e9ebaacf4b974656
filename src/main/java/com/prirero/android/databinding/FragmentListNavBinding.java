/*
 * Binds the list navigation layout to typed references: a button container, a fast scroller, the
 * header filters, a RecyclerView, a progress bar, the refresh root and a toolbar frame. The
 * inflate overloads create the tree and hand it to bind. bind looks up each child in a fixed order
 * and throws with the name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vattenfall.prirero.R;

import android.widget.LinearLayout;
import common.FastScroller;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the list navigation layout, whose root is a SwipeRefreshLayout. The header
 * filters are kept as their own nested binding and not as a raw view.
 */
public final class FragmentListNavBinding {
    /**
     * Same object as swipeRefreshLayout, because bind sets both from the root.
     */
    private final SwipeRefreshLayout rootView;

    public final LinearLayout buttonContainer;

    public final FastScroller fastScroller;

    /**
     * Built by HeaderFiltersBinding.bind over the view that has the header_filters_container id.
     */
    public final HeaderFiltersBinding headerFiltersContainer;

    public final RecyclerView list;

    public final ProgressBar loadingProgressBar;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final FrameLayout toolbar;

    private FragmentListNavBinding(
        SwipeRefreshLayout rootView,
        LinearLayout buttonContainer,
        FastScroller fastScroller,
        HeaderFiltersBinding headerFiltersContainer,
        RecyclerView list,
        ProgressBar loadingProgressBar,
        SwipeRefreshLayout swipeRefreshLayout,
        FrameLayout toolbar
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.fastScroller = fastScroller;
        this.headerFiltersContainer = headerFiltersContainer;
        this.list = list;
        this.loadingProgressBar = loadingProgressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    public final View getRoot() {
        return getRootView();
    }

    public final SwipeRefreshLayout getRootView() {
        return rootView;
    }

    public static FragmentListNavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentListNavBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so that the returned view is the layout's own root. Attaching is
        // left to the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624115, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListNavBinding bind(View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Each step sets id first, so a null lookup leaves id naming the missing view for the
        // exception below.
        missingId: {
            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.fast_scroller;
            FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
            if (fastScroller == null) {
                break missingId;
            }

            id = R.id.header_filters_container;
            // Looked up as a plain View because its children are bound through the nested binding
            // on the next line.
            View headerFiltersContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerFiltersContainer == null) {
                break missingId;
            }
            // Runs before list and the views after it are looked up, so this nested bind happens
            // even if a later view turns out to be missing.
            HeaderFiltersBinding binding_headerFiltersContainer = HeaderFiltersBinding.bind(headerFiltersContainer);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            // The refresh layout is the root itself and needs no lookup, so it can never trigger
            // the missing-id path. A root of another type throws ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentListNavBinding((SwipeRefreshLayout) rootView, buttonContainer,
                fastScroller, binding_headerFiltersContainer, list, loadingProgressBar,
                swipeRefreshLayout, toolbar);
        }
        // id holds the last id assigned before the break, which is the first view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
