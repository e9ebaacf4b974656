/*
 * Holds heading and text styling values gathered in a Builder and applies typefaces and heading
 * size scales to a Paint. Callers fill a Builder, often starting from forContext, which turns
 * fixed dp sizes into pixels for the screen density. They then call build, whose init copies each
 * builder field into read-only properties. The apply methods change a given Paint in place: the
 * two typeface methods fall back to monospace at a smaller size, and applyHeading scales the text
 * size by the level's factor.
 */
package o

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface

import androidx.annotation.NonNull
import androidx.annotation.Nullable

import java.util.Arrays
import java.util.Locale

class HeadingStyle protected constructor(builder: Builder) {
    /**
     * Settings read once by the HeadingStyle constructor, so reassigning a field after build does
     * not reach the built style.
     */
    class Builder {
        var enabled = true
        var paddingSmall = 0
        var paddingLarge = 0
        var spacing = 0
        var dividerHeight = 0
        var underlineHeight = -1
        var strokeWidth = -1
        var regularTypeface: Typeface? = null
        var headingTypeface: Typeface? = null
        var codeTypeface: Typeface? = null
        var headingSizes: FloatArray? = null

        fun build(): HeadingStyle {
            return HeadingStyle(this)
        }
    }

    private var blockMargin = 0

    val enabled: Boolean
    val paddingSmall: Int
    val paddingLarge: Int
    val spacing: Int
    val dividerHeight: Int
    val underlineHeight: Int
    val strokeWidth: Int

    private var marginTop = 0

    private var marginBottom = 0

    private var marginStart = 0

    private var marginEnd = 0

    private var paddingTop = 0

    private var paddingBottom = 0

    private var paddingStart = 0

    private val regularTypeface: Typeface?
    private val headingTypeface: Typeface?

    private var textColor = 0

    private var backgroundColor = 0

    private var lineSpacing = 0

    private val codeTypeface: Typeface?

    @Nullable
    private val headingSizes: FloatArray?

    private var maxLines = 0
    fun applyRegularTypeface(@NonNull paint: Paint) {
        val typeface = regularTypeface
        if (typeface != null) {
            paint.typeface = typeface
        } else {
            paint.typeface = Typeface.MONOSPACE
            // With no typeface configured, the size is cut to 87%, so a 20px paint becomes 17.4px;
            // each call multiplies again, so applying it twice to one Paint shrinks it twice.
            paint.textSize *= 0.87f
        }
    }

    fun applyHeadingTypeface(@NonNull paint: Paint) {
        // A missing heading typeface falls back to the regular one, and monospace with the reduced
        // size applies only when both are null.
        val headingTypeface = this.headingTypeface ?: regularTypeface
        if (headingTypeface != null) {
            paint.typeface = headingTypeface
        } else {
            paint.typeface = Typeface.MONOSPACE
            paint.textSize *= 0.87f
        }
    }

    fun applyHeading(@NonNull paint: Paint, level: Int) {
        val codeTypeface = codeTypeface
        if (codeTypeface == null) {
            // Without a code typeface, boldness is faked on the Paint's current typeface instead
            // of replacing it.
            paint.isFakeBoldText = true
        } else {
            paint.typeface = codeTypeface
        }
        var headingSizes = headingSizes
        if (headingSizes == null) {
            headingSizes = HEADING_SCALES
        }
        // level is 1-based and must lie between 1 and the array size; above that an
        // IllegalStateException lists the configured sizes, and level 0 or below fails at the
        // array index instead.
        if (headingSizes == null || headingSizes.size < level) {
            throw IllegalStateException(
                String.format(
                    Locale.US,
                    "Supplied heading level: %d is invalid, where configured heading sizes are: `%s`",
                    level,
                    Arrays.toString(headingSizes)
                )
            )
        }
        // The scale multiplies whatever size the Paint already has: with the default scales, level
        // 2 turns 16px into 24px and level 6 turns it into about 10.7px.
        paint.textSize *= headingSizes[level - 1]
    }

    companion object {
        /**
         * Default scales for levels 1 to 6, used when the builder set no headingSizes; naming the
         * constants declared below works because const values are inlined at compile time.
         */
        private val HEADING_SCALES =
            floatArrayOf(SCALE_H1, SCALE_H2, SCALE_H3, SCALE_H4, SCALE_H5, SCALE_H6)
        private const val SCALE_H1 = 2.0f
        private const val SCALE_H2 = 1.5f
        private const val SCALE_H3 = 1.17f
        private const val SCALE_H4 = 1.0f
        private const val SCALE_H5 = 0.83f
        private const val SCALE_H6 = 0.67f

        @NonNull
        fun forContext(@NonNull context: Context): Builder {
            val dipsAsPixels = DipConverter(context.resources.displayMetrics.density)
            val builder = Builder()
            // Each dp value becomes whole pixels by adding 0.5 and truncating, which rounds to
            // nearest: at density 2.625, 8dp gives 21.5, so 21px, and 1dp gives 3.125, so 3px.
            builder.paddingSmall = (8.0f * dipsAsPixels.density + 0.5f).toInt()
            builder.paddingLarge = (24.0f * dipsAsPixels.density + 0.5f).toInt()
            builder.spacing = (4.0f * dipsAsPixels.density + 0.5f).toInt()
            builder.dividerHeight = (1.0f * dipsAsPixels.density + 0.5f).toInt()
            builder.underlineHeight = (1.0f * dipsAsPixels.density + 0.5f).toInt()
            builder.strokeWidth = (4.0f * dipsAsPixels.density + 0.5f).toInt()
            return builder
        }
    }

    init {
        enabled = builder.enabled
        paddingSmall = builder.paddingSmall
        paddingLarge = builder.paddingLarge
        spacing = builder.spacing
        dividerHeight = builder.dividerHeight
        underlineHeight = builder.underlineHeight
        strokeWidth = builder.strokeWidth
        regularTypeface = builder.regularTypeface
        headingTypeface = builder.headingTypeface
        codeTypeface = builder.codeTypeface
        // The array reference is kept, so editing its contents after build changes the scales
        // applyHeading uses.
        headingSizes = builder.headingSizes
    }
}
