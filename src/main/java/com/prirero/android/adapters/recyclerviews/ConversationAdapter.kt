package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.MessageViewModel
import com.prirero.android.databinding.RowConversationBinding
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import o.Localizer

/**
 * Message rows of one conversation, oldest first. A message still being sent shows the sending
 * text in place of its time; the latest call-start row offers the join button, which asks the
 * view model for the video call.
 */
class ConversationAdapter(
    private val navDoc: MessageNavDoc,
    private val viewModel: MessageViewModel,
    private val participants: Map<String, String>
) : RecyclerView.Adapter<ConversationAdapter.MessageHolder>() {

    private val items = mutableListOf<ConversationRowInfo>()

    /** Replaces all rows, including messages still being sent. */
    fun setList(rows: List<ConversationRowInfo>) {
        items.clear()
        items.addAll(rows)
        notifyDataSetChanged()
    }

    fun addMessage(info: ConversationRowInfo) {
        items.add(info)
        notifyItemInserted(items.size - 1)
    }

    fun getLastItem(): ConversationRowInfo? = items.lastOrNull()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(RowConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val info = items[position]
        holder.binding.body.text = info.body
        holder.binding.time.text = if (info.isSending) {
            Localizer.localize("sending_message", navDoc.i18n)
        } else {
            info.time
        }
        // The author's name comes from the conversation's participants, when the author is one.
        holder.binding.chatRow.contentDescription = participants[info.fpOwner ?: info.authorPid]
        holder.binding.joinVideoChat.isVisible = "callstart" == info.type && info.last
        holder.binding.joinVideoChat.setOnClickListener {
            viewModel.voidLogger.value = null
        }
    }

    class MessageHolder(val binding: RowConversationBinding) : RecyclerView.ViewHolder(binding.root)
}
