/*
 * Shows a conversation's details screen, where a hidden toolbar save action renames the chat.
 * onCreateView wraps the nav doc and inflated layout in a ConversationDetailsController. The
 * controller's edit-state callback shows or hides the save item. That callback reads the lateinit
 * menu item, so setNavMenu must run before any edit-state change arrives. Saving copies the rename
 * field's text into the doc, runs the rename action, then dismisses the keyboard. View creation
 * and reloads both call clearParticipants on the controller.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import o.ConversationDetailsController
import common.KeyboardHelper
import o.ServiceLocator
import app.MainApplication

class ConversationDetailsNavFragment :
        BaseConversationNavFragment<MessageNavDoc, ConversationDetailsController>() {
    private lateinit var saveDetailsMenuItem: MenuItem

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }

    override fun setTitle() {
        super.setTitle(trHelper["conversation_nav.details.title"])
    }

    override fun setNavMenu() {
        // The item's plain title is never what the user sees, because a custom action view
        // replaces it below.
        saveDetailsMenuItem = toolbar!!.menu.add(Menu.NONE, 0, Menu.NONE, "Save")
        val inflater = LayoutInflater.from(context)
        val doneMenuItemView = inflater.inflate(R.layout.navigation_menu_item, null)
        val doneIcon = doneMenuItemView.findViewById<ImageView>(R.id.navIcon)!!

        val outValue = TypedValue()
        // Resolves the borderless ripple from the application theme so the custom view gives touch
        // feedback like a standard action.
        MainApplication.getInstance().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        doneMenuItemView.setBackgroundResource(outValue.resourceId)

        // Non-default contrast modes tint the icon with the primary contrast colour. Otherwise it
        // takes the navigation bar title font colour from the theme directives, with white as the
        // fallback passed to parseColorOr.
        doneIcon.setColorFilter(if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            contrastModeHelper.colorOf(ContrastModeColor.Primary)
        else
            ThemeHelper.getInstance().parseColorOr(
                navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE
            ),
                PorterDuff.Mode.SRC_ATOP)

        doneIcon.setImageDrawable(resources.getDrawable(R.drawable.vector_done))
        saveDetailsMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveDetailsMenuItem.actionView = doneMenuItemView
        saveDetailsMenuItem.actionView?.setOnClickListener {
            val newChatName = navView.holder.renameField.editText.text.toString()
            navView.doc.chatName = newChatName
            navView.executeParticipantAction(navView.doc.actions.renameChatRoom, "chat_name", newChatName)
            navView.holder.renameField.setText(newChatName)
            KeyboardHelper.hideKeyboard(navView.holder.renameField.context, navView.holder.renameField)
            navView.holder.renameField.clearFocus()
        }
        // Starts hidden; only the edit-state listener in onCreateView makes it visible again.
        saveDetailsMenuItem.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_conversation_details_nav)!! as ViewGroup

        navView = ConversationDetailsController(this, navDoc, view)
        navView.editStateListener = object : ConversationDetailsController.EditStateListener {
            override fun onEditStateChanged(isDirty: Boolean) {
                // Example: isDirty false with the field holding "Team" shows the item; isDirty
                // false with a blank field hides it.
                saveDetailsMenuItem.isVisible =
                    isDirty || !navView.holder.renameField.editText.text.toString().isNullOrBlank()
            }
        }
        // Runs in the view lifecycle's coroutine scope, so the work is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            navView.clearParticipants()
        }

        return view
    }

    override fun onReloadTriggered() {
        navView.clearParticipants()
    }

    override fun getViewName(): String = super.getViewName() + "/details"

    override fun providesOptionsMenu(): Boolean = true
}
