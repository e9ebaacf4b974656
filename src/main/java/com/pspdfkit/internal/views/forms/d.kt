package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextPaint

/**
 * An input filter that verifies that the text fits a text field.
 *
 * @param a Text field view for which to fit the text.
 */
internal class d(
    /**
     * View which should fit the text.
     */
    private val a: e
) : InputFilter {
    /**
     * Bounds used for calculating size of input.
     */
    private val b: Rect = Rect()

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val insertedText = source.subSequence(start, end)
        var filteredText = insertedText
        // Temporary text paint which copies fontSize, typeface and all other properties of the view's text paint.
        // Its text size is modified while measuring, so the view's own paint stays untouched.
        val textPaint = TextPaint()
        textPaint.set(a.paint)
        if (a.maxLines == 1) {
            // Try to see if the text can fit with the insertion, if not drop the last character until it fits
            // or until the input string is empty.
            val width = a.width
            while (filteredText.isNotEmpty()) {
                val resultingText = dest.replaceRange(dstart, dend, filteredText).toString()
                textPaint.textSize = a.a(resultingText)
                textPaint.getTextBounds(resultingText, 0, resultingText.length, b)
                // Check if measured width fits the view's width.
                // We need to take into account the horizontal padding.
                val padding = a.paddingLeft + a.paddingRight
                if (b.width() < width - padding) {
                    break
                } else {
                    filteredText = filteredText.dropLast(1)
                }
            }
        } else {
            // For multi-line text fields we have to use DynamicLayout in order to check how text will
            // wrap in the view while typing.
            val height = a.height
            val paddingVertical = a.paddingBottom + a.paddingTop
            val resultingText = SpannableStringBuilder(dest.replaceRange(dstart, dend, insertedText))
            textPaint.textSize = a.a(resultingText.toString())
            a.layout?.let {
                @Suppress("DEPRECATION")
                val dynamicLayout = DynamicLayout(
                    resultingText, textPaint, it.width, it.alignment,
                    it.spacingMultiplier, it.spacingAdd, false
                )
                // In every iteration the text that should be drawn is measured again.
                while (filteredText.isNotEmpty()) {
                    // If we have only one line we should always show it, otherwise drop characters until it fits.
                    // If the layout height isn't smaller than the content height the text doesn't fit
                    // and we drop the last character.
                    if (dynamicLayout.lineCount == 1 || dynamicLayout.height < height - paddingVertical) {
                        break
                    } else {
                        filteredText = filteredText.dropLast(1)
                        val shortenedText = dest.replaceRange(dstart, dend, filteredText)
                        textPaint.textSize = a.a(shortenedText.toString())
                        resultingText.replace(0, resultingText.length, shortenedText)
                    }
                }
            }
        }
        // Null means accept original text, an empty CharSequence means delete the text.
        return if (filteredText == insertedText) null else filteredText
    }
}
