package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper

/**
 * Finds the activity behind a context (unwrapping theme and dialog wrappers) or behind a view.
 */
object ActivityFinder {
    @JvmStatic
    fun findActivity(context: Context?): AppCompatActivity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is AppCompatActivity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivityFromView(view: View): AppCompatActivity? = findActivity(view.context)
}

/** Colours the system navigation bar with the nav section's navigation bar background, when it names one. */
fun Activity.applyNavigationBarColor(nav: JsonNode) {
    val color = ThemeHelper.getInstance().parseColorOrNull(nav.path("navigation_bar").path("background_color").asText()) ?: return
    window.navigationBarColor = color
}
