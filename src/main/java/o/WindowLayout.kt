@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import android.app.Activity
import androidx.window.layout.DisplayFeature
import androidx.window.layout.adapter.extensions.ExtensionsWindowLayoutInfoAdapter
import java.util.concurrent.Executor

/** A window's layout, as ExtensionWindowLayoutBackend hands it to its callbacks. */
class WindowLayout {
    /** The display features (folds, hinges) of an activity's window. */
    class Info(val displayFeatures: List<DisplayFeature>)
}

/** A source of window layouts for activities (ExtensionWindowLayoutBackend). */
interface WindowBackend {
    fun registerLayoutChangeCallback(activity: Activity, executor: Executor, callback: UriCallback<WindowLayout.Info>)

    fun unregisterLayoutChangeCallback(callback: UriCallback<WindowLayout.Info>)
}

/** The window extensions' layout of an activity in window's terms (window's ExtensionsWindowLayoutInfoAdapter). */
object WindowLayoutInfoTranslator {
    fun translate(activity: Activity, info: androidx.window.extensions.layout.WindowLayoutInfo): WindowLayout.Info =
        WindowLayout.Info(ExtensionsWindowLayoutInfoAdapter.translate(activity, info).displayFeatures)
}
