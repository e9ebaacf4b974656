/*
 * Lets RecyclerView's list diffing match agenda rows by id, then use full equality to decide
 * whether a matched row must be rebound.
 */
package com.prirero.android.fragments.agenda

import androidx.recyclerview.widget.DiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo

class BaseAgendaRowInfoDiffUtil :
    DiffUtil.ItemCallback<BaseAgendaRowInfo>() {
    override fun areItemsTheSame(oldItem: BaseAgendaRowInfo, newItem: BaseAgendaRowInfo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: BaseAgendaRowInfo,
        newItem: BaseAgendaRowInfo
    ): Boolean {
        return oldItem == newItem
    }
}
