package feed

import com.prirero.android.cardblock.elements.CardElementMargin

/**
 * The display settings that every card element has: its margin. The element configs (image, text,
 * media text, tags) extend it.
 */
abstract class ElementConfig(open val margin: CardElementMargin) {
    /** The margin, as the divider config (o.NoOpRumResourceAttributesProvider, which sets it after it is made) gives it. */
    open fun marginValue(): CardElementMargin = margin
}
