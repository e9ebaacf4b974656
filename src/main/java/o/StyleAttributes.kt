/*
 * Holds optional resource ids and drawables for a styled element, each nullable so that an unset
 * value stays absent. Builder is a mutable set of the same fields, all starting at null. The
 * private secondary constructor copies each Builder field by name into the primary constructor.
 */
package o

import android.graphics.drawable.Drawable

/**
 * Both constructors are private, so instances can be made only from inside this class.
 */
class StyleAttributes private constructor(
    val titleRes: Int?,
    val subtitleRes: Int?,
    val descriptionRes: Int?,
    val colorRes: Int?,
    val backgroundRes: Int?,
    val startIcon: Drawable?,
    val endIcon: Drawable?,
    val topIcon: Drawable?,
    val bottomIcon: Drawable?,
    val centerIcon: Drawable?,
    val badgeIcon: Drawable?,
    val dividerIcon: Drawable?,
    val overlayIcon: Drawable?,
    val placeholderIcon: Drawable?,
    val backgroundIcon: Drawable?
) {
    /**
     * Every field starts null, so any attribute left unset stays null in the object built from it.
     */
    class Builder {
        var titleRes: Int? = null

        var subtitleRes: Int? = null

        var descriptionRes: Int? = null

        var colorRes: Int? = null

        var backgroundRes: Int? = null

        /**
         * The built object keeps these same Drawable references, so a later change to a drawable
         * shows through both.
         */
        var startIcon: Drawable? = null
        var endIcon: Drawable? = null
        var topIcon: Drawable? = null
        var bottomIcon: Drawable? = null
        var centerIcon: Drawable? = null
        var badgeIcon: Drawable? = null
        var dividerIcon: Drawable? = null
        var overlayIcon: Drawable? = null
        var placeholderIcon: Drawable? = null
        var backgroundIcon: Drawable? = null
    }

    /**
     * Arguments are passed by name, so their order here, with backgroundRes before colorRes, need
     * not match the primary constructor. Passing them by position would silently swap these two
     * Int? values.
     */
    private constructor(builder: Builder) : this(titleRes = builder.titleRes,
        subtitleRes = builder.subtitleRes,
        descriptionRes = builder.descriptionRes,
        backgroundRes = builder.backgroundRes,
        colorRes = builder.colorRes,
        startIcon = builder.startIcon,
        endIcon = builder.endIcon,
        topIcon = builder.topIcon,
        bottomIcon = builder.bottomIcon,
        centerIcon = builder.centerIcon,
        badgeIcon = builder.badgeIcon,
        dividerIcon = builder.dividerIcon,
        overlayIcon = builder.overlayIcon,
        placeholderIcon = builder.placeholderIcon,
        backgroundIcon = builder.backgroundIcon)
}
