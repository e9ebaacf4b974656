/*
 * Fills a Float keyframes config: code becomes 1332, key 666 gets a 0f entry whose provider comes
 * from a cast call, and a 290f entry goes under the key read back from code.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalAnimationSpecApi::class)

package o

import androidx.compose.animation.core.ExperimentalAnimationSpecApi
import androidx.compose.animation.core.KeyframesSpec
import kotlin.jvm.internal.Lambda

object ScrollDraggableStateDragClosure2x4 : Lambda<Unit>(1), Function1<KeyframesSpec.KeyframesSpecConfig<Float>, Unit> {
    override fun invoke(variable: KeyframesSpec.KeyframesSpecConfig<Float>) {
        variable.code = 1332
        val intValue: Float = 0.0f
        val cpuCount: KeyframesSpec.KeyframeEntity<Float> = KeyframesSpec.KeyframeEntity(intValue)
        variable.entries.put(666, cpuCount)
        val binderName = `ScrollDraggableState$drag$2`.AudioAttributesCompatParcelizer() as DefaultBuildSdkVersionProvider
        cpuCount.provider = binderName
        val stackValue: KeyframesSpec.KeyframeEntity<*> = KeyframesSpec.KeyframeEntity(290.0f)
        // The key follows code, so it is 1332 and moves if that value changes.
        variable.entries.put(variable.code, stackValue)
        Unit
    }
}
