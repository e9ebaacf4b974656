package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver

/**
 * The live stream screen's back state, kept with the screen's saved state: whether the screen may close itself
 * (LifecycleObserverImpl) and whether the screen's own content already took a back press (its back handler).
 */
class BackPressState {
    val canPop = mutableStateOf(false)
    val backHandled = mutableStateOf(false)
    /** The claps box (o.getLoadingTime.ClappingBox): shown, and what stands below it (the raised input, the Q&A or poll). */
    val clapsShown = mutableStateOf(false)
    val inputRaised = mutableStateOf(false)
    val qnaShown = mutableStateOf(false)
    val pollShown = mutableStateOf(false)

    companion object {
        /** Saved as [canPop, backHandled]. */
        val saver = listSaver<BackPressState, Boolean>(
            { listOf(it.canPop.value, it.backHandled.value) },
            { BackPressState().apply { canPop.value = it[0]; backHandled.value = it[1] } },
        )
    }
}
