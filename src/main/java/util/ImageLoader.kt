/*
 * Wraps Glide requests. The view overloads build one request per call from the URL, an optional
 * listener adapter and optional placeholder, cross-fade and corner rounding, then load into the
 * ImageView. A second URL starts a separate request for the view's background. The context
 * overload has no view: it delivers the drawable through a CustomTarget to the Listener alone. For
 * view loads, RequestListenerFor turns Glide's callbacks into Listener calls and returns false, so
 * Glide still puts the image into the view.
 */
package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Loads images by URL with Glide, into a view or, for a context, into a [Listener] only.
 */
object ImageLoader {

    /** Told when a load ends; the view (if any) has already been given the image. */
    open class Listener {
        /**
         * Both callbacks do nothing by default, so a caller overrides only the one it needs.
         */
        open fun onLoadingComplete(resource: Drawable?) {}
        open fun onLoadingFailed(e: Exception?) {}
    }

    /**
     * [placeholder] (a drawable resource) shows until the image is there, [radius] rounds the
     * corners (in pixels), [text] (when given) becomes the view's content description and [imageViewBgUrl] is
     * loaded as the view's background.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        imageView: ImageView,
        listener: Listener? = null,
        crossFade: Boolean = true,
        radius: Int = 0,
        text: String? = null,
        imageViewBgUrl: String? = null,
        placeholder: Int = 0,
    ) {
        if (text != null) imageView.contentDescription = text
        // With a null listener no adapter is made and the request reports to no one.
        var request = Glide.with(imageView).load(url).listener(listener?.let { RequestListenerFor(it) })
        // Zero means no placeholder, since 0 is never a valid Android resource id.
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        // Only a positive radius adds RoundedCorners; 0 or a negative value leaves the corners
        // square.
        if (radius > 0) request = request.transform(RoundedCorners(radius))
        request.into(imageView)
        // The background is its own request with its own target, so it neither waits for nor
        // replaces the main image. BackgroundTarget has no failure handler, so a failed background
        // load leaves the background as it was.
        if (imageViewBgUrl != null) {
            Glide.with(imageView).load(imageViewBgUrl).into(BackgroundTarget(imageView))
        }
    }

    /** The image at [fallbackUrl] is shown where [url] fails to load. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, fallbackUrl: String?, crossFade: Boolean, listener: Listener?) {
        var request = Glide.with(imageView).load(url).listener(listener?.let { RequestListenerFor(it) })
        // The fallback is a full Glide request that runs only if the main load fails. The listener
        // is set on the main request, not on this fallback.
        if (fallbackUrl != null) request = request.error(Glide.with(imageView).load(fallbackUrl))
        if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(imageView)
    }

    /**
     * Shorthand for the first load with only a listener; from Java its forms are loadImage(url,
     * view) and loadImage(url, view, listener).
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(url: String?, imageView: ImageView, listener: Listener? = null) =
        load(url, imageView, listener)

    /**
     * With no view to fill, the drawable reaches only the callback. Width and height default to
     * Target.SIZE_ORIGINAL, so the image keeps its own size unless the caller asks for another.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        context: Context,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        callback: Listener,
    ) {
        Glide.with(context).load(url).into(ListenerTarget(width, height, callback))
    }

    private class RequestListenerFor(private val listener: Listener) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            listener.onLoadingFailed(e)
            // Returning false lets Glide go on with its own failure handling, such as starting the
            // fallback request.
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            listener.onLoadingComplete(resource)
            // Returning false lets Glide still hand the drawable to the view; true would leave the
            // view unchanged.
            return false
        }
    }

    private class ListenerTarget(width: Int, height: Int, private val listener: Listener) :
        CustomTarget<Drawable>(width, height) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
            listener.onLoadingComplete(resource)

        /**
         * CustomTarget reports only an error drawable here, with no exception, so the listener
         * gets null.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) = listener.onLoadingFailed(null)

        /**
         * This target keeps no reference to the drawable, so there is nothing to clear.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * The no-argument CustomTarget constructor loads at the image's original size.
     */
    private class BackgroundTarget(private val view: ImageView) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }

        /**
         * Once Glide clears the request, the background must stop using the old drawable, so the
         * placeholder Glide passes takes its place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            view.background = placeholder
        }
    }
}
