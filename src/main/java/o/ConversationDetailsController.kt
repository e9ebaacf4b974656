package o

import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.lifecycle.coroutineScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.vattenfall.prirero.R

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.Logger as AppLogger
import util.ImageLoader

class ConversationDetailsController(
    frg: ConversationDetailsNavFragment,
    navDoc: MessageNavDoc,
    view: View
) : NavViewController<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {
    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
    private var participants = mutableMapOf<String, MessageNavDoc.ParticipantDetails>()
    private val currentPid: String = ServiceLocator.eventRepository().event.pid
    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    private lateinit var watcher: TextWatcher
    var searchJob: Job? = null
    var lastQuery: String? = null

    override val holder: Holder = Holder(view)

    fun interface EditStateListener {
        fun onEditStateChanged(active: Boolean)
    }

    var editStateListener: EditStateListener? = null

    init {
        setupViews()
    }

    fun setupViews() {
        holder.renameField.setHint(translations.translate("conversation_nav.details.rename_hint"))
        holder.renameField.contentDescription = getHostFragment().getString(
            R.string.unified_search_a11y_search_field
        )
        holder.renameField.setText(navDoc!!.chatName)
        holder.renameField.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onEditStart() {
                ServiceLocator.idlingResource()
                editStateListener?.onEditStateChanged(true)
                // The decrement runs right after the listener call, so the edit-state callback is
                // expected to do its work synchronously.
                ServiceLocator.idlingResource().decrement()
            }

            override fun onEditEnd() {
                editStateListener?.onEditStateChanged(false)
            }
        })

        val context = getNavFragment().requireContext()
        val itemLayout = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.list_item_spinner_dark
        } else {
            R.layout.list_item_spinner
        }
        // The dark item layout is chosen only for the Dark appearance; every other appearance uses
        // the default spinner item.
        recipientAdapter = ArrayAdapter(context, itemLayout, com.pspdfkit.R.id.text)

        // Without a maxUsers value the limit falls back to 20; once participants reach that count
        // the search field is hidden, so no more can be added from here.
        val maxUsers = navDoc.maxUsers ?: 20
        ViewUtils.setVisible(holder.searchField, participants.size < maxUsers)
        // A threshold of 1 shows suggestions after a single typed character.
        holder.searchField.setThreshold(1)
        holder.searchField.setAdapter(recipientAdapter)
        holder.searchField.setHint(translations.translate("conversation_nav.details.add_participants"))
        holder.searchField.setDropDownAnchor(holder.searchField.id)
        holder.searchField.setOnItemClickListener { parent, _, position, _ ->
            val recipient = parent.getItemAtPosition(position)!! as Recipient
            val id: String = recipient.id
            // The item id is sent as a one-element list, the same shape kick_participant uses, so
            // the script receives a list in both cases.
            sendCommand("add_participant", ArrayList(setOf(id)))
            // Clearing the text lets the same field be reused for the next participant.
            holder.searchField.setText("")
        }

        // Searches fire at most once per second of typing pause; empty queries are ignored, and
        // each new query cancels the previous search job.
        watcher = ViewUtils.addDebouncedTextWatcher(
            holder.searchField.editText,
            1000L
        ) { query ->
            if (!TextUtils.isEmpty(query)) {
                searchJob?.cancel()
                // A query that still contains the previous one needs no new search
                val isNewQuery = lastQuery?.let { !query.contains(it) } ?: true
                if (isNewQuery) {
                    // Cleared before launching so a cancelled search cannot leave a stale prefix
                    // that would suppress the next search.
                    lastQuery = null
                    searchJob = getNavFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        lastQuery = query
                    }
                }
            }
        }

        holder.leaveButton.setText(translations.translate("conversation_nav.details.leave_group"))
        holder.leaveButton.setOnClickListener {
            ServiceLocator.idlingResource()
            MaterialAlertDialogBuilder(getHostFragment().requireContext())
                .setTitle(translations.translate("conversation_nav.leaving_alert.title"))
                .setMessage(translations.translate("conversation_nav.leaving_alert.message"))
                .setNegativeButton(translations.translate("general.dismiss"), null)
                .setPositiveButton(translations.translate("conversation_nav.details.leave")) { _, _ ->
                    sendCommand("leave_conversation", currentPid)
                }
                .create().show()
            // Decremented once the dialog is shown, not when the user answers it.
            ServiceLocator.idlingResource().decrement()
        }

        holder.membersLabel.text = translations.translate("conversation_nav.details.members")

        // setupViews runs again after each details load, so rows are removed first to avoid
        // duplicating participants.
        holder.participantsContainer.removeAllViews()
        holder.membersCount.text = participants.size.toString()
        participants.forEach { (pid, profile) ->
            val name: String = profile.fullName
            val participantRow =
                ParticipantRow(holder.containerView.context).apply {
                    // Row text colours are overridden only outside the Default appearance,
                    // matching the header colours set at the end of this method.
                    if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                        nameView.setTextColor(
                            contrastHelper.resolveColor(
                                ContrastModeColor.Foreground1
                            )
                        )
                        descriptionView.setTextColor(
                            contrastHelper.resolveColor(
                                ContrastModeColor.Foreground2
                            )
                        )
                    }
                    setName(name)
                    if (!TextUtils.isEmpty(profile.description)) {
                        setDescription(profile.description)
                    }
                    setOnClickListener { sendCommand("view_profile", pid) }
                    avatar.setImageDrawable(
                        participants[pid]?.let { profile ->
                            LetterAvatarDrawable.builder()
                                .buildRound(profile.fullName.substring(0, 1), AvatarColorGenerator.DEFAULT.colorFor(pid))
                        }
                    )
                    // The letter avatar stays as a placeholder until the image loads into the same
                    // view.
                    ImageLoader.load(
                        participants[pid]!!.imageUrl,
                        avatar
                    )
                    setDividerVisibility(true)
                    // The kick menu is offered only when the current user is an admin, and never
                    // on the user's own row; pids are compared ignoring case.
                    if (navDoc.adminPidList.contains(currentPid) && !pid.equals(currentPid, true)) {
                        PopupMenu(holder.containerView.context, anchorTarget).apply {
                            menu.add(
                                0,
                                1,
                                0, translations.translate("conversation_nav.details.kick_participant")
                            )
                            setOnMenuItemClickListener { item ->
                                if (item.itemId == 1) {
                                    MaterialAlertDialogBuilder(
                                        getHostFragment().requireContext()
                                    )
                                        .setMessage(
                                            translations.translate("conversation_nav.kick_participant_alert.message")
                                                .replace("{0}", name)
                                        )
                                        .setNegativeButton(
                                            translations.translate("general.dismiss"),
                                            null
                                        )
                                        .setPositiveButton(translations.translate("conversation_nav.details.remove")) { _, _ ->
                                            sendCommand("kick_participant", ArrayList(setOf(pid)))
                                        }.create().show()
                                    true
                                } else false
                            }
                            setOverflowMenu(this)
                        }
                    }
                }
            holder.participantsContainer.addView(participantRow)
        }
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) with(holder) {
            renameField.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground1))
            renameField.setHintColor(contrastHelper.resolveColor(ContrastModeColor.Foreground2))
            membersLabel.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground2))
            membersCount.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground2))
            searchField.setTextColor(contrastHelper.resolveColor(ContrastModeColor.Foreground2))
        }
    }

    /**
     * Participants are refilled from the loader on every emission, rebuilding the views each time;
     * load errors are swallowed, so the list stays empty.
     */
    fun clearParticipants() {
        participants.clear()
        getNavFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navDoc?.details?.sourceLoader?.load<MessageNavDoc.ConversationDetails>()
                ?.catch { }
                ?.collect { details ->
                    participants.putAll(details.participants)
                    // Rebuilding here also re-evaluates the search field visibility against the
                    // new participant count.
                    setupViews()
                }
        }
    }

    private fun sendCommand(command: String, param: Any) {
        executeParticipantAction(
            navDoc!!.getActions().getParticipantInteractions(),
            command, param
        )
    }

    /**
     * Builds the script parameters with conversation_id and the action key; these are merged after
     * info.params, so they override entries with the same names.
     */
    fun executeParticipantAction(info: AppScriptInfo, key: String, value: Any) {
        ServiceLocator.idlingResource()
        val params = HashMap<String, Any>()
        val conversationId: String = (getNavFragment()!! as ConversationDetailsNavFragment).conversationId
        params["conversation_id"] = conversationId
        params[key] = value
        try {
            val scriptParams = HashMap<String, Any>()
            if (info.params != null) {
                scriptParams.putAll(info.params ?: emptyMap())
            }
            scriptParams.putAll(params)
            ServiceLocator.appScriptsExecutor().executeAppScript(info.path, scriptParams)
        } catch (e: IOException) {
            AppLogger.logException(e)
        } finally {
            // Decremented in finally so the idling counter is released even when the script
            // throws.
            ServiceLocator.idlingResource().decrement()
        }
    }

    /**
     * Listeners are detached so the views do not keep this controller alive after destruction.
     */
    override fun onDestroy() {
        holder.leaveButton.setOnClickListener(null)
        holder.searchField.setOnClickListener(null)
        holder.searchField.editText.removeTextChangedListener(watcher)
        super.onDestroy()
    }

    inner class Holder(view: View) : NavViewController.ViewHolder(view) {
        val renameField: PrireRoEditText = view.findViewById(R.id.rename)
        val searchField: PrireRoEditText = view.findViewById(R.id.addParticipant)
        val leaveButton: ActionButton = view.findViewById(R.id.leave)
        val membersLabel: TextView = view.findViewById(R.id.membersLabel)
        val membersCount: TextView = view.findViewById(R.id.membersCount)
        val participantsContainer: LinearLayout = view.findViewById(R.id.participantsContainer)
    }
}
