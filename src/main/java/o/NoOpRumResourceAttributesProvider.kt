/*
 * Holds a margin, a color string and a thickness, with equals, hashCode and toString covering all
 * three. margin and color are lateinit, so reading them through marginValue, equals, hashCode or
 * toString before they are set throws.
 */
package o

import com.prirero.android.cardblock.elements.CardElementMargin as onProvideAttributes
import feed.ElementConfig as stopUserAction

class NoOpRumResourceAttributesProvider protected constructor() : stopUserAction(onProvideAttributes()) {

    override lateinit var margin: onProvideAttributes
    lateinit var color: String
    var thickness: Int = 0

    override fun marginValue(): onProvideAttributes = margin

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoOpRumResourceAttributesProvider) return false

        if (margin != other.margin) return false
        if (color != other.color) return false
        return thickness == other.thickness
    }

    /**
     * Uses the usual 31 multiplier over all three fields, so objects that equals accepts always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = margin.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + thickness
        return result
    }

    override fun toString(): String {
        return "DividerConfig(margin=$margin, color=$color, thickness=$thickness)"
    }
}
