/*
 * Coil request helpers: a shared default options object, drawable selection with a fallback, and
 * resolution of a request's precision.
 */
@file:JvmName("Violation")

package o

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import coil.request.DefaultRequestOptions as destroyItem
import coil.request.ImageRequest as restoreState
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ImageViewTarget as setEmptyText
import coil.target.ViewTarget

private typealias `SpecialEffectsController$Operation$LifecycleImpact` = ViewSizeResolver<*>
private typealias setSelection = ViewTarget<*>

/**
 * Created once, so defaultItem returns the same instance on every call.
 */
private val Default = destroyItem()

fun defaultItem(): destroyItem = Default

fun resolveDrawable(
    state: restoreState,
    drawable: Drawable?,
    resId: Int?,
    fallback: Drawable?,
): Drawable? {
    // A non-null drawable always wins; otherwise resId decides the case, so a resId of 0 yields
    // null even when a fallback is supplied.
    return drawable ?: when (resId) {
        null -> fallback // No resource id given, use the supplied fallback.
        0 -> null
        else -> DrawableResources.getDrawable(state.context, resId)
    }
}

fun isInexactAllowed(state: restoreState): Boolean {
    return when (state.precision) {
        // AUTOMATIC counts as inexact when an ImageViewTarget has no explicitly set size resolver,
        // or when the size resolver measures the same ImageView instance the ViewTarget draws
        // into.
        Precision.AUTOMATIC -> {
            val target = state.target
            val scale = state.sizeResolver
            (state.defined.sizeResolver == null && target is setEmptyText) ||
                (scale is `SpecialEffectsController$Operation$LifecycleImpact` && target is setSelection &&
                    scale.view is ImageView &&
                    scale.view === target.view)
        }
        Precision.EXACT -> false
        Precision.INEXACT -> true
    }
}
