/*
 * Shows a row that follows the shared SyncState.syncing LiveData. bind registers a
 * SyncStateObserver for the row view. On each change, the observer renders either the syncing or
 * the synced title, image and rotation flag from the nav doc's templates into the row. A static
 * WeakHashMap keeps one observer per row view across binder instances, so a rebind replaces the
 * old observer instead of adding another. Observers hold the row view weakly and unregister on the
 * first change after it is collected. RotatingImageListener spins the loaded image when the
 * rendered flag is "true".
 */
package o

import common.toggle
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import util.ImageLoader

class SyncStatusRowBinder: BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>() {

    companion object {
        /** Shared by all binders, as the nav doc makes a new binder for every bind. */
        private val rowObservers = WeakHashMap<ViewGroup, SyncStateObserver>()
    }

    class SyncStateObserver(
        private val ref: WeakReference<ViewGroup>,
        private val liveData: LiveData<Boolean>,
        private val owner: SyncStatusRowBinder,
        private val info: BaseRowInfo
    ) : Observer<Boolean> {

         override fun onChanged(syncing: Boolean) {
            // stop observing once the row view is gone
            val rowView = ref.get() ?: run {
                liveData.removeObserver(this)
                return
            }
            // Templates render against the row's raw data. A null result becomes an empty title or
            // rotation flag, but the image value may stay null.
            val values = info.rawData
            // The binder is held strongly so its renderableNavDoc is read at each change; it must
            // be set by then or the !! throws.
            val doc = owner.renderableNavDoc!!
            val templates = doc.mustacheTemplates

            val title: String
            val image: String?
            val rotating: String

            if (syncing) {
                title = TemplateRenderer.render(templates["syncing_title"] as String?, values).orEmpty()
                image = TemplateRenderer.render(templates["syncing_img"] as String?, values)
                rotating = TemplateRenderer.render(templates["syncing_img_rotating"] as String?, values).orEmpty()
            } else {
                title = TemplateRenderer.render(templates["synced_title"] as String?, values).orEmpty()
                image = TemplateRenderer.render(templates["synced_img"] as String?, values)
                rotating = TemplateRenderer.render(templates["synced_img_rotating"] as String?, values).orEmpty()
            }

            rowView.findViewById<TextView>(com.pspdfkit.R.id.title)?.let {
                it.text = title
                // The title view is toggled on whether the rendered title is non-empty.
                it.toggle(title.isNotEmpty())
            }
            rowView.findViewById<ImageView>(com.pspdfkit.R.id.image)?.let {
                // The listener applies or clears the spin only once this image finishes loading.
                ImageLoader.load(image, it, RotatingImageListener(rotating, it))
            }
        }
    }

    override fun bind(holder: BaseRowInflater.RowViewHolder?, info: BaseRowInfo?) {
        super.bind(holder, info)
        // itemView must be a ViewGroup. It serves both as the map key and as the root the observer
        // searches.
        val view = holder!!.itemView as ViewGroup
        val rowView = WeakReference(view)
        val liveData = SyncState.syncing
        // Each bind replaces the observer previously registered for the same row view.
        rowObservers[view]?.let { liveData.removeObserver(it) }
        // observeForever has no lifecycle, so only the map replacement and the self-removal in
        // onChanged detach observers. If the LiveData already holds a value, it is delivered at
        // once.
        val observer = SyncStateObserver(rowView, liveData, this@SyncStatusRowBinder, info!!)
        rowObservers[view] = observer
        liveData.observeForever(observer)
    }

    class RotatingImageListener(
            private val spin: String,
            private val view: ImageView
    ) : ImageLoader.Listener() {
        override fun onLoadingComplete(resource: Drawable?) {
            // Only a case-insensitive "true" starts the spin. Any other value, empty included,
            // clears a running animation.
            if (spin.equals("true", true)) {
                // One full turn about the view's centre per second, linear, repeating without end.
                val rotateAnim = RotateAnimation(
                        0.0f, 359.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)

                rotateAnim.apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                }

                view.startAnimation(rotateAnim)
            } else {
                view.animation = null
            }
        }
    }
}
