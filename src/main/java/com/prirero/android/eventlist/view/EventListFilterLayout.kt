/*
 * Shows a horizontal row of filter buttons, one per FilterType, and keeps exactly one of them
 * selected. The init block builds the buttons from the current theme, hides TESTING, selects ALL
 * and paints that state. After that, FilterClickListener is the only path that changes
 * selectedFilter: it repaints every button and then reports the choice to the listener set through
 * setListener. Text and background colours both switch on each button's selected state, so
 * updateSelection only toggles isSelected.
 */
package com.prirero.android.eventlist.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.vattenfall.prirero.R
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import o.Localizer

class EventListFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface FilterListener {
        fun onFilterSelected(filter: FilterType?)
    }

    enum class FilterType {
        ALL,
        TESTING,
        ONGOING,
        FUTURE,
        PAST
    }

    private var selectedFilter: FilterType? = null
    private var clickListener: FilterClickListener = FilterClickListener()
    private var listener: FilterListener? = null
    /**
     * Filled by addFilterButtons, which must run before updateSelection because updateSelection
     * dereferences this with !!.
     */
    private var filterButtons: ArrayList<TextView>? = null

    init {
        clickListener = FilterClickListener()
        addFilterButtons(ThemeHelper.getInstance().theme)
        // Each button's tag is its FilterType, so the enum value finds it. A GONE button takes no
        // space, so the other four share the weighted width.
        findViewWithTag<View>(FilterType.TESTING)?.visibility = View.GONE
        selectedFilter = FilterType.ALL
        updateSelection()

        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            convertDpToPixels(16f),
            0,
            0,
            0
        )
    }

    @Suppress("DEPRECATION")
    private fun convertDpToPixels(dp: Float): Int {
        // Uses the system display metrics rather than this view's context, and truncates the
        // result. At density 2.75, 16dp gives 44px and 10dp gives 27.5, stored as 27.
        val metrics = Resources.getSystem().displayMetrics
        val px = dp * metrics.density
        return px.toInt()
    }

    fun setListener(l: FilterListener?) {
        listener = l
    }

    /**
     * Generate buttons according to the theme.
     */
    private fun addFilterButtons(theme: EventTheme) {
        filterButtons = arrayListOf()
        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    @Suppress("DEPRECATION")
    private fun addFilterButton(type: FilterType, s: String, theme: EventTheme) {
        val button = TextView(context)
        button.isAllCaps = false
        val text = Localizer.translate(s)
        button.text = text
        button.contentDescription = text
        button.tag = type
        button.setOnClickListener(clickListener)

        // Set text color theme
        val textColor = theme.activationScreens.path("button").path("title").path("font_color").asText()
        val tintColor = ThemeHelper.getInstance().parseColorOr(textColor, Color.WHITE)
        // The first matching row wins and an empty state set matches anything, so it must stay
        // last. Selected buttons use the theme's button title colour, or white if it cannot be
        // parsed. All other buttons use the accent colour.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(tintColor, ContextCompat.getColor(context, R.color.accent))
        val colorStateList = ColorStateList(states, colors)
        button.setTextColor(colorStateList)

        // Set background theme
        val backgrounds = StateListDrawable()
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attrs)
        @SuppressLint("ResourceType") val selectableItemBackground = typedArray.getDrawable(0)
        typedArray.recycle()
        val backgroundHex = theme.activationScreens.path("button").path("background_color").asText()
        val accentColor = ThemeHelper.getInstance().parseColorOr(backgroundHex, ContextCompat.getColor(context, R.color.slate_200))
        val selectedItem =
            context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)
        // SRC_ATOP keeps the selected drawable's shape and paints it in the theme's button
        // background colour, falling back to slate_200.
        selectedItem.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        backgrounds.addState(intArrayOf(android.R.attr.state_selected), selectedItem)
        // WILD_CARD must be added after the selected state because StateListDrawable uses the
        // first match. Unselected buttons keep the platform's selectable item background, and the
        // 200 ms exit fade softens the switch when the selection moves.
        backgrounds.addState(StateSet.WILD_CARD, selectableItemBackground)
        backgrounds.setExitFadeDuration(200)
        button.background = backgrounds
        button.elevation = 0f

        ViewCompat.setElevation(button, 0f)
        button.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            14f
        )

        // The buttons share the row's width, so all of them show on a narrow screen.
        val params = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        params.rightMargin = convertDpToPixels(10f)
        button.layoutParams = params
        addView(button)
        filterButtons!!.add(button)
    }

    private fun updateSelection() {
        for (button in filterButtons!!) {
            // Tags are enum values and each type has one button, so exactly one button is marked
            // selected.
            val selected = button.tag == selectedFilter
            button.setSelected(selected)
        }
    }

    private inner class FilterClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            val type = v.tag as FilterType
            // A tap on the already selected filter is ignored, so the listener fires only when the
            // choice actually changes, and never for the initial ALL.
            if (selectedFilter === type) {
                return
            }

            selectedFilter = type
            updateSelection()

            // Notified after the buttons repaint. This path never passes null, even though the
            // callback allows it.
            listener?.onFilterSelected(selectedFilter)
        }
    }
}
