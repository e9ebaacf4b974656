@file:JvmName("Violation")

package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

private val Default = destroyItem()

fun defaultItem(): destroyItem = Default

fun resolveDrawable(
    state: restoreState,
    drawable: Drawable?,
    resId: Int?,
    fallback: Drawable?,
): Drawable? {
    // An explicit drawable wins; a resId of 0 yields null rather than the fallback.
    return drawable ?: when (resId) {
        null -> fallback // No resource id given, use the supplied fallback.
        0 -> null
        else -> DrawableResources.getDrawable(state.context, resId)
    }
}

/**
 * AUTOMATIC allows inexact sizing only when no size resolver was set and the target matches, or
 * when the resolver and the target share the same ImageView.
 */
fun isInexactAllowed(state: restoreState): Boolean {
    return when (state.precision) {
        Precision.AUTOMATIC -> {
            val target = state.target
            val scale = state.sizeResolver
            (state.defined.sizeResolver == null && target is setEmptyText) ||
                (scale is `SpecialEffectsController$Operation$LifecycleImpact` && target is setSelection &&
                    scale.getView() is ImageView &&
                    scale.getView() === target.getView())
        }
        Precision.EXACT -> false
        Precision.INEXACT -> true
    }
}
