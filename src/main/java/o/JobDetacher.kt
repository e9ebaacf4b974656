/*
 * Holds a Deferred job whose detach() cancels it while it is still active. The companion supplies
 * AppTheme, a composable that chooses theme locals from darkTheme and wraps content in
 * MaterialTheme.
 */
package o

import androidx.compose.runtime.Composable
import kotlinx.coroutines.Deferred
import androidx.compose.material.MaterialTheme

open class JobDetacher : Registry {
    private lateinit var deferred: Deferred<JobResult>

    constructor()

    constructor(deferred: Deferred<JobResult>) {
        this.deferred = deferred
    }

    companion object {
        /**
         * Provides the theme locals of the dark or light variant and wraps [content]
         * in a material theme whose primary color comes from [LocalColors].
         */
        @JvmStatic
        @Composable
        fun AppTheme(
            darkTheme: Boolean = false,
            content: @Composable () -> Unit
        ) {
            // Dark mode provides both LocalStyles and LocalColors. Light mode provides only
            // LocalLightStyles, so LocalColors.current there comes from an outer provider or the
            // local's default.
            val providedValues = if (darkTheme) {
                arrayOf(
                    OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(LocalStyles, ThemeStylesDark(), true),
                    OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(LocalColors, AppColorsDark(), true),
                )
            } else {
                arrayOf(
                    OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(LocalLightStyles, LightThemeDefaults.styles, true),
                )
            }

            CompositionLocalProvider(*providedValues) {
                // Only primary is taken from LocalColors; every other color stays as in
                // ThemeDefaults.colors.
                MaterialTheme(
                    colors = ThemeDefaults.colors.copy(primary = LocalColors.current.primary),
                    content = content)
            }
        }
    }

    override fun detach() {
        // The isActive check skips a job that has already completed or been cancelled.
        if (deferred.isActive) {
            deferred.cancel()
        }
    }
}
