package o

import androidx.compose.runtime.mutableStateOf

/**
 * The live stream screen's back state, kept with the screen's saved state: whether the screen may close itself
 * (LifecycleObserverImpl) and whether the screen's own content already took a back press (its back handler).
 */
class BackPressState {
    val canPop = mutableStateOf(false)
    val backHandled = mutableStateOf(false)
}
