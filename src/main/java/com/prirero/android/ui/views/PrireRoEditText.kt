/*
 * A compound input view that inflates a layout holding an autocomplete text field, an optional
 * tinted icon, a divider, a progress bar and a container, then configures them from XML
 * attributes. Each setter stores its value in a field and pushes it to the matching child view.
 * The view tracks whether the typed text differs from the baseline text, which comes from XML or
 * the last setText call, and reports each change between the two states to a single
 * TextStateListener. The XML mode attribute only decides whether the container starts visible,
 * which happens for PICKER.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.vattenfall.prirero.R

class PrireRoEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Public, so callers can configure the underlying AutoCompleteTextView directly beyond the
     * setters offered here.
     */
    val editText: AutoCompleteTextView
    private var textStateListener: TextStateListener? = null
    private val divider: View
    private val icon: ImageView
    val container: LinearLayout
    private val progressBar: ProgressBar

    interface TextStateListener {
        fun onModified()
        fun onUnchanged()
    }

    /**
     * Baseline used by the text watcher; a null baseline is compared as the empty string.
     */
    private var text: String? = null

    private var hint: String? = null

    /**
     * The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps
     * the same 32-bit ARGB pattern; these defaults stay when the attribute is absent.
     */
    private var textColor: Int = 0xDE000000.toInt()

    private var hintColor: Int = 0xFF9B9B9B.toInt()

    private var iconColor: Int = 0xFF4A4A4A.toInt()

    private var dividerColor: Int = 0xFFE6E6E6.toInt()

    /**
     * No XML attribute sets this; only setProgressBarColor changes it after init.
     */
    private var progressBarColor: Int = 0xFFFB4F15.toInt()

    private var maxLines = 1

    private var focusableInTouchMode: Boolean = true

    private var imeOptions: Int = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI

    private var inputType: Int = InputType.TYPE_CLASS_TEXT

    /**
     * Zero means no icon, and both init and setIconRes hide the icon in that case.
     */
    private var iconRes: Int = 0

    private var mode: Mode = Mode.EDIT_TEXT

    private var textState = TextState.UNCHANGED

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this)

        // The !! assertions make construction fail at once if the inflated layout lacks one of
        // these ids.
        editText = findViewById<AutoCompleteTextView>(R.id.edit_text)!!
        icon = findViewById<ImageView>(R.id.icon)!!
        divider = findViewById<View>(R.id.divider)!!
        container = findViewById<LinearLayout>(R.id.container)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        // Attributes are read by index into the PrireRoEditText styleable, so the indices below
        // must follow the attribute order of that declaration.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)

        try {
            with(typedArray) {
                text = getString(10)
                hint = getString(3)

                iconRes = getResourceId(5, 0)
                textColor = getColor(11, textColor)
                hintColor = getColor(4, hintColor)
                iconColor = getColor(6, iconColor)
                dividerColor = getColor(9, dividerColor)
                maxLines = getInt(7, maxLines)
                focusableInTouchMode = getBoolean(2, focusableInTouchMode)
                imeOptions = getInt(1, imeOptions)
                inputType = getInt(0, inputType)

                // Without this check the mode stays EDIT_TEXT, and an integer that matches no Mode
                // value also leaves it unchanged; return@forEach only ends the current iteration,
                // and later entries cannot match because the values are distinct.
                if (hasValue(8)) {
                    val value = getInt(8, 0)
                    enumValues<Mode>().forEach {
                        if (value == it.value) {
                            mode = it
                            return@forEach
                        }
                    }
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle()
        }

        editText.apply {
            setText(this@PrireRoEditText.text)
            setHint(this@PrireRoEditText.hint)
            setTextColor(textColor)
            setHintTextColor(hintColor)
            setMaxLines(this@PrireRoEditText.maxLines)
            isFocusableInTouchMode = focusableInTouchMode
            // The this@ qualifier is needed because, inside apply, the bare name would refer to
            // the AutoCompleteTextView's own property.
            imeOptions = this@PrireRoEditText.imeOptions
            inputType = this@PrireRoEditText.inputType
        }

        if (iconRes != 0) {
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
        }

        divider.setBackgroundColor(dividerColor)

        // Reports when the typed text starts or stops differing from the text set via setText
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher is attached after the initial text is applied, so XML text never
                // counts as an edit. For example, with baseline "abc", typing "abcd" moves to
                // MODIFIED and fires onModified once. Further edits stay silent until the text is
                // back to "abc", which moves to UNCHANGED and fires onUnchanged.
                when (textState) {
                    TextState.UNCHANGED -> {
                        if (s.toString() != text.orEmpty()) {
                            textState = TextState.MODIFIED
                            textStateListener?.onModified()
                        }
                    }
                    TextState.MODIFIED -> {
                        if (s.toString() == text.orEmpty()) {
                            textState = TextState.UNCHANGED
                            textStateListener?.onUnchanged()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    fun setText(text: String?) {
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        textStateListener?.onUnchanged()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * Unlike init, this leaves the color filter alone, and zero hides the icon without clearing
     * its image.
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        when {
            iconRes != 0 -> {
                icon.visibility = View.VISIBLE
                icon.setImageResource(iconRes)
            }
            else -> {
                icon.visibility = View.GONE
            }
        }
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        editText.setTextColor(textColor)
    }

    fun setHintColor(hintColor: Int) {
        this.hintColor = hintColor
        editText.setHintTextColor(hintColor)
    }

    fun setIconColor(iconColor: Int) {
        this.iconColor = iconColor
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(dividerColor: Int) {
        this.dividerColor = dividerColor
        divider.setBackgroundColor(dividerColor)
    }

    fun setProgressBarColor(progressBarColor: Int) {
        this.progressBarColor = progressBarColor
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }

    /**
     * Only one listener is kept, so setting a new one replaces the previous one, and a non-null
     * parameter means it cannot be cleared here.
     */
    fun setTextStateListener(textStateListener: TextStateListener) {
        this.textStateListener = textStateListener
    }

    fun setDropDownAnchor(id: Int) {
        editText.dropDownAnchor = id
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = listener
    }

    fun setContentDescription(description: String) {
        editText.contentDescription = description
    }

    /**
     * PICKER mode only sets the initial visibility, and this call overrides it at any time.
     */
    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    /**
     * value is matched against the integer read from the mode attribute at index 8.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    enum class TextState {
        MODIFIED,
        UNCHANGED
    }
}
