/*
 * Holds one lazily built instance each of the activation, password and account models. Each
 * instance is created by its initializer object on first access and then shared by every later
 * caller.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object ModelProvider {
    /**
     * lazy defaults to synchronized mode, so concurrent first calls still build each model once.
     */
    private val activation = lazy(ActivationModelInitializer)
    private val password = lazy(PasswordModelInitializer)
    private val account = lazy(AccountModelInitializer)

    @JvmStatic
    fun activationModel(): ActivationDataModel = activation.value
    @JvmStatic
    fun passwordModel(): PasswordDataModel<out PasswordNetworkDataSource> = password.value
    @JvmStatic
    fun accountModel(): AccountDataModel<out AccountDataSource> = account.value
}
