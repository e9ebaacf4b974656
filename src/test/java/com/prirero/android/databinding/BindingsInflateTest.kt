package com.prirero.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Inflates every view binding of the app; fails naming the first that does not inflate. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyListedBindingInflates() {
        // An activity's inflater, because layouts may hold a FragmentContainerView naming its fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/java/com/prirero/android/databinding").list()!!.sorted()
            .filter { it.endsWith("Binding.java") }
            .map { "com.prirero.android.databinding." + it.removeSuffix(".java") }
        assertTrue(names.isNotEmpty())
        for (name in names) {
            val binding = Class.forName(name)
            try {
                val inflate = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }
                val inflateInto = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
                }
                // Bindings of <merge> layouts only inflate into a parent; a binding with neither only binds views made elsewhere.
                if (inflate != null) inflate.invoke(null, inflater)
                else inflateInto?.invoke(null, inflater, FrameLayout(context))
            } catch (e: Throwable) {
                throw AssertionError("$name does not inflate", (e as? InvocationTargetException)?.targetException ?: e)
            }
        }
    }

    @Test
    fun aSessionRowViewBoundAgainWithoutAnHoursOverrideShowsItsHours() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A list of session rows as the list screen makes it: the doc's adapter, rows from the doc's calculator.
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "sessions", "navtype" to "list_nav",
            "render" to mapOf("navtype" to "regularsession2row_nav", "mapping" to
                mapOf("title" to "{{title}}", "start" to "{{start}}", "full_line_title" to "{{all_day}}"))), NavDoc::class.java) as DecoratedNavDoc
        val adapter = FilterableListRecyclerAdapter(doc)
        adapter.addAll(listOf(mapOf("title" to "Registration", "all_day" to "All day"), mapOf("title" to "Opening keynote", "start" to "09:00"))
            .map { doc.getRowInfoCalculator<BaseRowInfo>().preCalculateRow(RenderValues(it)) })
        // One row view, bound to the all-day row and then reused for the next one.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val row = RowSessionRegular2Binding.bind(holder.itemView)
        assertEquals(View.VISIBLE, row.layoutHours.visibility)
        assertEquals(R.id.layout_hours, (row.subtitle.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.RIGHT_OF])
    }
}
