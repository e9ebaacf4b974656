/*
 * Draws a tab's icon tinted with view.selectedColor. It skips when the change mask, masked with
 * 11, is 2 and the composer permits skipping.
 */
package o

internal class PagerDragLambda(
    private val provider: PagerTab,
    private val view: PagerColors
) : Function2<Composer, Int, Unit?> {
    override fun invoke(composer: Composer, i: Int) {
        if (i and 11 != 2 || !composer.skipping) {
            IconPainter.icon(
                ComposeSupport.painter(
                    provider.icon,
                    composer
                ), null, null, view.selectedColor,
                composer, 48 or 8, 4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
