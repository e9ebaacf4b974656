package o

import androidx.compose.runtime.DisposableEffectResult

/** What a composable's effect leaves behind (PlaybackDetach, ObserverDisposable): detached when the effect leaves the composition. */
interface Detachable : DisposableEffectResult {
    fun detach()

    override fun dispose() = detach()
}
