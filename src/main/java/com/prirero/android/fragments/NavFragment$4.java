package com.prirero.android.fragments;

/**
 * NavFragment's anonymous toolbar-icon listener (binary name NavFragment$4): the menu item it adds
 * for a navigation bar action runs the action through its fragment, {@code this$0}.
 */
public final class NavFragment$4 {
    public final NavFragment<?, ?> this$0;

    public NavFragment$4(NavFragment<?, ?> fragment) {
        this.this$0 = fragment;
    }
}
