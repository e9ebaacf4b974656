/*
 * Holds an optional title and tag list and a selectable flag for a tag element, always with a
 * default margin. It defines equality, hashing and text from those three fields only.
 */
package app

import com.prirero.android.cardblock.elements.CardElementMargin as Attributes
import feed.ElementConfig as AttributedConfig
import o.Configs.TagItemConfig as TagElement

data class TagConfig private constructor(
    val title: String?,
    val tagElements: List<TagElement>?,
    val selectable: Boolean
) : AttributedConfig(Attributes()) {

    /**
     * The only public way to build one gives a null title, a null list and selectable false.
     */
    constructor() : this(null, null, false)

    /**
     * The margin is left out here, so two configs with equal fields match whatever their margins
     * hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TagConfig) {
            return false
        }
        val other = other
        if (title != other.title) {
            return false
        }
        if (tagElements != other.tagElements) {
            return false
        }
        return if (selectable != other.selectable) {
            false
        } else true
    }

    /**
     * Folds the same three fields as equals does, so equal configs hash alike. For example, a null
     * title, a null list and selectable true give 0, then 0*31+0=0, then 0*31+1=1.
     */
    override fun hashCode(): Int {
        var result: Int
        val titleValue = title
        result = if (titleValue != null) titleValue.hashCode() else 0
        val temp = tagElements
        result = result * 31 + if (temp != null) temp.hashCode() else 0
        val flag = selectable
        result = result * 31 + if (flag) 1 else 0
        return result
    }

    override fun toString(): String {
        // The margin is left out of the text, as it is in equals.
        return "TagConfig(title=" + title + ", tagElements=" + tagElements + ", selectable=" + selectable + ')'.toString()
    }
}
