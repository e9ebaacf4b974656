package o

import android.graphics.RectF

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.q1

/**
 * Note annotation.
 */
open class NoteAnnotationRequest : Annotation {
    final override fun getAnnotationType(): AnnotationType {
        return AnnotationType.NOTE
    }

    final override fun isResizable(): Boolean {
        return false
    }

    /**
     * @param page The page on which the annotation is located.
     * @param bbox The bounding box of the annotation on the page.
     * @param contents The contents of the note to be created.
     * @param iconName The icon identifier of the note to be created.
     */
    constructor(page: Int, bbox: RectF?, contents: String?, iconName: String?) : super(page) {
        // Both bounding box and contents are checked before any property is stored; iconName is
        // not checked and may be null.
        ik.a(bbox, "annotationRect")
        ik.a(contents as Any?, "contents")
        // Store bounding box, contents, icon name and a cleared flag in the annotation properties.
        propertyStore.a(9, bbox)
        propertyStore.a(3, contents)
        propertyStore.a(4000, iconName)
        propertyStore.a(4001, false)
    }

    /**
     * Wraps an existing native annotation; the flag is passed through to the base class.
     */
    constructor(internalAnnot: q1, flag: Boolean) : super(internalAnnot, flag)

    /**
     * Creates a copy of this note from a copy of its properties.
     */
    final override fun copyAnnotation(): Annotation {
        // The copy wraps a new q1 built from this note's properties rather than sharing this
        // note's q1.
        val copy: Annotation = NoteAnnotationRequest(q1(internalAnnotation.getProperties()), true)
        copy.internalAnnotation.prepareForCopy()
        return copy
    }

    /**
     * Notes cannot be resized, so a bounding box change needs no extra work here.
     */
    final override fun onBoundingBoxChanged(oldBoundingBox: RectF, newBoundingBox: RectF) {
        // Nothing to update.
    }
}
