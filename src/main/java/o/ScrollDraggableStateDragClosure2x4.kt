package o

import kotlin.jvm.internal.Lambda

/**
 * Same values as the 2x3 variant, but the 0.0 entry goes under key 666 and the 290.0 entry under
 * key 1332.
 */
object ScrollDraggableStateDragClosure2x4 : Lambda<Unit>(1), Function1<`PreviewView$ImplementationMode`.write, Unit> {
    override fun invoke(variable: `PreviewView$ImplementationMode`.write) {
        variable.code = 1332
        val intValue: Float = 0.0f
        val cpuCount: `PreviewView$ImplementationMode`.read<Float> = `PreviewView$ImplementationMode`.read(intValue)
        variable.entries.put(666, cpuCount)
        val binderName = `ScrollDraggableState$drag$2`.AudioAttributesCompatParcelizer() as DefaultBuildSdkVersionProvider
        cpuCount.provider = binderName
        val stackValue: `PreviewView$ImplementationMode`.read<*> = `PreviewView$ImplementationMode`.read(290.0f)
        // Keyed by code, which was set to 1332 above; reordering these steps changes the key.
        variable.entries.put(variable.code, stackValue)
        Unit
    }
}
