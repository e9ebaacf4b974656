/*
 * A piece of labelled text, with metadata, a start index and an icon URL, that can be shown bold
 * and clickable inside a Spannable. applyStyle puts a LinkedTextSpan over the label's range. When
 * the span is clicked, it adds the label to its script's params under "text" and hands the script
 * to the app-script executor. equals, hashCode and toString are written by hand over the same four
 * properties.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appscripts.AppScriptsExecutor
import o.ServiceLocator
import o.ErrorReporter
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Objects

data class LinkedText(
        // text associated with a set of metadata
        @JsonProperty("text") var label: String = "",
        @JsonProperty("metadata") var metadata: Any?,

        // where the chunk of text starts
        @JsonProperty("index") var startIndex: Int = 0,
        @JsonProperty("icon_url") var iconUrl: String = "") : Serializable {

    constructor(@JsonProperty("metadata") metadata: Any?) : this("", metadata, 0, "")

    constructor(@JsonProperty("text") label: String, @JsonProperty("metadata") metadata: Any?) : this(label, metadata, 0, "")

    constructor(@JsonProperty("text") label: String, @JsonProperty("metadata") metadata: Any?, @JsonProperty("index") index: Int) : this(label = label, metadata = metadata, startIndex = index)

    /**
     * The range comes from the startIndex argument, not from the property of the same name. For
     * example, startIndex 5 with label "Alice" covers 5 to 10. If that end is past the text
     * length, Android's setSpan throws.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val clickableSpan = LinkedTextSpan(this)
        clickableSpan.action = action
        // With exclusive-exclusive spans, text typed at either edge of the label does not become
        // part of the link or the bold style.
        targetSpannable.setSpan(clickableSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // The class must match exactly, so a subclass instance is never equal to a LinkedText.
        if (o == null || javaClass != o.javaClass) return false

        val that = o as LinkedText?

        return startIndex == that!!.startIndex && Objects.equals(iconUrl, that.iconUrl) && Objects.equals(label, that.label) && Objects.equals(metadata, that.metadata)

    }

    override fun hashCode(): Int {
        // Hashes the same four values that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl.toString() + '\''.toString() +
                ", label='" + label.toString() + '\''.toString() +
                ", metadata=" + metadata +
                ", startIndex=" + startIndex +
                '}'.toString()
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            if (action != null) {
                try {
                    // Works on a copy, then stores it on the action, so the shared action keeps
                    // the "text" entry from the latest click for later runs.
                    val params = action!!.cloneParams()
                    params["text"] = linkedText.label
                    action!!.params = params
                    ServiceLocator.appScriptsExecutor.executeAppScript(action!!)
                } catch (e: IOException) {
                    // An IOException from running the script is reported rather than thrown out of
                    // the click handler.
                    ErrorReporter.report(e)
                }

            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // The base call applies the link styling first; the underline is then turned off, so
            // the label shows only in bold.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    companion object {

        private const val serialVersionUID = 5677583653529076755L
    }
}
