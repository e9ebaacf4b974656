/*
 * Builds a PasswordDataModel around a new PasswordNetworkDataSource; ModelProvider passes it to
 * lazy, so it runs once there.
 */
package o

import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

object PasswordModelInitializer : Function0<PasswordDataModel<PasswordNetworkDataSource>> {
    override fun invoke(): PasswordDataModel<PasswordNetworkDataSource> {
        return PasswordDataModel(
            PasswordNetworkDataSource()
        )
    }
}
