/*
 * Gives the home feed's pull-to-refresh indicator code its names for Compose and swipe-refresh
 * types and members. The aliases and one-line extensions only rename. TintedComposables.render
 * runs SwipeRefreshIndicator inside composeWith for the given composer. For every argument whose
 * bit is set in default, it uses Compose's theme or a fixed value in place of the one passed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION")

package o

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.spotmanmenu.read

// The calls of the home feed's compiled pull-to-refresh indicator (HomeFeedLambda, HomeFeedComposables) under the
// names it gives them: accompanist-swiperefresh 0.36.0 and Composer's members (see o/MenuComposeApi.kt).

typealias ConstraintListener = SwipeRefreshState
typealias DpValue = Dp
typealias StateMachine = Composer
typealias ColorValue = androidx.compose.ui.graphics.Color

fun Composer.skipping() = skipping
fun common.ComposerHolder.isTracing() = isTraceInProgress()
/** Sets the block of a composable lambda made by common.ComposableLambda. */
fun ComposableLambda.update(block: Any): Unit = read(block)

object TintedComposables {
    /** SwipeRefreshIndicator, its left-out arguments ([default] bits) at their defaults. */
    fun render(
        state: SwipeRefreshState, refreshTriggerDistance: Dp, modifier: Modifier?, fade: Boolean, scale: Boolean,
        arrowEnabled: Boolean, backgroundColor: Long, contentColor: ColorValue, shape: Shape?, refreshingOffset: Float,
        largeIndication: Boolean, elevation: Float, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        // Bit 6 set means the theme's surface colour; otherwise the Long is read as the packed
        // value of a Color.
        val background = if (default.isDefault(6)) MaterialTheme.colors.surface else ColorValue(backgroundColor.toULong())
        // The defaults turn fade and arrow on and scale and large indication off, with a fully
        // rounded small shape, offset 16.dp and elevation 6.dp. So with bit 3 set fade is true
        // whatever was passed, and with bit 4 set scale is false.
        SwipeRefreshIndicator(
            state, refreshTriggerDistance,
            if (default.isDefault(2) || modifier == null) Modifier else modifier,
            default.isDefault(3) || fade,
            !default.isDefault(4) && scale,
            default.isDefault(5) || arrowEnabled,
            background,
            if (default.isDefault(7)) contentColorFor(background) else contentColor,
            if (default.isDefault(8) || shape == null) MaterialTheme.shapes.small.copy(CornerSize(percent = 50)) else shape,
            if (default.isDefault(9)) 16.dp else refreshingOffset.dp,
            !default.isDefault(10) && largeIndication,
            if (default.isDefault(11)) 6.dp else elevation.dp,
        )
    }
}
