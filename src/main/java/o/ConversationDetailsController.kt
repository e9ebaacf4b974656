/*
 * Drives the conversation details screen by filling a prebuilt layout with a rename field, a
 * participant search, a leave button and one row per participant, and turns user actions into
 * app-script calls. Each add, leave, kick and view-profile action goes through sendCommand into
 * executeParticipantAction, which merges the script's own params with the conversation id and one
 * action key. The participants map is the shared state: setupViews reads it to build rows and to
 * decide whether the search field shows, while clearParticipants empties it and reloads details
 * from the document's source loader. Typing in the search field is debounced before a search
 * coroutine runs in the view lifecycle scope.
 */
package o

import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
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

/**
 * Construction runs setupViews at once, so the fragment must already have a context when this is
 * built.
 */
class ConversationDetailsController(
    frg: ConversationDetailsNavFragment,
    navDoc: MessageNavDoc,
    view: View
) : BaseNavView<MessageNavDoc, ConversationDetailsNavFragment>(frg, navDoc, view) {
    private val contrastHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper
    /**
     * Keyed by participant pid. It is empty at construction, so the setupViews call from init
     * shows a count of 0 and no rows until the map is filled.
     */
    internal var participants = mutableMapOf<String, MessageNavDoc.ParticipantDetails>()
    /**
     * Read once at construction. It decides admin rights, keeps the kick menu off the user's own
     * row, and is the value sent with leave_conversation.
     */
    private val currentPid: String = ServiceLocator.repository.event.pid
    private var recipientAdapter: ArrayAdapter<Recipient>? = null
    private lateinit var watcher: TextWatcher
    /**
     * lastQuery holds the query whose search last finished. It is null while a search runs, so any
     * text typed then starts a fresh search.
     */
    var searchJob: Job? = null
    var lastQuery: String? = null

    /**
     * Declared above the init block on purpose: Kotlin initializes in textual order, and
     * setupViews reads holder, so declaring it after init would leave it null there.
     */
    val holder: Holder = Holder(view)
    private val translations = Localizer

    override fun getViewHolder(): Holder = holder

    /**
     * Called with true when the rename field reports a modification and with false when it reports
     * the text back to unchanged.
     */
    fun interface EditStateListener {
        fun onEditStateChanged(active: Boolean)
    }

    var editStateListener: EditStateListener? = null

    val navDoc: MessageNavDoc? get() = doc

    /** Participants of the conversation by id; the search offers no one of them. */
    fun existingRecipients(): Map<String, MessageNavDoc.ParticipantDetails> = participants

    fun listAdapter(): ArrayAdapter<Recipient>? = recipientAdapter

    fun binding(): Holder = holder

    /** A search answered: its suggestions replace the earlier ones. */
    fun onParticipantsLoaded(searchTerm: String?, found: List<Map<String, Any?>>) {
        recipientAdapter?.clear()
    }

    /**
     * Runs after every property declared above it, because setupViews uses holder, contrastHelper,
     * participants and translations.
     */
    init {
        setupViews()
    }

    fun setupViews() {
        holder.renameField.setHint(translations.translate("conversation_nav.details.rename_hint"))
        holder.renameField.contentDescription = getFragment().getString(
            R.string.unified_search_a11y_search_field
        )
        holder.renameField.setText(doc!!.chatName)
        holder.renameField.setTextStateListener(object : PrireRoEditText.TextStateListener {
            override fun onModified() {
                ServiceLocator.appScriptsExecutor.espressoIdlingResource.increment()
                editStateListener?.onEditStateChanged(true)
                ServiceLocator.appScriptsExecutor.espressoIdlingResource.decrement()
            }

            override fun onUnchanged() {
                editStateListener?.onEditStateChanged(false)
            }
        })

        val context = getFragment().requireContext()
        // The dark list-item layout is chosen only for the Dark appearance; every other appearance
        // uses the normal one.
        val itemLayout = if (contrastHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.list_item_spinner_dark
        } else {
            R.layout.list_item_spinner
        }
        recipientAdapter = ArrayAdapter(context, itemLayout, com.pspdfkit.R.id.text)

        // Without a maxUsers value the limit is 20. With 20 participants and no limit the search
        // field is hidden; with 19 it shows.
        val maxUsers = doc.maxUsers ?: 20
        holder.searchField.isVisible = participants.size < maxUsers
        // Suggestions may appear after a single typed character.
        holder.searchField.setThreshold(1)
        holder.searchField.setAdapter(recipientAdapter)
        holder.searchField.setHint(translations.translate("conversation_nav.details.add_participants"))
        holder.searchField.setDropDownAnchor(holder.searchField.id)
        // Picking a suggestion sends that one recipient id as a one-element list, then empties the
        // field for the next search.
        holder.searchField.setOnItemClickListener { parent, _, position, _ ->
            val recipient = parent.getItemAtPosition(position)!! as Recipient
            val id: String = recipient.id
            sendCommand("add_participant", ArrayList(setOf(id)))
            holder.searchField.setText("")
        }

        // The search waits until the text has been still for 1000 ms, and empty text never
        // searches.
        watcher = addDebouncedTextWatcher(
            holder.searchField.editText,
            1000L
        ) { query ->
            if (!TextUtils.isEmpty(query)) {
                // Any running search is cancelled on each settled query.
                searchJob?.cancel()
                // A query that still contains the previous one needs no new search
                val isNewQuery = lastQuery?.let { !query.contains(it) } ?: true
                if (isNewQuery) {
                    lastQuery = null
                    // The job lives in the view lifecycle scope, so it ends with the view.
                    // lastQuery is set only after the search call returns, which means a cancelled
                    // search never records its query.
                    searchJob = getFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        ParticipantSearchSuspend(query)
                        lastQuery = query
                    }
                }
            }
        }

        holder.leaveButton.setText(translations.translate("conversation_nav.details.leave_group"))
        holder.leaveButton.setOnClickListener {
            // The idling-resource increment and decrement bracket the dialog creation so UI tests
            // wait for it.
            ServiceLocator.appScriptsExecutor.espressoIdlingResource.increment()
            // The leave command is sent only from the positive button; dismissing the dialog does
            // nothing.
            MaterialAlertDialogBuilder(getFragment().requireContext())
                .setTitle(translations.translate("conversation_nav.leaving_alert.title"))
                .setMessage(translations.translate("conversation_nav.leaving_alert.message"))
                .setNegativeButton(translations.translate("general.dismiss"), null)
                .setPositiveButton(translations.translate("conversation_nav.details.leave")) { _, _ ->
                    sendCommand("leave_conversation", currentPid)
                }
                .create().show()
            ServiceLocator.appScriptsExecutor.espressoIdlingResource.decrement()
        }

        holder.membersLabel.text = translations.translate("conversation_nav.details.members")

        // Clearing first keeps repeated setupViews calls from stacking duplicate rows.
        holder.participantsContainer.removeAllViews()
        holder.membersCount.text = participants.size.toString()
        participants.forEach { (pid, profile) ->
            val name: String = profile.fullName
            val participantRow =
                ParticipantRow(holder.rootView.context).apply {
                    // Contrast colors override the row defaults only in non-Default appearances.
                    if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                        nameView.setTextColor(
                            contrastHelper.colorOf(
                                ContrastModeColor.Foreground1
                            )
                        )
                        descriptionView.setTextColor(
                            contrastHelper.colorOf(
                                ContrastModeColor.Foreground2
                            )
                        )
                    }
                    setName(name)
                    if (!TextUtils.isEmpty(profile.description)) {
                        setDescription(profile.description)
                    }
                    setOnClickListener { sendCommand("view_profile", pid) }
                    // A round letter avatar is set from the name's first letter, with a color
                    // derived from the pid, and then ImageLoader targets the same avatar view with
                    // the profile image URL.
                    avatar.setImageDrawable(
                        participants[pid]?.let { profile ->
                            LetterAvatarDrawable.builder()
                                .buildRound(profile.fullName.substring(0, 1), AvatarColorGenerator.DEFAULT.colorFor(pid))
                        }
                    )
                    ImageLoader.load(
                        participants[pid]!!.imageUrl,
                        avatar
                    )
                    setDividerVisibility(true)
                    // The kick menu exists only when the current user is an admin and the row is
                    // someone else; the pid comparison ignores case.
                    if (doc.adminPidList.contains(currentPid) && !pid.equals(currentPid, true)) {
                        PopupMenu(holder.rootView.context, anchorTarget).apply {
                            // Item id 1 is the id that the click listener below matches.
                            menu.add(
                                0,
                                1,
                                0, translations.translate("conversation_nav.details.kick_participant")
                            )
                            setOnMenuItemClickListener { item ->
                                if (item.itemId == 1) {
                                    // The "{0}" placeholder in the translated message is replaced
                                    // by the participant's name.
                                    MaterialAlertDialogBuilder(
                                        getFragment().requireContext()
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
                                    // Returning true marks the kick item as handled; any other
                                    // item id falls through as false.
                                    true
                                } else false
                            }
                            setOverflowMenu(this)
                        }
                    }
                }
            holder.participantsContainer.addView(participantRow)
        }
        // The same contrast overrides applied to rows are applied here to the screen's own fields.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) with(holder) {
            renameField.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground1))
            renameField.setHintColor(contrastHelper.colorOf(ContrastModeColor.Foreground2))
            membersLabel.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground2))
            membersCount.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground2))
            searchField.setTextColor(contrastHelper.colorOf(ContrastModeColor.Foreground2))
        }
    }

    /**
     * The map is emptied before the reload starts. A null doc, details or loader skips loading
     * entirely, and any error from the flow is dropped by the empty catch.
     */
    fun clearParticipants() {
        participants.clear()
        getFragment().viewLifecycleOwner.lifecycle.coroutineScope.launch {
            doc?.details?.sourceLoader?.load<MessageNavDoc.ConversationDetails>()
                ?.catch { }
                // Rebuilding the views also re-evaluates the search field visibility against the
                // new participant count.
                ?.collect(ParticipantCollector(this@ConversationDetailsController))
        }
    }

    /**
     * The doc must be non-null here. The param is a one-element list for add and kick, and a plain
     * pid string for leave and view_profile.
     */
    private fun sendCommand(command: String, param: Any) {
        executeParticipantAction(
            doc!!.getActions().getParticipantInteractions(),
            command, param
        )
    }

    /**
     * Builds the call from conversation_id plus the single key/value, layered over the script's
     * own params, then runs the script at info.path.
     */
    fun executeParticipantAction(info: AppScriptInfo, key: String, value: Any) {
        ServiceLocator.appScriptsExecutor.espressoIdlingResource.increment()
        val params = HashMap<String, Any>()
        val conversationId: String = getFragment().conversationId
        params["conversation_id"] = conversationId
        params[key] = value
        try {
            val scriptParams = HashMap<String, Any>()
            if (info.params != null) {
                scriptParams.putAll(info.params ?: emptyMap())
            }
            // These entries are added last, so they win on duplicate keys. For example, a script
            // param conversation_id "x" is replaced by the fragment's conversation id.
            scriptParams.putAll(params)
            ServiceLocator.appScriptsExecutor.executeAppScript(info.path, scriptParams)
        } catch (e: IOException) {
            AppLogger.logException(e)
        } finally {
            ServiceLocator.appScriptsExecutor.espressoIdlingResource.decrement()
        }
    }

    override fun onDestroy() {
        // Removing the watcher stops later text changes from scheduling searches after the view is
        // gone.
        holder.leaveButton.setOnClickListener(null)
        holder.searchField.setOnClickListener(null)
        holder.searchField.editText.removeTextChangedListener(watcher)
        super.onDestroy()
    }

    /**
     * Calls onQuery with the text once it has stayed unchanged for delayMillis; each change
     * restarts the wait.
     */
    private fun addDebouncedTextWatcher(editText: EditText, delayMillis: Long, onQuery: (String) -> Unit): TextWatcher {
        // The listener captures pending, so each change can remove the runnable it posted last.
        // For example, typing "a" at 0 ms and "ab" at 400 ms cancels the first, and onQuery("ab")
        // runs at 1400 ms.
        var pending: Runnable? = null
        val textWatcher = editText.doAfterTextChanged { text ->
            pending?.let { editText.removeCallbacks(it) }
            // A null Editable is treated as empty text.
            val query = text?.toString().orEmpty()
            pending = Runnable { onQuery(query) }.also { editText.postDelayed(it, delayMillis) }
        }
        return textWatcher
    }

    /**
     * Each lookup fails with an exception at construction if the layout lacks that id. Being an
     * inner class, it is tied to this controller instance.
     */
    inner class Holder(view: View) : BaseNavView.NavViewHolder(view) {
        val renameField: PrireRoEditText = view.findViewById(R.id.rename)!!
        val searchField: PrireRoEditText = view.findViewById(R.id.addParticipant)!!
        val leaveButton: Button = view.findViewById(R.id.leave)!!
        val membersLabel: TextView = view.findViewById(R.id.membersLabel)!!
        val membersCount: TextView = view.findViewById(R.id.membersCount)!!
        val participantsContainer: LinearLayout = view.findViewById(R.id.participantsContainer)!!
    }
}
