/*
 * Abstract annotation base whose module-internal constructor passes its nullable params, flag and
 * text unchanged to ExtendedAnnotationBase.
 */
package o

import com.pspdfkit.annotations.MediaWindowType
import com.pspdfkit.internal.q1

abstract class MediaAnnotationBase internal constructor(params: q1?, flag: Boolean, text: String?) : ExtendedAnnotationBase(params, flag, text) {
    companion object {
        init {
            val anno = MediaWindowType.USE_ANNOTATION_RECTANGLE
        }
    }
}
