package common

import android.content.DialogInterface
import android.view.View
import com.prirero.android.domain.db.dto.DBAccount

/** The confirmed deletion of an account: its row leaves the accounts dialog and the account is removed. */
class DeleteConfirmListener(
        private val dialog: AccountsDialog,
        private val removableEvent: View,
        private val account: DBAccount) : DialogInterface.OnClickListener {

    override fun onClick(confirmDialog: DialogInterface?, which: Int) {
        AccountsDialog.removeAccount(dialog, removableEvent, account)
    }
}
