/*
 * Reads the platform scroll friction once and serves that cached value, and keeps one
 * density-based spline decay spec per composition slot. The spec is rebuilt only when the density
 * value changes.
 */
@file:OptIn(InternalComposeApi::class)

package o

import android.view.ViewConfiguration
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec

private val scrollFriction = ViewConfiguration.getScrollFriction()

fun platformScrollFriction(): Float {
    return scrollFriction
}

/**
 * Remembers a decay spec built for the current screen density; it is only
 * created again when the density changes.
 */
fun <T> rememberDecaySpec(composer: Composer): DecaySpec<T> {
    composer.startReplaceableGroup(-903108490)

    val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
    val densityValue = density.density()
    composer.startReplaceableGroup(-3686930)
    val changed = composer.changed(densityValue)
    var value = composer.rememberedValue()
    // A fresh slot holds Composer.Empty, so the first composition also builds the spec. Later
    // compositions reuse the stored object unless the density changed.
    if (changed || value === Composer.Empty) {
        value = GenericDecaySpec<T>(SplineBasedFloatDecayAnimationSpec(density) as FloatDecaySpec)
        composer.updateRememberedValue(value)
    }
    composer.endReplaceableGroup()

    @Suppress("UNCHECKED_CAST")
    val spec = value as DecaySpec<T>
    composer.endReplaceableGroup()
    return spec
}
