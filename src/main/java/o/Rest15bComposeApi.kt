@file:OptIn(ExperimentalMaterialApi::class)

package o

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import com.prirero.android.helpers.ContrastModeColor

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
    fun composableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any) = o.composableLambda(composer, key, block)
    fun BackIcon(icon: androidx.compose.ui.graphics.vector.ImageVector) = icon
    fun painter(id: Int, composer: Composer) = app.UiHelpers.loadPainter(id, composer)
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, default: Int) =
        tween<Float>(durationMillis, if (default.isDefault(1)) 0 else delayMillis, easing)
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode, initialStartOffset: Long, default: Int) =
        infiniteRepeatable(animation, repeatMode, if (default.isDefault(2)) StartOffset(0) else StartOffset(initialStartOffset.toInt()))
}

/** A pager tab's title as shown (the pager's localizer). */
fun interface TitleFormatter {
    fun format(title: String): String
}

// The pager tab's text and pulsing badge (o/PagerContentLambda): a Box of the text and, on an unselected tab, a badge.
object DefaultCursorHandleHolder { @JvmField val Companion: Modifier = Modifier }
typealias SizeAnimator = BoxScope
val SlideAnimator: BoxScope = app.BoxLayoutScopeImpl.shared
fun Alignment.Companion.topEnd() = TopEnd

object OffsetDeltaAnimator {
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        BoxMeasurePolicies.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed)
    fun box(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Box(modifier) }
}

object SpringEstimationFn {
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(Dp(horizontal), Dp(vertical))
}

/** The tabs' colours as packed values: the accent and the badge are the app's primary colour. */
object ColorKt {
    fun accentColor() = Color(ServiceLocator.contrastModeHelper.colorOf(ContrastModeColor.Primary)).value.toLong()
    fun badgeColor() = accentColor()
    fun fromBits(value: Long) = value
    fun withAlpha(color: Long, alpha: Float) = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object InfiniteTransitions {
    fun remember(composer: Composer) = composeWith(composer) { rememberInfiniteTransition() }
    /** From 0 to [target] and back, as the spec repeats in reverse. */
    fun animateFloat(transition: InfiniteTransition, target: Float, spec: InfiniteRepeatableSpec<Float>, composer: Composer) =
        composeWith(composer) { transition.animateFloat(0f, target, spec) }
}

object Easings {
    fun standard(): Easing = FastOutSlowInEasing
}

object ClickableAndroidHolder {
    fun circleShape() = CircleShape
}

object RectangleShapeHolder {
    fun shape() = RectangleShape
}

/** graphicsLayer as the badge calls it: every parameter but [shape] and [clip] left at its default (mask 59391). */
object TextControllerHolder {
    fun graphicsLayer(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float, transformOrigin: Long,
        shape: Shape, clip: Boolean, renderEffect: Any?, ambientShadowColor: Long, spotShadowColor: Long, default: Int,
    ) = modifier.graphicsLayer(shape = shape, clip = clip)
}

object TextFieldKeyInputProcessor {
    fun background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
}
