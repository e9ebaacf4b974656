/*
 * Shows a dialog listing the view model's accounts and installed events, rebuilding each list from
 * scratch whenever the view model emits a new one. Both observers are registered during
 * construction, after the containers they fill are looked up, and are unregistered when the dialog
 * is dismissed. Each account row's trash icon goes through AccountDeleteClickListener to a
 * confirmation prompt, and removeAccount drops the row, launches the removal in the view model's
 * scope and closes this dialog. Each event row's trash icon opens RemoveInstalledEventDialog on
 * the hosting activity, if one can be found.
 */
package common

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.EventListViewModelRemoveAccountClickedClosure
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.vattenfall.prirero.R as PrireRoR
import com.pspdfkit.R as PspdfkitR
import o.Localizer
import androidx.lifecycle.Observer as ListObserver

class AccountsDialog(private val viewModel: EventListViewModel, context: Context) :
        BaseDialog(context), DialogInterface.OnDismissListener {

    /**
     * Assigned in init before the observers are registered, because the observers read these
     * containers.
     */
    private lateinit var contentView: View
    private lateinit var accountsContainer: LinearLayout
    private lateinit var eventsContainer: LinearLayout
    private lateinit var toolbar: Toolbar
    private val strings = Localizer
    /**
     * Event row views keyed by eid followed directly by pid, so eid "ev" with pid 3 gives "ev3";
     * entries are added on each events emission.
     */
    private val eventViews = HashMap<String, View>()
    private val accountsObserver = ListObserver<List<DBAccount>> { accounts ->
        accountsContainer.removeAllViews()
        for (account in accounts) {
            val view: View = (this@AccountsDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(2131624350, null)
            val accountText = view.findViewById<TextView>(PrireRoR.id.account)
            val delete = view.findViewById<ImageView>(PrireRoR.id.trash)
            delete.contentDescription = "delete ${account.name}"
            val tint = PermissionHelper.getColor(this@AccountsDialog.context, 2131099794)
            delete.setColorFilter(tint, PorterDuff.Mode.MULTIPLY)
            accountText.text = account.name
            // The listener keeps this row's view so a confirmed deletion can remove exactly this
            // row.
            delete.setOnClickListener(AccountDeleteClickListener(this@AccountsDialog, view, account))
            accountsContainer.addView(view)
        }
    }
    private val eventsObserver = ListObserver<List<PrireRoEvent>> { events ->
        eventsContainer.removeAllViews()
        for (event in events) {
            val eventDetailsView: View = (this@AccountsDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(2131624351, null)
            val eventDetailsTitle = eventDetailsView.findViewById<TextView>(PrireRoR.id.event_name)
            val infoTag = eventDetailsView.findViewById<TextView>(PspdfkitR.id.info)
            val infoContent = eventDetailsView.findViewById<TextView>(PrireRoR.id.info2)
            val delete = eventDetailsView.findViewById<ImageView>(PrireRoR.id.trash)
            val tint = PermissionHelper.getColor(this@AccountsDialog.context, 2131099794)
            delete.setColorFilter(tint, PorterDuff.Mode.MULTIPLY)

            // Falls back to the event id when the description has no "title" key.
            var displayTitle = event.eid
            if (event.eventDescription.containsKey("title")) {
                displayTitle = strings["title", event.eventDescription]
            }
            eventDetailsTitle.text = displayTitle
            delete.setOnClickListener { clicked ->
                val activity = ActivityFinder.findActivityFromView(clicked)
                if (activity != null) {
                    val dialog = RemoveInstalledEventDialog(viewModel, event)
                    dialog.show(activity.supportFragmentManager, "remove_installed_event_dialog")
                }
            }
            // Each row gets its own listener bound to its own info2 text view.
            infoTag.setOnClickListener(InfoClickListener(infoContent))
            eventViews["${event.eid}${event.pid}"] = eventDetailsView
            eventsContainer.addView(eventDetailsView)
        }
    }

    init {
        // Lets onDismiss detach both observers when the dialog closes.
        setOnDismissListener(this)
        contentView = LayoutInflater.from(context).inflate(2131624076, null, false)
        val titleView = contentView.findViewById<TextView>(PspdfkitR.id.title)
        titleView.text = strings.getString("accounts.title")

        val installedTitleView = contentView.findViewById<TextView>(PrireRoR.id.installed_title)
        installedTitleView.text = strings.getString("accounts.installed_title")

        accountsContainer = contentView.findViewById(PspdfkitR.id.content)
        eventsContainer = contentView.findViewById(PrireRoR.id.event_content)
        toolbar = contentView.findViewById(PrireRoR.id.account_toolbar)
        viewModel.accounts.observe(accountsObserver)
        viewModel.events.observe(eventsObserver)

        val config = ThemeHelper.getInstance().theme
        val navSection = config.getNav("eventslist_nav")
        // The activity may be null, and then only the navigation bar colour is skipped; the
        // toolbar is still themed.
        val activity = ActivityFinder.findActivity(this.context)
        activity?.applyNavigationBarColor(navSection)
        Themer.applyToolbar("status_bar", toolbar, navSection)
        setContentView(contentView)
    }

    /**
     * Detaching here stops later emissions from rebuilding rows of a dialog that is already
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

    companion object {
        @JvmStatic
        fun toggleVisibility(eventInfo: TextView) {
            // Only GONE becomes VISIBLE; both VISIBLE and INVISIBLE become GONE.
            eventInfo.visibility = if (eventInfo.visibility == View.GONE) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun confirmDelete(
            dialog: AccountsDialog,
            removableEvent: View,
            account: DBAccount
        ) {
            // The negative button has no listener, so it only closes the prompt; the positive
            // button hands the same dialog, row and account to DeleteConfirmListener.
            MaterialAlertDialogBuilder(dialog.context)
                    .setTitle(dialog.strings.getString("account.deletion.title"))
                    .setMessage(dialog.strings.getString("account.deletion.text"))
                    .setPositiveButton(dialog.strings.getString("account.deletion.delete"), DeleteConfirmListener(dialog, removableEvent, account))
                    .setNegativeButton(dialog.strings.getString("account.deletion.cancel"), null)
                    .create().show()
        }

        @JvmStatic
        fun removeAccount(dialog: AccountsDialog, removableEvent: View, account: DBAccount) {
            // The row is removed at once, before the asynchronous removal finishes.
            dialog.accountsContainer.removeView(removableEvent)
            val viewModel = dialog.viewModel
            // Launched in viewModelScope so the removal keeps running after this dialog is
            // dismissed on the next line.
            viewModel.viewModelScope.launch(block = EventListViewModelRemoveAccountClickedClosure(viewModel, account))
            // Dismissing also triggers onDismiss, which detaches both observers.
            dialog.dismiss()
        }
    }
}
