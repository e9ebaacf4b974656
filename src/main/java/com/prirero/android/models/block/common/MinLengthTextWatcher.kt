/*
 * Shows an error on the creator's input field while the edited text is shorter than the node's
 * "min_chars" value, and clears it otherwise; only afterTextChanged does work.
 */
package com.prirero.android.models.block.common

import android.text.Editable
import android.text.TextWatcher
import com.fasterxml.jackson.databind.JsonNode

class MinLengthTextWatcher(node: JsonNode, private val creator: HintEditTextBlockCreator) : TextWatcher {

    /**
     * A missing "min_chars" gives 0, so the error never shows.
     */
    private val minTextSize = node.path("min_chars").asInt()

    override fun afterTextChanged(s: Editable) {
        if (s.length < minTextSize) {
            // With min_chars 5 and 3 characters typed, this reads "5 characters minimum."
            creator.viewHolder.editTextInput.error = "$minTextSize characters minimum."
        } else {
            creator.viewHolder.editTextInput.error = null
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
