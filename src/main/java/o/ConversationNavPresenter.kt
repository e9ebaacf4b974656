/*
 * Presents a conversation screen: it finds the message list and reply field in the given view,
 * lets the caller install the message adapter and reply listener, and themes both. setupReplyField
 * sets the hint and contrast mode and adds a watcher that enables the reply field only while it
 * has text, then themes the screen. takeText hands out the typed reply and clears the field, and
 * onError logs a send failure and shows a dialog.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.vattenfall.prirero.R
import o.Logger as ErrorLogger

class ConversationNavPresenter(
    fragment: ConversationNavFragment,
    doc: MessageNavDoc,
    v: View
) : BaseNavView<MessageNavDoc, ConversationNavFragment>(fragment, doc, v) {

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper
    val views = ConversationViews(v)

    override fun getViewHolder(): NavViewHolder = views
    @JvmField
    var adapter: ConversationAdapter? = null

    /**
     * Runs during construction, so the document's data-source parameters hold version 3 from the
     * moment the presenter exists.
     */
    init {
        this.doc.dataSource.params["version"] = 3
    }

    inner class ConversationViews(v: View) : NavViewHolder(v) {
        @JvmField
        val list: RecyclerView = v.findViewById(R.id.list)!!

        init {
            v.findViewById<View>(com.pspdfkit.R.id.image)
        }

        @JvmField
        val replyInput: ActionEditText = v.findViewById(R.id.action_edit_text)!!

        /**
         * stackFromEnd anchors the list's content to its bottom edge, so a short conversation sits
         * at the bottom of the list rather than the top.
         */
        init {
            val layoutManager = LinearLayoutManager(v.context)
            layoutManager.stackFromEnd = true
            list.layoutManager = layoutManager
        }
    }

    fun setupReplyField() {
        views.replyInput.setHint(Localizer.translate("wv.mail.write_a_reply"))
        views.replyInput.applyContrastMode(contrastModeHelper)

        views.replyInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Fires on every edit, and an empty field disables the reply input, so the enabled
            // state follows the text only after the first change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                views.replyInput.isEnabled = s.isNotEmpty()
            }
        })

        applyTheme()
    }

    fun takeText(): String {
        // The text is read before the field is cleared, so the caller gets what was typed.
        val text = views.replyInput.editText.text.toString()
        views.replyInput.setText("")
        return text
    }

    fun onError(e: Throwable) {
        ErrorLogger.log(e)
        DialogLauncher.launch(fragment.childFragmentManager, 1282, "conversation_nav.send_message_failed", null, null)
    }

    fun setAdapter(adapter: ConversationAdapter) {
        this.adapter = adapter
        views.list.adapter = adapter
    }

    /**
     * Only positive positions scroll, so scrollTo(0) and negative positions leave the list where
     * it is.
     */
    fun scrollTo(position: Int) {
        if (position > 0) {
            views.list.smoothScrollToPosition(position)
        }
    }

    override fun applyTheme() {
        super.applyTheme()
        themeToolbar()

        val navigation = ThemeHelper.getInstance().currentTheme().getNav(doc)

        Themer.applyView(views.replyInput, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyRecyclerView("list", views.list, navigation, ContrastModeColor.Background3)
    }

    fun setListener(listener: ActionEditText.Listener) {
        views.replyInput.setListener(listener)
    }
}
