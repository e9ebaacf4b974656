@file:OptIn(ExperimentalMaterialApi::class)

package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.ui.graphics.Color

// Served Compose API under the names the cards' colour provider (o/NoOpMutableUserInfoProvider) calls it by.

/** A Compose Color's packed value (ARGB in the upper 32 bits) as is, and the unset colour's. */
fun Color.Companion.write(value: Long) = Color(value.toULong()).value.toLong()
fun Color.Companion.unspecified() = Color.Unspecified.value.toLong()

/** A ripple drawn with the theme's colour and alpha. */
object RippleConfig {
    fun create() = RippleConfiguration()
}

/** A session-details pager tab (o/PagerDragLambda draws its icon, o/PagerContentLambda its title and badge). */
class PagerTab(val title: String, val icon: Int, val showBadge: Boolean)

/** The pager's colours: the selected tab's, as a Color's packed value. */
class PagerColors(val selectedColor: Long)

/** The material Icon (app/PlayerComposeApi.kt). */
typealias IconPainter = app.IconViews

/** A drawable resource as a painter. */
object ComposeSupport {
    fun painter(id: Int, composer: Composer) = app.UiHelpers.loadPainter(id, composer)
}
