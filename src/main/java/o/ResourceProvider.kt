/*
 * Holds two separate pieces. Instances collect ViewModel initializers keyed by class and turn them
 * into one ViewModelProvider.Factory. The companion's CountDownTimer is a composable that hosts a
 * TimerView. From the change bits it decides whether it can skip. It remembers a view-creating
 * lambda and a view-updating lambda, rebuilt only when the time or the always-on flag changes, and
 * passes both to AndroidViewHost.show. It then registers itself to rerun with the same arguments.
 */
package o

import android.content.Context
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass
import androidx.compose.runtime.Composer as ComposerScope
import androidx.lifecycle.ViewModel as TextLayoutHelper
import androidx.lifecycle.ViewModelProvider as FontLoaderProvider
import androidx.lifecycle.viewmodel.CreationExtras as FontResolver
import androidx.compose.ui.Modifier as CursorHandleDefault
import androidx.lifecycle.viewmodel.ViewModelInitializer as FontLoaderEntry
import common.ComposerHolder

class ResourceProvider {
    /**
     * Entries keep the order they were added in, and adding the same class twice keeps both
     * entries.
     */
    private val loaders: MutableList<FontLoaderEntry<*>> = ArrayList()

    fun <T : TextLayoutHelper> add(klazz: KClass<T>, loader: (FontResolver) -> T) {
        loaders.add(FontLoaderEntry(klazz.java, loader))
    }

    fun toArray(): FontLoaderProvider.Factory {
        // toTypedArray copies the list, so add calls made after this do not change the array given
        // to the factory.
        return FontLoaderArray(*loaders.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun CountDownTimer(
            fontWeight: CursorHandleDefault,
            configSupplier: Long,
            isAlwaysOn: Boolean,
            composerScope: ComposerScope,
            changed: Int,
        ) {
            var dirty = changed
            var composerScope = composerScope
            composerScope = composerScope.startRestartGroup(-1943194117)
            // Bits under mask 14 describe fontWeight. When the caller supplied none, the composer
            // is asked, and 4 is ORed in if it reports a change, otherwise 2. Masks 112 and 896 do
            // the same for the time and the flag, using 32/16 and 256/128.
            if (changed and 14 == 0) {
                dirty = dirty or if (composerScope.changed(fontWeight)) {
                    4
                } else {
                    2
                }
            }
            if (changed and 112 == 0) {
                dirty = dirty or if (composerScope.changed(configSupplier)) {
                    32
                } else {
                    16
                }
            }
            if (changed and 896 == 0) {
                dirty = dirty or if (composerScope.changed(isAlwaysOn)) {
                    256
                } else {
                    128
                }
            }
            // With changed = 0 and nothing changed, dirty = 2 | 16 | 128 = 146, and 146 and 731 =
            // 146, so the group may skip. If only fontWeight changed, dirty = 148 and 148 and 731
            // = 144, so the body runs.
            if (dirty and 731 == 146 && composerScope.skipping) {
                composerScope.skipCurrentGroup()
            } else {
                val tracer = ComposerHolder.tracer
                if (tracer != null && tracer.isEnabled) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.CountDownTimer (CountDownTimer.kt:8)", "")
                }
                // Remembered view factory, recreated when the time or the always-on flag changes
                composerScope.startReplaceableGroup(511388516)
                val timeChanged = composerScope.changed(configSupplier as Any)
                val alwaysOnChanged = composerScope.changed(isAlwaysOn as Any)
                var factory = composerScope.rememberedValue()
                // The factory is rebuilt when either input changed or nothing has been remembered
                // yet; otherwise the stored lambda is reused.
                if (timeChanged or alwaysOnChanged || factory === ComposerScope.Empty) {
                    // Clearing the handler's pending callbacks before refresh drops work that was
                    // queued for earlier settings.
                    factory = { context: Context ->
                        val view = TimerView(context)
                        view.time = configSupplier
                        view.alwaysOn = isAlwaysOn
                        view.timerHandler?.removeCallbacksAndMessages(null)
                        view.refresh()
                        view
                    }
                    composerScope.updateRememberedValue(factory)
                }
                composerScope.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val createView = factory as (Context) -> TimerView
                // Remembered update callback, recreated under the same conditions
                composerScope.startReplaceableGroup(511388516)
                val timeChangedForUpdate = composerScope.changed(configSupplier as Any)
                val alwaysOnChangedForUpdate = composerScope.changed(isAlwaysOn as Any)
                var update = composerScope.rememberedValue()
                if (timeChangedForUpdate or alwaysOnChangedForUpdate || update === ComposerScope.Empty) {
                    // Applies the same settings as the factory to an existing view, so a reused
                    // view ends in the same state a new one would.
                    update = { view: TimerView ->
                        view.time = configSupplier
                        view.alwaysOn = isAlwaysOn
                        view.timerHandler?.removeCallbacksAndMessages(null)
                        view.refresh()
                    }
                    composerScope.updateRememberedValue(update)
                }
                composerScope.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val updateView = update as (TimerView) -> Unit
                // Shifting dirty left by 3 and masking with 112 moves fontWeight's bits into the
                // next slot and drops the rest; for example, 4 becomes 32.
                AndroidViewHost.show(createView, fontWeight, updateView, composerScope, dirty shl 3 and 112, 0)
            }
            val scope = composerScope.endRestartGroup()
            // A non-null scope lets this call be rerun on its own. The rerun passes changed or 1,
            // and bit 0 survives mask 731, so the rerun never takes the skip branch.
            if (scope != null) {
                scope.updateScope { composer: ComposerScope, _: Int ->
                    CountDownTimer(
                        fontWeight,
                        configSupplier,
                        isAlwaysOn,
                        composer,
                        changed or 1,
                    )
                }
            }
        }
    }
}
