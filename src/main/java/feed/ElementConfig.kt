package feed

import com.prirero.android.cardblock.elements.CardElementMargin

/**
 * The display settings that every card element has: its margin. The element configs (image, text,
 * media text, tags) extend it.
 */
abstract class ElementConfig(open val margin: CardElementMargin)
