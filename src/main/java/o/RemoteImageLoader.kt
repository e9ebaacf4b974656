package o

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException

/**
 * Loads remote images; its listener hears of a loaded drawable or a failure
 * (LoadCompleteNotifier and LoadFailureNotifier call it).
 */
interface RemoteImageLoader {

    interface LoadingListener {
        fun handleLoadingComplete(drawable: Drawable)

        fun handleLoadingFailed(exception: GlideException?)
    }
}
