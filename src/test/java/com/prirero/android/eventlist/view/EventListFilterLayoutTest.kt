/*
 * Builds the filter layout directly on the application context, finds each button by its
 * FilterType tag and taps PAST twice. The listener must have been called only once, and only PAST
 * may be selected.
 */
package com.prirero.android.eventlist.view

import android.view.View
import com.prirero.android.eventlist.view.EventListFilterLayout.FilterType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tapping a filter selects only its button and tells the listener once; ALL starts selected. */
@RunWith(RobolectricTestRunner::class)
class EventListFilterLayoutTest {
    @Test
    fun tapSelectsOneFilterAndNotifiesOnChange() {
        val layout = EventListFilterLayout(RuntimeEnvironment.getApplication())
        val picked = mutableListOf<FilterType?>()
        layout.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filter: FilterType?) { picked.add(filter) }
        })
        // Checks the button of every FilterType, so this also catches a second selected button,
        // not just a missing one.
        fun selected() = FilterType.values().filter { layout.findViewWithTag<View>(it).isSelected }
        assertEquals(listOf(FilterType.ALL), selected())
        layout.findViewWithTag<View>(FilterType.PAST).performClick()
        // A second tap on the already selected filter must not notify again, so picked has exactly
        // one entry.
        layout.findViewWithTag<View>(FilterType.PAST).performClick()
        assertEquals(listOf(FilterType.PAST), selected())
        assertEquals(listOf<FilterType?>(FilterType.PAST), picked)
    }
}
