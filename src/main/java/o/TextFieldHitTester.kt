/*
 * Interface for point-containment checks: containsPoint takes a non-null TextLayoutState, while
 * setLayoutState also accepts null.
 */
package o

public interface TextFieldHitTester {
    public abstract val lineHeight: Float

    fun setLayoutState(layoutState: TextLayoutState?)

    fun containsPoint(
        x: Float,
        y: Float,
        layoutState: TextLayoutState
    ): Boolean
}
