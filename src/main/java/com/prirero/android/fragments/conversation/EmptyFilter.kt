/*
 * Filter that returns an empty FilterResults for any constraint and does nothing when results are
 * published.
 */
package com.prirero.android.fragments.conversation

import android.widget.Filter

class EmptyFilter internal constructor() : Filter() {

    override fun performFiltering(constraint: CharSequence?) = FilterResults()

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) = Unit
}
