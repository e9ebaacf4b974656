/*
 * Fills a Float keyframes config: code becomes 1332, key 0 gets a 0f entry whose provider is set
 * from a cast call, and key 666, half of 1332, gets a 290f entry with no provider set.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalAnimationSpecApi::class)

package o

import androidx.compose.animation.core.ExperimentalAnimationSpecApi
import androidx.compose.animation.core.KeyframesSpec
import kotlin.jvm.internal.Lambda

object ScrollDraggableStateDragClosure2x3 : Lambda<Unit>(1), Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(variable: KeyframesSpec.KeyframesSpecConfig<Float>) {
        variable.code = 1332
        val intValue: Float = 0.0f
        val cpuCount: KeyframesSpec.KeyframeEntity<Float> = KeyframesSpec.KeyframeEntity(intValue)
        variable.entries.put(0, cpuCount)
        // If the cast fails it throws here, so the 290f entry is never added.
        val binderName = `ScrollDraggableState$drag$2`.AudioAttributesCompatParcelizer() as DefaultBuildSdkVersionProvider
        cpuCount.provider = binderName
        val stackValue: KeyframesSpec.KeyframeEntity<*> = KeyframesSpec.KeyframeEntity(290.0f)
        variable.entries.put(666, stackValue)
        Unit
    }
}
