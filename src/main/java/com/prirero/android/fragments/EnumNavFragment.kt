package com.prirero.android.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.R
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.databinding.FragmentEnumNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/**
 * Shows the headers and the elements of an enum nav doc as one row each; tapping a row runs the
 * element's tap events.
 */
class EnumNavFragment : NavFrg<EnumNavDoc>(R.layout.fragment_enum_nav) {

    private var _binding: FragmentEnumNavBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEnumNavBinding.bind(view)
        binding.content.orientation = LinearLayout.VERTICAL
        showRows()
    }

    override fun onReloadTriggered() {
        if (_binding != null) showRows()
    }

    private fun showRows() {
        val content = binding.content
        content.removeAllViews()
        val rows: List<RowNavDoc> = navDoc.headers + navDoc.elements
        for (row in rows) {
            val rowView = TextView(requireContext())
            rowView.text = trHelper.translateDefault(TemplateRenderer.render(row.title, RenderValues()))
            val padding = (resources.displayMetrics.density * 16).toInt()
            rowView.setPadding(padding, padding, padding, padding)
            Themer.applyTextView("title", rowView, navThemeDirectives, ContrastModeColor.Background1)
            rowView.setOnClickListener { dispatchTap(requireContext(), row, RenderValues()) }
            content.addView(rowView)
        }
        themeView()
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.scroller, navThemeDirectives, ContrastModeColor.Background1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/**
 * Sends each tap event of the doc, its target rendered with the row's values, to the activity as
 * a function url.
 */
internal fun dispatchTap(context: Context, doc: NavDoc, values: RenderValues) {
    for (event in doc.navEventSpecs) {
        if (event.type != NavEvent.NavEventType.Tap) continue
        val target = TemplateRenderer.render(event.target, values) ?: continue
        dispatchTarget(context, target)
    }
}

/**
 * Hands a function url to the activity, which runs it.
 */
internal fun dispatchTarget(context: Context, target: String) {
    val intent = Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
