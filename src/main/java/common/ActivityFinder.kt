package common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper

/**
 * Finds the activity behind a context (unwrapping theme and dialog wrappers) or behind a view; also serves as
 * o.PrireRoWebView's ActivityResolver.
 */
object ActivityFinder {
    @JvmStatic
    fun findActivity(context: Context?): AppCompatActivity? = find(context)

    @JvmStatic
    fun findActivityFromView(view: View): AppCompatActivity? = findActivity(view.context)

    @JvmStatic
    fun findActivity(view: View): AppCompatActivity? = findActivityFromView(view)

    /** Null when the view is not shown in a PrireRoActivity. */
    @JvmStatic
    fun findPrireRoActivity(view: View): PrireRoActivity? = find(view.context)

    private inline fun <reified A : Activity> find(context: Context?): A? {
        var current = context
        while (current is ContextWrapper) {
            if (current is A) return current
            current = current.baseContext
        }
        return null
    }
}

/** Colours the system navigation bar with the nav section's navigation bar background, when it names one. */
fun Activity.applyNavigationBarColor(nav: JsonNode) {
    val color = ThemeHelper.getInstance().parseColorOrNull(nav.path("navigation_bar").path("background_color").asText()) ?: return
    window.navigationBarColor = color
}
