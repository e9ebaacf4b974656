/*
 * Wraps an agenda layout whose root is a SwipeRefreshLayout containing a pager, a calendar
 * container, two ComposeView banners, a filter chip, a progress bar and an empty-state image and
 * text. The root is also exposed as swipeRefreshLayout. Either inflate overload inflates the
 * layout and passes it to bind, and bind can be called on its own with an existing view. A
 * returned instance always has every field filled, because any failed lookup ends in an exception
 * that names the absent ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vattenfall.prirero.R;

import androidx.compose.ui.platform.ComposeView;
import android.widget.FrameLayout;
import com.google.android.material.chip.Chip;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root is a SwipeRefreshLayout wrapping the agenda content; nine child views are
 * required and looked up in a fixed order.
 */
public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final FrameLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ComposeView newContentBanner;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ComposeView offlineBanner;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull Chip appliedFiltersChip,
      @NonNull FrameLayout flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull ComposeView newContentBanner, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ComposeView offlineBanner,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.newContentBanner = newContentBanner;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.offlineBanner = offlineBanner;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the root; it is added afterwards with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is refreshed before every lookup. If, for example, flCalendar is absent, the thrown
      // message names flCalendar, and the lookups from loading_progressBar onward are never run.
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewBindings.findChildViewById(rootView, R.id.agendaCL);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = ViewBindings.findChildViewById(rootView, R.id.appliedFiltersChip);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FrameLayout flCalendar = ViewBindings.findChildViewById(rootView, R.id.flCalendar);
      if (flCalendar == null) {
        break missingId;
      }

      // The resource ID uses the name loading_progressBar while the field is loadingProgressBar,
      // so renaming either one alone breaks the link between them.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.newContentBanner;
      // newContentBanner and offlineBanner must be ComposeView instances in the layout, because
      // findChildViewById returns them typed as ComposeView.
      ComposeView newContentBanner = ViewBindings.findChildViewById(rootView, R.id.newContentBanner);
      if (newContentBanner == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, R.id.noDataDescription);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, R.id.noDataImage);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      ComposeView offlineBanner = ViewBindings.findChildViewById(rootView, R.id.offlineBanner);
      if (offlineBanner == null) {
        break missingId;
      }

      // The resource ID is named sessions_pager, and its view must be a ViewPager from
      // androidx.viewpager.
      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, R.id.sessions_pager);
      if (sessionsPager == null) {
        break missingId;
      }

      // This cast runs only after all nine children have been found. A root that is not a
      // SwipeRefreshLayout therefore throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefreshLayout receive the same object, so getRoot and the
      // swipeRefreshLayout field refer to one view.
      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner, noDataDescription,
          noDataImage, offlineBanner, sessionsPager, swipeRefreshLayout);
    }
    // Only reached by a break, so id holds the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
