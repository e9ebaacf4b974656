/*
 * Builds a new-message screen with a recipients field that autocompletes from a server search and
 * a message field with a send button. onCreateView creates the RecipientPicker and adapter,
 * restores recipients and text from the nav doc, and applies contrast colors. It then routes
 * debounced recipient typing to performSearchOnServer and send clicks to the view model. subscribe
 * maps the view model's LiveData to showing errors, onMessageDispatching (input locked, indefinite
 * snackbar) and onMessageDispatched (form reset, then the onMessageSent script or navigating up).
 * Search results arrive as raw JSON bytes, are parsed into recipients and placed in an adapter
 * whose filter keeps every item.
 */
package com.prirero.android.fragments.conversation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.MainApplication
import o.Logger as ErrorLogger
import o.FocusClearListener
import o.KeyboardUtils
import common.KeyboardHelper
import o.ActionEditText
import o.RecipientPicker
import app.MessageViewModel
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import o.RecipientClickListener
import o.ServiceLocator
import o.textChanges
import java.io.IOException

open class NewMessageNavFragment : NavFragment<MessageNavDoc, RecipientPicker>() {
    /**
     * Created lazily on first access, which is in subscribe, so navDoc must already hold a
     * MessageNavDoc by then or the cast fails.
     */
    private val viewModel: MessageViewModel by viewModels { MessageViewModel.Factory(navDoc as MessageNavDoc) }
    /**
     * Holds the running search so that a newer search can cancel it before starting.
     */
    private var currentTask: Job? = null
    private var lastServerSearch: String? = null

    @JvmField
    var recipientAdapter: ArrayAdapter<Recipient>? = null

    /**
     * Reload requests are ignored on this screen.
     */
    override fun onReloadTriggered() {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_new_message)
        // navView must exist before any later step, since all of them reach the views through it.
        navView = RecipientPicker(this, navDoc, rootView)

        val context: Context = requireActivity()
        val rowId: Int
        // Only the Dark appearance gets the dark row layout; every other appearance, Default
        // included, uses the regular one.
        rowId = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Dark -> R.layout.autocomplete_row_dark
            else -> R.layout.autocomplete_row
        }
        recipientAdapter = RecipientAdapter(context, rowId)

        with(navView) {
            // The same adapter instance is stored on the picker and attached to the input, so
            // refilling it updates both.
            adapter = recipientAdapter
            views.recipientsInput.setAdapter(adapter)
            views.recipientsInput.contentDescription = getFragment().getString(R.string.recipients_input_description)
            views.recipientsInput.setHint(localize("to"))
            views.messageInput.setHint(localize("message_body_placeholder"))
            views.messageInput.setEditTextContentDescription(getFragment().getString(R.string.message_body_description))
            views.messageInput.setButtonContentDescription(getFragment().getString(R.string.message_send))
        }

        with(navView.views.recipientsInput) {
            setThreshold(1) //Update data as soon as 1 character is written.
            setOnItemClickListener(RecipientClickListener(navView))
            onFocusChangeListener = FocusClearListener(navView)
        }

        (navView.doc.recipients)?.let {
            for (recipientDict in it) {
                navView.addRecipient(Recipient(recipientDict, navView.doc.mustacheTemplates))
            }
        }

        navView.doc.message?.let {
            navView.views.messageInput.setText(it)
        }

        // Contrast colors are applied only when the appearance is not Default, so Default keeps
        // the layout's own styling.
        if (navView.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            Themer.applyViewBackground(
                    null,
                    navView.views.container,
                    NullNode.instance,
                    ContrastModeColor.Background3
            )

            navView.views.recipientsInput.setIconColor(
                    navView.contrastModeHelper.colorOf(
                            ContrastModeColor.Foreground1,
                            Color.WHITE))
            navView.views.recipientsInput.setTextColor(
                    navView.contrastModeHelper.colorOf(
                            ContrastModeColor.Foreground1,
                            Color.WHITE))

            navView.views.messageInput.applyContrastMode(navView.contrastModeHelper)
        }

        val fragment = this

        // debounce waits until typing pauses for SEARCH_DELAY_MILLIS, so typing "ann" quickly
        // yields one search for "ann" rather than three. The flow is collected in the view
        // lifecycle scope and stops when the view is destroyed.
        navView.views.recipientsInput.editText
                .textChanges()
                .debounce(SEARCH_DELAY_MILLIS)
                .filter { it != null }
                .onEach { performSearchOnServer(it?.toString()) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

        // The listener captures the fragment and is cleared in onDestroyView. Missing recipients
        // are checked before empty text, so only one toast shows per click.
        navView.views.messageInput.setListener(object : ActionEditText.Listener {
            override fun onSendClicked() {
                if (fragment.navView.recipients.isEmpty()) {
                    val msg = fragment.navView.translate("please_add_recipients")
                    Toast.makeText(
                            MainApplication.getInstance().applicationContext,
                            msg,
                            Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // TextUtils.isEmpty is true only for zero length, so a message of only spaces
                // passes and is sent.
                if (
                        TextUtils.isEmpty(
                                fragment
                                        .getNavView()!!
                                        .views
                                        .messageInput
                                        .editText
                                        .text
                                        .toString()
                        )
                ) {
                    val msg = fragment.navView.translate("no_message_text")
                    Toast.makeText(
                            MainApplication.getInstance().applicationContext,
                            msg,
                            Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // Sends the current text together with the id-to-name map from allParticipants.
                fragment.viewModel.sendMessage(
                        fragment
                                .navView
                                .views
                                .messageInput
                                .editText
                                .text
                                .toString(),
                        fragment.allParticipants)
            }
        })

        // Observers are attached only after the views are wired, because their handlers touch
        // navView.
        subscribe()

        return navView.getRootView()
    }

    override fun onResume() {
        super.onResume()
        // Puts the keyboard on the recipients field while no recipient is picked, suggestions
        // are loaded and no message is written, or while a search text is typed; otherwise on
        // the message field.
        with (navView) {
            // For example, with one recipient picked and an empty search text, both sides of the
            // or are false, so the keyboard goes to the message field.
            if ((
                        (recipients.isEmpty() &&
                        !views.recipientsInput.editText.getAdapter()
                                .isEmpty())
                                 &&
                        views.messageInput.editText.text.toString().isEmpty()) ||
                    (views.recipientsInput.editText.text.toString().isNotEmpty())) {
                KeyboardUtils.showKeyboard(getFragment().activity, views.recipientsInput)
            } else {
                KeyboardUtils.showKeyboard(getFragment().activity, views.messageInput)
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner and are removed when the view is destroyed, which
     * avoids updating dead views.
     */
    private fun subscribe() {
        viewModel.errorLogger.observe(viewLifecycleOwner) {
            navView.showError(it)
        }

        viewModel.messageLogger.observe(viewLifecycleOwner) {
            onMessageDispatching()
        }

        viewModel.resultLogger.observe(viewLifecycleOwner) {
            onMessageDispatched()
        }
    }

    /**
     * The local user is stored under the event's pid, named by senderName when it is non-empty and
     * by name otherwise. Recipients are added after it, so a recipient with the same id overwrites
     * the local entry, and with duplicate ids the last one wins.
     */
    val allParticipants: Map<String, String>
        get() {
            val nameMap = mutableMapOf<String, String>()
            val recipientUser = ServiceLocator.repository.event
            val localId = recipientUser.pid
            val recipient = Recipient(
                    ServiceLocator.repository.event.user,
                    navView.doc.mustacheTemplates)
            nameMap[localId] = if (!TextUtils.isEmpty(recipient.senderName)) {
                recipient.senderName
            } else {
                recipient.name
            }
            navView.recipients.forEach {
                nameMap[it.id] = it.name
            }
            return nameMap
        }

    /**
     * The recipients input stays disabled until onMessageDispatched enables it again.
     */
    fun onMessageDispatching() {
        KeyboardHelper.hideKeyboard(activity)
        val messageSendMsg = navView.translate("sending_message")
        navView.views.recipientsInput.setEnabled(false)
        navView.showSnackbar(messageSendMsg, Snackbar.LENGTH_INDEFINITE)
    }

    fun onMessageDispatched() {
        // Resets the form: message text, the recipients list, the search text and the views in the
        // recipients container are all cleared.
        getNavView()!!.views.messageInput.setText("")
        with(navView) {
            recipients.clear()
            views.recipientsInput.setText("")
            views.recipientsInput.setEnabled(true)
            views.recipientsInput.container.removeAllViews()
        }
        KeyboardUtils.showKeyboard(navView.getFragment().activity, navView.views.recipientsInput)
        val messageSentMsg = navView.translate("message_sent")
        navView.showSnackbar(messageSentMsg, Snackbar.LENGTH_SHORT)
        // With an onMessageSent action the fragment stays open and runs the script; an IOException
        // from it is only logged. Without the action the screen navigates up.
        if (navDoc!!.actions.onMessageSent != null) {
            val onMessageSent = navDoc!!.actions.onMessageSent
            try {
                ServiceLocator.appScriptsExecutor.executeAppScript(onMessageSent)
            } catch (e: IOException) {
                ErrorLogger.log(e)
            }
        } else {
            closeFragment()
        }
    }

    private fun closeFragment() {
        NavHostFragment.findNavController(this).navigateUp()
    }

    /**
     * Null-safe check for whether the token contains the last search string; for example, a last
     * search of "an" with token "ann" gives true, and if either is null it gives false.
     */
    fun isOldSearch(token: String?) =
            (token != null) && (lastServerSearch != null) && token!!.contains(lastServerSearch!!)

    fun performSearchOnServer(token: String?) {
        // Null or empty tokens return before the previous search is cancelled, so any search
        // already running continues.
        if (TextUtils.isEmpty(token)) {
            return
        }

        currentTask?.cancel()

        // Disabling the input blocks edits while the server query runs.
        navView.views.recipientsInput.setEnabled(false)

        currentTask = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // Each entry of the result is a byte array holding JSON text.
                val emails = ContactsCrud.startSearch(token!!)
                val concatResult = arrayListOf<AutocompleteItem.LabeledEmail>()
                if (emails != null) {
                    for (rawBytes in emails) {
                        // The String constructor decodes with the platform default charset.
                        val rawString = String(rawBytes!!)
                        val anotherEmailsList: MutableList<AutocompleteItem.LabeledEmail>?
                        when {
                            // A leading "[" is parsed as a list and a leading "{" as one item; any
                            // other text is skipped.
                            rawString.startsWith("[") ->
                                anotherEmailsList = ObjectMapperFactory.getMapper().readValue(
                                        rawString,
                                        object : TypeReference<MutableList<AutocompleteItem.LabeledEmail>>() {
                                        })
                            rawString.startsWith("{") ->
                                // A single result comes as one JSON object.
                                anotherEmailsList = mutableListOf(
                                        ObjectMapperFactory.getMapper().readValue(
                                                rawString,
                                                object : TypeReference<AutocompleteItem.LabeledEmail>() {
                                                }))
                            else ->
                                anotherEmailsList = null
                        }

                        anotherEmailsList?.let { concatResult += it }
                    }
                }

                // With no parsed items the adapter keeps the previous suggestions unchanged.
                if (concatResult.isNotEmpty()) {
                    // Adapter and dropdown updates must run on the main thread.
                    withContext(Dispatchers.Main) {
                        val recipients = concatResult.map {
                            Recipient(it, navView.doc.mustacheTemplates)
                        }
                        recipientAdapter?.clear()
                        recipientAdapter?.addAll(recipients)

                        navView.views.recipientsInput.setAdapter(recipientAdapter)
                        //Setting new contents to the Adapter won't automatically trigger a selection
                        //dropdown.
                        navView.views.recipientsInput.editText.showDropDown()
                    }
                }
            } catch (e: IOException) {
                ErrorLogger.log(e)
            }
            // Runs after both success and a logged IOException, so the input is usable again
            // either way.
            navView.views.recipientsInput.setEnabled(true)
        }
    }

    override fun onDestroyView() {
        // Dropping the listener stops the captured fragment from being held through the message
        // input once the view is gone.
        navView.views.messageInput.setListener(null)

        super.onDestroyView()
    }

    /**
     * Always returns the fixed "root" id from the companion.
     */
    val previousMessageId: String
        get() = PREVIOUS_OF_1ST_MESSAGE

    companion object {
        /**
         * One second of typing inactivity before a search is sent.
         */
        protected const val SEARCH_DELAY_MILLIS = 1000L

        // Id standing in for the message before the first one.
        private var PREVIOUS_OF_1ST_MESSAGE = "root"

        private val mApp = MainApplication.getInstance()
    }

    /**
     * Rows use the given layout and fill the text view with that id.
     */
    internal inner class RecipientAdapter(context: Context, layoutId: Int) :
            ArrayAdapter<Recipient>(context, layoutId,
                    com.pspdfkit.R.id.text) {
        // The server already matched the suggestions, so every item is kept.
        private val recipientFilter = object : Filter() {
            // Reports the adapter's current count and no values, so typing never narrows the list;
            // publishResults only tells the view to redraw.
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.count = this@RecipientAdapter.count
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                notifyDataSetChanged()
            }
        }

        override fun getFilter(): Filter {
            return recipientFilter
        }
    }
}
