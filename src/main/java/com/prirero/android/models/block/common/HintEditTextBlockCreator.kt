/*
 * Builds a text input block that turns '@' mentions and '#' hashtags into styled linked-text spans
 * and, when the block's actions define an autocomplete script, shows a popup of suggestions under
 * the field. setupBlockView fills the text and hint from rendered content and attaches
 * textWatcher, which reacts to single-character inserts and deletes and to pastes by setting
 * suggestionType, styling finished hashtags and passing the current tag word to fetchAutocomplete.
 * showSuggestions, given a list and the text range it should replace, caches it per block id and
 * creates or refreshes SuggestionsPopup; choosing an item rewrites that range through applySpan.
 * applySpan switches trackTextChanges off while it edits, so the watcher ignores the block's own
 * changes. themeBlockView applies directive-driven input type, colours and limits, and the view
 * holder's inputValue reports plain text or text plus links.
 */
package com.prirero.android.models.block.common

import com.prirero.android.models.block.actions
import com.prirero.android.models.block.blockContent
import com.prirero.android.models.block.blockInputKey
import com.prirero.android.models.block.id
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.google.android.material.textfield.TextInputEditText as BlockEditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.LinkedText.LinkedTextSpan
import com.vattenfall.prirero.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.widget.ImageView as AvatarImageView
import util.ImageLoader
import o.KeyboardUtils
import o.ServiceLocator
import o.TemplateRenderer

class HintEditTextBlockCreator @JvmOverloads constructor(
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper
) : com.prirero.android.models.block.NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /**
     * Non-null only while a popup exists; the dismiss listener set in showSuggestions resets it to
     * null.
     */
    private var autocompletePopupWindow: SuggestionsPopup? = null
    /**
     * Set to false around edits made by this class so both textWatcher callbacks return at once
     * and don't treat them as typing.
     */
    private var trackTextChanges = true
    /**
     * Taken from the block's autocomplete action in setupBlockView; while null, fetchAutocomplete
     * returns without doing anything.
     */
    private var autocompleteAction: AppScriptInfo? = null
    /**
     * The suggestions most recently shown, with the start and end of the text they would replace.
     */
    private var suggestionData: SuggestionData? = null
    /**
     * MENTION or HASHTAG once '@' or '#' is typed; set back to null when a hashtag is closed by a
     * space or the tag word runs past two spaces.
     */
    private var suggestionType: SuggestionType? = null

    public override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()

        // Content text is filled in only when the field is empty, so text already present, for
        // example from restoreFromBundle, is kept; tracking is off so this fill is not handled as
        // typing.
        if (TextUtils.isEmpty(viewHolder.editText.text.toString())) {
            trackTextChanges = false
            viewHolder.editText.setText(optionalRender(blockContent!!.text))
            trackTextChanges = true
        }

        viewHolder.editTextInput.hint = optionalRender(blockContent!!.hint)
        // themeBlockView also sets inputType when a mode directive exists, so the value that stays
        // is the one set last.
        viewHolder.editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Autocomplete wiring happens only when the block's actions contain an autocomplete entry.
        actions?.autocomplete?.let { autocomplete ->
            viewHolder.editText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    // Passing false dismisses the popup but keeps the cached suggestions, so
                    // showOldSuggestions can show them again on the next setup.
                    hideAutocompletePopup(false)
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })

            autocompleteAction = autocomplete
            // Removing before adding keeps a repeated setup from registering the same watcher
            // twice.
            viewHolder.editText.removeTextChangedListener(textWatcher)
            viewHolder.editText.addTextChangedListener(textWatcher)
            showOldSuggestions()
        }

        return this
    }

    /**
     * Only the plain text is saved; spans and the open suggestion state are not part of the
     * bundle.
     */
    override fun getBundleToRestore(): Bundle {
        return Bundle().apply {
            putString(AUTOCOMPLETE_PARAM_TEXT, viewHolder.editText.text.toString())
        }
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // Reads a nested bundle under "blocks_nav_" plus the input key; if it is missing the text
        // is left alone, and a missing text entry sets the field to "".
        bundle.getBundle("blocks_nav_" + blockInputKey)?.run {
            viewHolder.editText.setText(getString(AUTOCOMPLETE_PARAM_TEXT, ""))
        }
    }

    /**
     * Walks back from caretIndex and returns the index of a '#' reached before any space, or -1;
     * wordCount counts every visited character, so a '#' at caretIndex itself gives -1. Example:
     * in "a #ab" with caretIndex 4 it visits 'b', 'a', then '#' with wordCount 3 and returns 2.
     */
    private fun isHashtag(caretIndex: Int): Int {
        val input = viewHolder.editText.text
        var wordCount = 0
        var i = caretIndex
        while (-1 < i) {
            wordCount++

            if (input!![i] == ' ') {
                return -1
            }

            if (input[i] == '#') {
                return if (wordCount <= 1) -1 else i
            }
            i--
        }

        return -1
    }

    /**
     * Strips style and link spans from the pasted range, then walks from its end back to
     * startIndex, turning every '#' into a span that runs up to the current end and moving that
     * end to each space or '#'.
     */
    private fun handlePastedText(startIndex: Int, length: Int) {
        val input = viewHolder.editText.text!!
        var endIndex = startIndex + length

        for (span in viewHolder.editText.text!!.getSpans(startIndex, endIndex, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans(startIndex, endIndex, LinkedTextSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }

        // Example: pasting "x #a #b" at 0 gives a span on "#b" over 5..7 (end moves to 5, then the
        // space moves it to 4) and one on "#a" over 2..4. applySpan writes back '#' plus the same
        // characters, so the length and all earlier indexes stay valid.
        var index = endIndex
        while (startIndex <= index) {
            if (index < endIndex) {
                if (input[index] == '#') {
                    applySpan(LinkedText(input.subSequence(index + 1, endIndex).toString(), null, index), index, endIndex, false)
                    endIndex = index
                } else if (input[index] == ' ') {
                    endIndex = index
                }
            }

            if (index == startIndex) {
                break
            }
            index--
        }
    }

    /**
     * True when a link span covers position and does not end exactly there, so a character typed
     * right after a link's end does not count as inside it.
     */
    private fun isLinkedText(position: Int): Boolean {
        for (span in viewHolder.editText.text!!.getSpans(position, position, LinkedTextSpan::class.java)) {
            if (viewHolder.editText.text!!.getSpanEnd(span) != position) {
                return true
            }
        }
        return false
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!trackTextChanges) return

            // For a deletion this is the first removed index; for an insertion it is the last
            // inserted character.
            val index = if (count > after) start else start + after - 1
            // A single character is about to be removed
            if (count != after && Math.abs(count - after) == 1 && count >= after && index >= 0 && index <= s.length) {
                // Every single-character delete hides the popup and drops the cached suggestions;
                // the search below may fetch new ones.
                hideAutocompletePopup(true)
                // Remove any styling on the character
                if (isLinkedText(index)) {
                    removeCustomSpans(index)
                }
                // Look back for a tag start, so long as we have less than 2 spaces
                var wordCount = 0
                var i = start - 1
                while (-1 < i) {
                    if (s[i] == ' ') {
                        wordCount++
                        if (wordCount > 1) {
                            suggestionType = null
                            hideAutocompletePopup(true)
                            return
                        }
                    }
                    if (s[i] == '@' || s[i] == '#') {
                        // The word runs from the tag character to the start of the removed
                        // character, which is the text left once the delete happens. Example:
                        // deleting the last 'a' of "@anna" (start 4, after 0) gives "@ann" over
                        // 0..4.
                        val word: CharSequence = s.subSequence(i, start + after)
                        if (word.isNotEmpty()) {
                            fetchAutocomplete(autocompleteAction, word, i, start + after)
                        }
                        return
                    }
                    i--
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!trackTextChanges) {
                return
            }

            // Example: typing one character at index 3 gives start 3, before 0, count 1, so
            // caretIndex is 3.
            val caretIndex = if (before > count) start else start + count - 1

            if (before != count) {
                // Only a one-character difference counts as typing; larger differences fall
                // through to the paste branch below.
                if (Math.abs(before - count) == 1) {
                    // A single character was typed
                    if (before < count) {
                        // Typing inside an existing link removes its spans.
                        if (isLinkedText(caretIndex)) {
                            removeCustomSpans(caretIndex)
                        }

                        // A new '@' or '#' sets the tag kind and closes any popup left from a
                        // previous tag.
                        if (s[caretIndex] == '@') {
                            suggestionType = SuggestionType.MENTION
                            hideAutocompletePopup(true)
                        } else if (s[caretIndex] == '#') {
                            suggestionType = SuggestionType.HASHTAG
                            hideAutocompletePopup(true)
                        } else if (s[caretIndex] == ' ') {
                            // A space ends a hashtag; a mention may still span up to two words
                            if (suggestionType == SuggestionType.HASHTAG || isHashtag(caretIndex - 1) != -1) {
                                // caretIndex is the space itself, so the hashtag ends before it.
                                // Example: "#tag " with the space at 4 gives label "tag" over
                                // 0..4, and the selection moves to 5, past the space.
                                applyHashtag(caretIndex)
                                suggestionType = null
                            } else if (suggestionType == SuggestionType.MENTION) {
                                var wordCount = 0
                                var i = start - 1
                                while (0 <= i) {
                                    if (s[i] == ' ') {
                                        wordCount++
                                        if (wordCount > 1) {
                                            suggestionType = null
                                            hideAutocompletePopup(true)
                                            return
                                        }
                                    }
                                    if (s[i] == '@') {
                                        val word: CharSequence = s.subSequence(i, start + count)
                                        if (word.isNotEmpty()) {
                                            fetchAutocomplete(autocompleteAction, word, i, start + count)
                                        }
                                        return
                                    }
                                    i--
                                }
                            }
                        } else {
                            // Typing right after a hashtag word restyles the hashtag so it takes
                            // in the new character. Example: typing 'g' after "#ta" finds '#' at
                            // 0, and trailingHashtag(4) styles "#tag" over 0..4.
                            if (isHashtag(caretIndex - 1) != -1) {
                                trailingHashtag(caretIndex + 1)
                            }

                            // While a tag is open, each typed character fetches again with the
                            // word from the nearest '@' or '#' to the end of the insertion; with
                            // no tag character found, the popup is hidden and the cache cleared.
                            if (suggestionType != null) {
                                var i = start - 1
                                while (0 <= i) {
                                    if (s[i] == '@' || s[i] == '#') {
                                        val word: CharSequence = s.subSequence(i, start + count)
                                        if (word.isNotEmpty()) {
                                            fetchAutocomplete(autocompleteAction, word, i, start + count)
                                        }
                                        return
                                    }
                                    i--
                                }
                                hideAutocompletePopup(true)
                            }
                        }
                    }
                }
                // If difference > 1 > meaning paste
                else if (count > 1) {
                    handlePastedText(start, count)
                }
            }
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }

    /**
     * Removes every StyleSpan and LinkedTextSpan that getSpans reports for the zero-length range
     * at position.
     */
    private fun removeCustomSpans(position: Int) {
        for (span in viewHolder.editText.text!!.getSpans(position, position, StyleSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
        for (span in viewHolder.editText.text!!.getSpans(position, position, LinkedTextSpan::class.java)) {
            viewHolder.editText.text!!.removeSpan(span)
        }
    }

    /**
     * Dismissing the popup runs its dismiss listener, which clears autocompletePopupWindow; true
     * also drops this block's cache entry so showOldSuggestions has nothing to restore.
     */
    internal fun hideAutocompletePopup(clearSavedSuggestions: Boolean) {
        if (autocompletePopupWindow != null) {
            if (autocompletePopupWindow!!.isShowing) {
                autocompletePopupWindow!!.dismiss()
            }
        }

        if (clearSavedSuggestions) {
            suggestionsCache.remove(id)
        }
    }

    /**
     * Returns when there is no autocomplete script; otherwise launches on the main dispatcher in
     * the service locator's scope and passes the word with its start and end index to
     * fetchAutocompleteSuggestions.
     */
    private fun fetchAutocomplete(
        autosuggestionScript: AppScriptInfo?,
        input: CharSequence,
        inputStartIndex: Int,
        inputEndIndex: Int
    ) {
        val autosuggestions = autosuggestionScript ?: return

        ServiceLocator.scope.launch(Dispatchers.Main) {
            fetchAutocompleteSuggestions(autosuggestions, input, inputStartIndex, inputEndIndex)
        }
    }

    /**
     * With no cache entry for this id it returns before assigning, leaving suggestionData as it
     * was; otherwise it shows the cached list after 500 ms on the main looper.
     */
    private fun showOldSuggestions() {
        suggestionData = suggestionsCache[id] ?: return
        Handler(Looper.getMainLooper()).postDelayed({ showSuggestions(suggestionData!!) }, 500)
    }

    private fun showSuggestions(suggestionData: SuggestionData) {
        showSuggestions(suggestionData.linkedTexts, suggestionData.startIndex, suggestionData.endIndex)
    }

    /**
     * A null list does nothing. A new list is stored in suggestionData and the shared cache before
     * any popup work.
     */
    internal fun showSuggestions(linkedTexts: List<LinkedText>?, inputStartIndex: Int, inputEndIndex: Int) {
        val context = viewHolder.blockView.context

        if (linkedTexts == null) {
            return
        }

        this.suggestionData = SuggestionData(inputStartIndex, inputEndIndex, linkedTexts)
        suggestionsCache[id] = this@HintEditTextBlockCreator.suggestionData!!

        // A new popup is built when none exists. An existing popup is refreshed only if it was
        // built for the current suggestionType; otherwise it keeps its old items, though the click
        // handler below is still bound to the new range.
        if (autocompletePopupWindow == null) {
            autocompletePopupWindow = SuggestionsPopup(context, suggestionType, linkedTexts)
            autocompletePopupWindow!!.anchorView = viewHolder.editText
            autocompletePopupWindow!!.setOnDismissListener { autocompletePopupWindow = null }
            autocompletePopupWindow!!.show()
        } else if (autocompletePopupWindow?.suggestionType == suggestionType) {
            autocompletePopupWindow!!.updateSuggestions(linkedTexts)
        }

        // A click sets the item's startIndex, then applySpan puts the typed tag character in front
        // of the label and replaces the range. Example: typed "@an" over 5..8 and label "Ann"
        // become "@Ann", with the selection at 9.
        autocompletePopupWindow!!.listView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val linkedText = parent.getItemAtPosition(position) as LinkedText
            linkedText.startIndex = inputStartIndex
            applySpan(linkedText, inputStartIndex, inputEndIndex, false)
            hideAutocompletePopup(true)
        }
    }

    /**
     * List popup that keeps its own copy of the suggestions; suggestionType is fixed at creation
     * and is what showSuggestions compares to decide whether to reuse it.
     */
    private inner class SuggestionsPopup internal constructor(
        val context: Context,
        val suggestionType: SuggestionType?,
        linkedTexts: List<LinkedText>
    ) : ListPopupWindow(context) {

        private val suggestionsList: ArrayList<LinkedText> = ArrayList()
        private var adapter: ArrayAdapter<*>? = null

        init {
            // INPUT_METHOD_NEEDED lets the popup work with the soft keyboard instead of hiding it
            // while the list is open.
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
            updateSuggestions(linkedTexts)
        }

        /**
         * The adapter wraps suggestionsList itself, so later calls only refill that list and
         * notify the adapter; the first call creates the adapter and attaches it.
         */
        fun updateSuggestions(linkedTexts: List<LinkedText>) {
            suggestionsList.clear()
            suggestionsList.addAll(linkedTexts)
            if (adapter == null) {
                adapter = MentionsAdapter(context, R.layout.row_mentions, suggestionsList)
                setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }

        /**
         * Rows are reused: the holder with the avatar and label views is stored in the row's tag
         * when it is inflated and read back for recycled rows.
         */
        private inner class MentionsAdapter(context: Context, @LayoutRes resource: Int, items: List<LinkedText>) :
                ArrayAdapter<LinkedText>(context, resource, items) {

            override fun getView(position: Int, cellView: View?, parent: ViewGroup): View {
                val convertView: View?
                val viewHolder: ViewHolderMentions

                if (cellView == null) {
                    val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    convertView = inflater.inflate(R.layout.row_mentions, null)
                    val avatar = convertView!!.findViewById<AvatarImageView>(R.id.ivAvatar)
                    val label = convertView.findViewById<TextView>(R.id.tvName)

                    viewHolder = ViewHolderMentions(avatar, label)
                    convertView.tag = viewHolder

                } else {
                    convertView = cellView
                    viewHolder = convertView.tag as ViewHolderMentions
                }

                val mention = getItem(position)!!

                if (!TextUtils.isEmpty(mention.iconUrl)) {
                    ImageLoader.load(mention.iconUrl, viewHolder.avatar!!)
                } else {
                    viewHolder.avatar!!.setImageDrawable(null)
                }

                viewHolder.label!!.text = mention.label
                // The label is also set as the content description, so accessibility services read
                // the name.
                viewHolder.label.contentDescription = mention.label

                return convertView
            }

            internal inner class ViewHolderMentions(val avatar: AvatarImageView? = null, val label: TextView? = null)
        }
    }

    /**
     * Holds one set of suggestions and the start and end index of the text a chosen item replaces.
     */
    inner class SuggestionData internal constructor(val startIndex: Int, val endIndex: Int, val linkedTexts: List<LinkedText>)
    private enum class SuggestionType { MENTION, HASHTAG }

    /**
     * indexAtCaret is an exclusive end; the scan starts just before it and stops at the first '#'.
     * An empty label adds no span but still ends the search.
     */
    private fun trailingHashtag(indexAtCaret: Int) {
        val input = viewHolder.editText.text
        for (i in indexAtCaret - 1 downTo 0) {
            if (input!![i] == '#') {
                val linkedText = LinkedText(input.subSequence(i + 1, indexAtCaret).toString(), null, i)
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexAtCaret, false)
                }
                return
            }
        }
    }

    /**
     * Like trailingHashtag, but the end index is the typed space, so the label leaves the space
     * out and the selection moves past it.
     */
    private fun applyHashtag(indexBeforeCaret: Int) {
        val input = viewHolder.editText.text
        for (i in indexBeforeCaret downTo 0) {
            if (input!![i] == '#') {
                val linkedText = LinkedText(input.subSequence(i + 1, indexBeforeCaret).toString(), null, i)
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexBeforeCaret, true)
                }
                return
            }
        }
    }

    /**
     * Tracking is off for the whole edit so replace and setText do not run the watcher logic
     * again. The label is changed in place to the tag character plus the label, so the caller's
     * LinkedText keeps the prefixed form.
     */
    private fun applySpan(linkedText: LinkedText, inputStartIndex: Int, inputEndIndex: Int, shiftSelection: Boolean) {
        trackTextChanges = false

        val editText: EditText = viewHolder.editText
        val input = editText.text
        linkedText.label = input[inputStartIndex] + linkedText.label
        input.replace(inputStartIndex, inputEndIndex, linkedText.label)
        linkedText.applyStyle(input, inputStartIndex, null)

        // Setting the edited text back and placing the selection just after the new label, one
        // further when shiftSelection is true, puts the caret after the tag.
        editText.setText(input)
        editText.setSelection(inputStartIndex + linkedText.label.length + if (shiftSelection) 1 else 0)
        trackTextChanges = true
    }

    public override fun themeBlockView(): HintEditTextBlockCreator {
        val blockDirectives = blockDirectives

        // In contrast mode the field's background uses the contrast helper's Background3 colour.
        if (contrastModeHelper.hasAppearance()) {
            viewHolder.editText?.setBackgroundColor(contrastModeHelper.colorOf(ContrastModeColor.Background3))
        }

        if (blockDirectives.has(THEME_MODE)) {
            // Any mode value other than the three known ones falls back to plain text input.
            when (blockDirectives.path(THEME_MODE).asText()) {
                THEME_MODE_TEXT -> viewHolder.editText.inputType = EditorInfo.TYPE_CLASS_TEXT
                THEME_MODE_PASSWORD -> viewHolder.editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                THEME_MODE_NUMBER -> viewHolder.editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                else -> viewHolder.editText.inputType = EditorInfo.TYPE_CLASS_TEXT
            }
        }

        val themeHelper = ThemeHelper.getInstance()
        val renderValues = renderValues!!

        // In contrast mode the contrast colour is used and the directive is ignored; otherwise the
        // rendered directive is parsed, and an unparsable value gives null and leaves the
        // defaults. The hint colour also sets the box stroke and helper text.
        val hintColor = getContrastOrRegularThemingColor(ContrastModeColor.Foreground2, TemplateRenderer.render(blockDirectives.path(THEME_HINT_COLOR).asText(), renderValues)!!)
        if (hintColor != null) {
            viewHolder.editTextInput.setHintTextColor(ColorStateList.valueOf(hintColor))
            viewHolder.editTextInput.boxStrokeColor = hintColor
            viewHolder.editTextInput.setHelperTextColor(ColorStateList.valueOf(hintColor))
        }

        val regularTextColor = getContrastOrRegularThemingColor(ContrastModeColor.Foreground2, TemplateRenderer.render(blockDirectives.path(THEME_TEXT_COLOR).asText(), renderValues)!!)
        if (regularTextColor != null) {
            viewHolder.editText.setTextColor(regularTextColor)
        }

        // Read after the regular text colour is applied, so the unfocused state keeps that colour.
        val defaultTextColor = viewHolder.editText.currentTextColor
        val activeTextColor = getContrastOrRegularThemingColor(ContrastModeColor.Primary, TemplateRenderer.render(blockDirectives.path(THEME_FOCUS_COLOR).asText(), renderValues)!!)
        if (activeTextColor != null) {
            // The first state set needs focused and pressed at the same time; the empty set
            // matches every other state and uses defaultTextColor.
            viewHolder.editText.setTextColor(ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_focused, android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(activeTextColor, defaultTextColor)
            ))
        }

        // The error colour is set only when its directive exists.
        if (blockDirectives.has(THEME_ERROR_COLOR)) {
            val errorColor = themeHelper.parseColor(TemplateRenderer.render(blockDirectives.path(THEME_ERROR_COLOR).asText(), renderValues)!!)
            viewHolder.editTextInput.setErrorTextColor(ColorStateList.valueOf(errorColor!!))
        }

        if (blockDirectives.has(THEME_MAX_LINES)) {
            val maxLines = blockDirectives.path(THEME_MAX_LINES).asInt()
            // Values above 1 allow several lines; 1, 0, negative values or a missing directive
            // give a single line cut off at the start.
            if (maxLines > 1) {
                viewHolder.editText.isSingleLine = false
                viewHolder.editText.maxLines = maxLines
            } else {
                viewHolder.editText.isSingleLine = true
                viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            viewHolder.editText.isSingleLine = true
            viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
        }

        if (blockDirectives.has(THEME_MAX_CHARS)) {
            // max_chars turns on the layout's character counter with that maximum.
            viewHolder.editTextInput.isCounterEnabled = true
            viewHolder.editTextInput.counterMaxLength = blockDirectives.path(THEME_MAX_CHARS).asInt()
        }

        if (blockDirectives.has(THEME_MIN_CHARS)) {
            // Each call adds another MinLengthTextWatcher built from the directives and this
            // creator.
            viewHolder.editText.addTextChangedListener(MinLengthTextWatcher(blockDirectives, this))
        }

        if (blockDirectives.has(THEME_TEXT_SIZE)) {
            // The Kotlin textSize setter calls setTextSize(float), which reads the value as scaled
            // pixels.
            viewHolder.editText.textSize = blockDirectives.path(THEME_TEXT_SIZE).asInt().toFloat()
        }

        return this
    }

    fun focusEditTextAndShowSoftKeyboard() {
        viewHolder.editText.requestFocus()
        // Focus is requested before the keyboard is shown, so the keyboard opens for this field.
        KeyboardUtils.showKeyboard(viewHolder.blockView.context, viewHolder.editText)
    }

    /**
     * Contrast mode always wins; otherwise parseColorOrNull gives null for a value it can't parse.
     */
    private fun getContrastOrRegularThemingColor(contrastModeColor: ContrastModeColor, themingColor: String): Int? =
            if (contrastModeHelper.hasAppearance()) {
                contrastModeHelper.colorOf(contrastModeColor)
            } else {
                themeHelper.parseColorOrNull(themingColor)
            }

    class HintEditTextViewHolder(blockView: ViewGroup) : com.prirero.android.models.block.BlockCreator.BlockViewHolder(blockView) {
        override fun getBlockTitleId(): Int = 0

        val editText: BlockEditText = blockView.findViewById(R.id.editText)!!
        val editTextInput: TextInputLayout = blockView.findViewById(R.id.editTextInput)!!

        /**
         * Returns the plain string when the text has no link spans; otherwise a map with the
         * string under "text" and every span's LinkedText under "links".
         */
        override val inputValue: Any get() {
            val links = ArrayList<LinkedText>()

            for (linkedText in editText.text!!.getSpans(0, editText.text!!.length, LinkedTextSpan::class.java)) {
                links.add(linkedText.linkedText)
            }

            if (links.isEmpty()) {
                return editText.text.toString()
            } else {
                return HashMap<String, Any>().apply {
                    put("text", editText.text.toString())
                    put("links", links)
                }
            }
        }
    }

    companion object {

        /**
         * Directive keys read from blockDirectives in themeBlockView.
         */
        private const val THEME_MODE = "mode"
        private const val THEME_MODE_TEXT = "text"
        private const val THEME_MODE_PASSWORD = "password"
        private const val THEME_MODE_NUMBER = "number"
        private const val THEME_MAX_CHARS = "max_chars"
        private const val THEME_MAX_LINES = "max_lines"
        private const val THEME_MIN_CHARS = "min_chars"
        private const val THEME_HINT_COLOR = "color_hint"
        private const val THEME_TEXT_COLOR = "color_text"
        private const val THEME_FOCUS_COLOR = "color_focused"
        private const val THEME_ERROR_COLOR = "color_error"
        private const val THEME_TEXT_SIZE = "text_size"

        /**
         * Bundle key for the saved text, used by getBundleToRestore and restoreFromBundle.
         */
        private const val AUTOCOMPLETE_PARAM_TEXT = "text"

        // Suggestions shown per block id, kept so a block set up again can show them again.
        private val suggestionsCache = HashMap<String, HintEditTextBlockCreator.SuggestionData>()
    }

}
