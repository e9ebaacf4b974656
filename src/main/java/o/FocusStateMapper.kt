/*
 * Maps every FocusTarget to GraphicsLayerScope.create(DEFAULT), whatever the target is.
 */
package o

internal object FocusStateMapper : (FocusTarget) -> GraphicsLayerScope {

    override fun invoke(target: FocusTarget): GraphicsLayerScope = GraphicsLayerScope.create(GraphicsLayerScope.DEFAULT)
}
