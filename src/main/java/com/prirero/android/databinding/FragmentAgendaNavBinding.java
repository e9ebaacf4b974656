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

import o.BannerView;
import o.CalendarLayout;
import o.ChipView;
import o.RootLayout;
import o.SwipeRefreshContainer;
import o.ViewFinder;

/**
 * Binding whose root is a SwipeRefreshContainer wrapping the agenda content; nine child views are
 * required and looked up in a fixed order.
 */
public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshContainer rootView;

  @NonNull
  public final RootLayout agendaCL;

  @NonNull
  public final ChipView appliedFiltersChip;

  @NonNull
  public final CalendarLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final BannerView newContentBanner;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final BannerView offlineBanner;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final SwipeRefreshContainer swipeRefreshLayout;

  private FragmentAgendaNavBinding(@NonNull SwipeRefreshContainer rootView,
      @NonNull RootLayout agendaCL, @NonNull ChipView appliedFiltersChip,
      @NonNull CalendarLayout flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull BannerView newContentBanner, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull BannerView offlineBanner,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshContainer swipeRefreshLayout) {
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
  public SwipeRefreshContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, so
    // passing true with a null parent throws.
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view; later views are never
    // searched once one fails.
    missingId: {
      id = R.id.agendaCL;
      RootLayout agendaCL = ViewFinder.find(rootView, R.id.agendaCL);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      ChipView appliedFiltersChip = ViewFinder.find(rootView, R.id.appliedFiltersChip);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      CalendarLayout flCalendar = ViewFinder.find(rootView, R.id.flCalendar);
      if (flCalendar == null) {
        break missingId;
      }

      // Field names differ from ids here: loadingProgressBar maps to loading_progressBar and
      // sessionsPager to sessions_pager, so renaming one side alone breaks the lookup.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.find(rootView, R.id.loading_progressBar);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.newContentBanner;
      BannerView newContentBanner = ViewFinder.find(rootView, R.id.newContentBanner);
      if (newContentBanner == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewFinder.find(rootView, R.id.noDataDescription);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewFinder.find(rootView, R.id.noDataImage);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      BannerView offlineBanner = ViewFinder.find(rootView, R.id.offlineBanner);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewFinder.find(rootView, R.id.sessions_pager);
      if (sessionsPager == null) {
        break missingId;
      }

      // swipeRefreshLayout is the root itself; it and rootView are the same object, and the cast
      // throws ClassCastException if the layout root changes type.
      SwipeRefreshContainer swipeRefreshLayout = (SwipeRefreshContainer) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshContainer) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner, noDataDescription,
          noDataImage, offlineBanner, sessionsPager, swipeRefreshLayout);
    }
    // The thrown message names the first missing view so a layout edit that drops or renames an id
    // fails loudly at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
