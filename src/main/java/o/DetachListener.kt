package o

import androidx.compose.runtime.DisposableEffectResult

/** What a player view's effect leaves behind (ControllerDetacher): told when the view leaves the composition. */
interface DetachListener : DisposableEffectResult {
    fun onDetach()

    override fun dispose() = onDetach()
}
