/*
 * Builds one shared container object from three corner shapes, sized 4, 4 and 0 through
 * DpConverter. defaultContainer returns that same instance.
 */
package o

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.room.RoomDatabase

object ScrollableContainerDefaults {
    /**
     * Each factory result is cast to CornerBasedShape, so another type fails when this object is
     * first initialized.
     */
    private val container:
            ScrollableModifierLocalScrollableContainerClosure = ScrollableModifierLocalScrollableContainerClosure(
        ComposeDpFactory.create(
            DpConverter.convert(
                4f
            )
        ) as CornerBasedShape, ComposeDpFactory.create(
            DpConverter.convert(4f)
        ) as CornerBasedShape,
        ComposeDpFactory.create(
            DpConverter.convert(0f)
        ) as CornerBasedShape
    )

    @JvmStatic
    fun defaultContainer(): ScrollableModifierLocalScrollableContainerClosure = container
}
