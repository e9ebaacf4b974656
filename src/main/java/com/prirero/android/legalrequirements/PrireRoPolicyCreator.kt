/*
 * Builds a vertical list of consent rows, one per LegalRequirement, each pairing a tinted CheckBox
 * with a text view whose link label is made clickable. Toggling a checkbox writes isAccepted
 * straight onto the requirement object that was passed in and then calls the listener, so the
 * caller reads acceptance from its own list. Tapping the link goes through openPolicyLink, which
 * either navigates to the PDF loading fragment or shows a PolicyDialog. The checkbox tint is
 * resolved once, in init, before any view is built.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import androidx.core.os.bundleOf
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R
import o.ErrorReporter
import androidx.fragment.app.FragmentActivity as HostActivity
import androidx.core.content.ContextCompat as PermissionHelper
import o.TemplateRenderer as Values

/**
 * activity supplies the context for every view, the fragment manager for the dialog and, when it
 * is a PrireRoActivity, the navigation controller.
 */
class PrireRoPolicyCreator(val activity: HostActivity, private val checkBoxListener: PrireRoPolicyCheckBoxListener) {

    private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP = 12f
    private val PRIRERO_POLICY_LINK_COLOR = "#000000"
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP = 5

    private val themeHelper = ThemeHelper.getInstance()
    /**
     * Outer margins of the whole list; nothing in this class changes them from 0, so
     * createPolicyLayout adds no margin.
     */
    private var PRIRERO_POLICY_LEFT_MARGIN_DP = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP = 0
    private var PRIRERO_POLICY_TOP_MARGIN_DP = 0
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP = 0
    /**
     * Starts as the resource colour; if the theme lookup in initCheckBoxColor throws, this value
     * stays in place.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    init {
        initCheckBoxColor()
    }

    /**
     * Reads activationScreens.button.background_color as text and hands parseColorOr the resource
     * colour as its fallback; any exception is reported and swallowed rather than failing
     * construction.
     */
    private fun initCheckBoxColor() {
        try {
            val config = ThemeHelper.getInstance().theme.activationScreens
            val defaultColorHex = config.path("button").path("background_color").asText()
            checkBoxColor = themeHelper.parseColorOr(defaultColorHex, defaultCheckBoxColor())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Looks up a colour resource through ContextCompat, using the activity as context.
     */
    private fun defaultCheckBoxColor(): Int {
        // color resource id
        return PermissionHelper.getColor(activity, 2131099683)
    }

    /**
     * Each checkbox is created before its text so createPolicyText can toggle it from a tap on the
     * text. An empty list returns an empty vertical layout.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val policyLayout = createPolicyLayout()
        legalRequirements.forEachIndexed { it, legalRequirement ->
            val isLastRow = it == legalRequirements.size - 1
            val rowLayout = createPolicyRowLayout(isLastRow)
            val checkbox = createPolicyCheckbox(legalRequirement, checkBoxColor)
            rowLayout.addView(checkbox)
            rowLayout.addView(createPolicyText(legalRequirement, checkbox))
            policyLayout.addView(rowLayout)
        }
        return policyLayout
    }

    private fun createPolicyLayout(): LinearLayout {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.id = R.id.spp_main_layout
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // dp values become px through the system display density, e.g. 5 dp at density 2.75 gives
        // 13.75, truncated to 13 px.
        layoutParams.setMargins(
            (PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
        )
        layout.layoutParams = layoutParams
        return layout
    }

    private fun createPolicyRowLayout(isLastRow: Boolean): LinearLayout {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The last row ends with 16 dp below it instead of 5 dp; at density 2 that is 32 px
        // against 10 px.
        if (isLastRow) {
            layoutParams.setMargins(
                0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0, (16 * Resources.getSystem().displayMetrics.density).toInt()
            )
        } else {
            layoutParams.setMargins(
                0, (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0, (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        layout.layoutParams = layoutParams
        return layout
    }

    private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?): CheckBox {
        val checkBox = CheckBox(activity)
        checkBox.id = R.id.spp_checkbox
        // The tint covers the disabled, unchecked and checked states, see privacyCheckboxColor.
        checkBox.buttonTintList = privacyCheckboxColor(checkBoxColor)
        checkBox.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        checkBox.gravity = Gravity.CENTER_VERTICAL
        // This listener also fires when the text's click handler flips isChecked, so both paths
        // update isAccepted before notifying.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            legalRequirement.isAccepted = isChecked
            checkBoxListener.onPolicyCheckBoxClicked()
        }
        return checkBox
    }

    /**
     * With a colour, all three states use it; with null, disabled and unchecked use the border
     * colour and checked uses the filled colour.
     */
    private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),  // Disabled
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),  // Unselected
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)  // Selected
            ), checkBoxColor?.let { intArrayOf(it, it, it) } ?: intArrayOf(Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR), Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR))
        )
    }

    private fun createPolicyText(legalRequirement: LegalRequirement, checkBox: CheckBox): TextView {
        val textView = TextView(activity)
        textView.id = R.id.spp_text_view
        // 5 dp of horizontal padding separates the text from its checkbox; vertical padding is 0.
        textView.setPadding(
            (5 * Resources.getSystem().displayMetrics.density).toInt(), (0 * Resources.getSystem().displayMetrics.density).toInt(),
            (5 * Resources.getSystem().displayMetrics.density).toInt(), 0
        )
        textView.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        textView.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        textView.textSize = PRIRERO_POLICY_TEXT_SIZE_SP
        val templateText = legalRequirement.label.preventMustacheTemplateHtmlEncoding()
        val text = templateText.fillTemplateWithLinkValue(legalRequirement.linkLabel)
        textView.text = text
        // Screen readers get the same rendered text, without the span.
        textView.contentDescription = text
        val textViewLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textViewLayoutParams.gravity = Gravity.FILL
        textView.layoutParams = textViewLayoutParams
        textView.isClickable = true
        textView.setOnClickListener {
            // Toggles only while the text has no selection, both ends being -1; flipping isChecked
            // runs the checkbox listener, so a tap on the text acts like a tap on the box.
            if (textView.selectionStart == -1 && textView.selectionEnd == -1) checkBox.isChecked = !checkBox.isChecked
        }
        // LinkMovementMethod routes touches on a ClickableSpan to its onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.makeTextClickable(legalRequirement)
        return textView
    }

    /**
     * In Mustache syntax triple braces insert a value without HTML escaping, so characters in
     * linkLabel are shown as written.
     */
    private fun String.preventMustacheTemplateHtmlEncoding() = replace("{{link}}", "{{{link}}}")

    private fun String.fillTemplateWithLinkValue(linkLabel: String): String {
        val variables = HashMap<String, String>()
        variables["link"] = linkLabel
        // If render returns null, the unrendered template, braces included, is shown.
        return Values.render(this, RenderValues(variables)) ?: this
    }

    private fun TextView.makeTextClickable(legalRequirement: LegalRequirement) {
        val clickSpan = object : PolicyClickableSpan() {
            override fun onClick(widget: View) {
                openPolicyLink(legalRequirement)
            }
        }
        // The span is placed over linkLabel in the already rendered text, so it only matches when
        // rendering inserted the label unchanged.
        makeLinkEventually(legalRequirement.linkLabel, clickSpan)
    }

    private fun TextView.makeLinkEventually(link: String, span: ClickableSpan) {
        val spannableString = SpannableString(text)
        val startIndexOfLink = text.toString().indexOf(link)
        // When the label is absent the text stays plain and is not replaced.
        if (startIndexOfLink == -1) return
        spannableString.setSpan(span, startIndexOfLink, startIndexOfLink + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the span attached so LinkMovementMethod can find it.
        setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Reached from the span's onClick; the requirement's id, link and text go into the PDFDocument
     * for the PDF branch.
     */
    fun openPolicyLink(legalRequirement: LegalRequirement) {
        val link = legalRequirement.link
        // A link ending in ".pdf" opens in the PDF loading fragment, which only happens when the
        // host is a PrireRoActivity; otherwise nothing opens. Any other link, including null, goes
        // to the policy dialog.
        if (link != null && link.endsWith(".pdf")) {
            (activity as? PrireRoActivity)?.let { androidx.navigation.Navigation.findNavController(it, R.id.nav_host_fragment) }?.navigate(
                R.id.fragment_pdf_loading,
                bundleOf(
                    "nav_doc" to null, "pdf_document" to PDFDocument(
                        legalRequirement.id,
                        link,
                        legalRequirement.text,
                        false
                    )
                ),
                null,
                null
            )
        } else {
            openPolicyDialog(legalRequirement.linkLabel, legalRequirement.text, legalRequirement.link)
        }
    }

    /**
     * Arguments travel in a Bundle under fixed keys, and the dialog is shown with the tag
     * policy_dialog on the activity's fragment manager.
     */
    private fun openPolicyDialog(title: String, text: String, url: String) {
        val fragment = PolicyDialog()
        val bundle = Bundle()
        bundle.putString("title_policy_arg", title)
        bundle.putString("text_policy_arg", text)
        bundle.putString("url_policy_arg", url)
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "policy_dialog")
    }

    /**
     * Called after isAccepted has been updated, so the implementation already sees the new state.
     */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked()
    }
}
