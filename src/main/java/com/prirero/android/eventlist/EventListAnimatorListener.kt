/*
 * When an animation ends, hides the fragment's back, search, accounts and legal menu items, or, if
 * the construction flag is false, hides its search layout instead.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import o.ViewHelper

class EventListAnimatorListener internal constructor(private val hideMenuItems: Boolean, private val fragment: EventListFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (hideMenuItems) {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        } else {
            ViewHelper.hide(fragment.binding.searchLayout)
        }
    }
}
