/*
 * Builds an AccountDataModel around a new AccountNetworkDataSource on each call; ModelProvider
 * hands it to lazy, so there it runs once.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource

object AccountModelInitializer : Function0<AccountDataModel<AccountDataSource>> {
    override fun invoke(): AccountDataModel<AccountDataSource> {
        return AccountDataModel(
            AccountNetworkDataSource()
        )
    }
}
