/*
 * Converts a view into its tag object, usable as a plain function value.
 */
package com.prirero.android.fragments

import android.view.View

object ListNavFragmentAddHeaderFiltersViewsClosure : (View) -> Any? {
    override operator fun invoke(view: View): Any? {
        return view.tag
    }
}
