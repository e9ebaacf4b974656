package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.vattenfall.prirero.R;

import o.AnonymousCheckBox;
import o.ClappingView;
import o.CountdownTimerView;
import o.HighlightedQuestionCard;
import o.LivePlayerView;
import o.RootLayout;
import o.SessionTabLayout;
import o.TopOfView;
import o.ViewFinder;

/**
 * Holds the views of one inflated virtual-session layout. Every field is looked up once in bind
 * and is never null afterwards; a layout missing any of them fails in bind rather than later.
 */
public final class FragmentVirtualSessionBinding {
  @NonNull
  public final RootLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final AnonymousCheckBox checkBoxAnonymous;

  @NonNull
  public final ClappingView clappingView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCard highlightedQuestionCard;

  @NonNull
  public final RootLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final SessionTabLayout tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopOfView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  @NonNull
  private final RootLayout rootView;

  private FragmentVirtualSessionBinding(@NonNull RootLayout rootView, @NonNull RootLayout bottomBar,
      @NonNull Button buttonSendQuestion, @NonNull AnonymousCheckBox checkBoxAnonymous,
      @NonNull ClappingView clappingView, @NonNull CountdownTimerView countdownTimerView,
      @NonNull HighlightedQuestionCard highlightedQuestionCard,
      @NonNull RootLayout interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull SessionTabLayout tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull TopOfView topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RootLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false so that bind runs on the new subtree
   * alone. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624148, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before reading, so the error after the block names the first
   * missing view. The lookup order matches the field order, so the earliest missing one is
   * reported.
   */
  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the return and drops into the throw below; the only
    // normal way out is the constructor call.
    missingId: {
      id = R.id.bottom_bar;
      RootLayout bottomBar = ViewFinder.read(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.read(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      AnonymousCheckBox checkBoxAnonymous = ViewFinder.read(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClappingView clappingView = ViewFinder.read(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownTimerView countdownTimerView = ViewFinder.read(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCard highlightedQuestionCard = ViewFinder.read(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      RootLayout interactiveContainer = ViewFinder.read(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.read(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SessionTabLayout tabLayout = ViewFinder.read(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewFinder.read(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewFinder.read(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.read(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      TopOfView topOfView = ViewFinder.read(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.read(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewFinder.read(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // rootView is cast to RootLayout, so a root of any other type fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentVirtualSessionBinding((RootLayout) rootView, bottomBar, buttonSendQuestion,
          checkBoxAnonymous, clappingView, countdownTimerView, highlightedQuestionCard,
          interactiveContainer, livePlayerView, tabLayout, tapToUnmute, textInput, toolbar,
          topOfView, viewPager, whoIsWatchingTv);
    }
    // getResourceName gives the full "package:type/name" form of the id, so the message names the
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
