/*
 * Click handler for an account row's trash icon: it hands the owning dialog, the row view and the
 * account to AccountsDialog.confirmDelete.
 */
package common

import android.view.View
import com.prirero.android.domain.db.dto.DBAccount

class AccountDeleteClickListener(
        private val dialog: AccountsDialog,
        private val removeableEvent: View,
        private val account: DBAccount) : View.OnClickListener {

    override fun onClick(view: View?) {
        AccountsDialog.confirmDelete(
                dialog,
                removeableEvent,
                account
        )
    }
}
