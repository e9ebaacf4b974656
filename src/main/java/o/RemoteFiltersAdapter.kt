/*
 * Backs an expandable list with two lists of filter entries: groups sets the rows and their order,
 * and children only marks which values are checked and whether a group shows its clear label. Both
 * lists and both callbacks are public vars set by the caller, and the adapter never changes them,
 * so a check mark only changes once the caller updates children and the rows are rebound.
 */
package o

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import com.prirero.android.databinding.FilterExpandableListRowBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The remote filters as an expandable list: one group per filter, one checkable row per value.
 * A value row is checked when [children] holds it for its filter; a tap on it reports
 * [onChildToggled], a tap on a group's clear label reports [onGroupClicked].
 */
class RemoteFiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Matched to groups by key, not position; a group missing here counts as having nothing
     * chosen.
     */
    var children: List<Map.Entry<String, List<String>>> = emptyList()
    var onGroupClicked: ((String) -> Unit)? = null
    var onChildToggled: ((String, String) -> Unit)? = null

    /**
     * The first entry with a matching key wins, so later duplicates are ignored; no match gives an
     * empty list.
     */
    private fun chosen(group: String): List<String> = children.firstOrNull { it.key == group }?.value.orEmpty()

    override fun getGroupCount() = groups.size

    /**
     * A group entry "Type" to ["Talk", "Workshop"] yields two child rows.
     */
    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].value.size

    override fun getGroup(groupPosition: Int): String = groups[groupPosition].key

    override fun getChild(groupPosition: Int, childPosition: Int): String = groups[groupPosition].value[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids only differ within a group: every group's first value gets 0.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled row is bound again instead of a new one being inflated.
        val binding = convertView?.let(FilterExpandableListRowBinding::bind)
            ?: FilterExpandableListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val group = getGroup(groupPosition)
        binding.headerLabel.text = group
        binding.labelClear.text = Localizer.translate("filters.clear_all")
        // The clear label shows only while the group has at least one chosen value.
        binding.labelClear.visibility = if (chosen(group).isEmpty()) View.GONE else View.VISIBLE
        // The listener is set on every bind, so a recycled row reports its current group.
        binding.labelClear.setOnClickListener { onGroupClicked?.invoke(group) }
        // Turns the arrow 180 degrees on an expanded group.
        binding.textIcon.rotation = if (isExpanded) 180f else 0f
        // The default appearance keeps the layout's colours; other appearances use Foreground1 and
        // Primary, with white passed as the fallback.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            binding.headerLabel.setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1, Color.WHITE))
            binding.labelClear.setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Primary, Color.WHITE))
        }
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // A convertView that is not a CheckedTextView is dropped, and the platform's
        // multiple-choice row is inflated in its place.
        val view = convertView as? CheckedTextView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        val group = getGroup(groupPosition)
        val child = getChild(groupPosition, childPosition)
        view.text = child
        // With children holding "Type" to ["Talk"], the "Talk" row is checked and "Workshop" is
        // not.
        view.isChecked = child in chosen(group)
        // Only reports the group and value; the mark itself follows children on the next bind.
        view.setOnClickListener { onChildToggled?.invoke(group, child) }
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.setTextColor(contrastModeHelper.colorOf(ContrastModeColor.Foreground1, Color.WHITE))
        }
        return view
    }
}
