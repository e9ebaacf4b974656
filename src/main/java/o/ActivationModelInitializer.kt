/*
 * Creates an ActivationDataModel around a new TplInvitationParser; ModelProvider uses it as a lazy
 * initializer.
 */
package o

import com.prirero.android.activation.data.ActivationDataModel

object ActivationModelInitializer : Function0<ActivationDataModel> {
    override fun invoke(): ActivationDataModel {
        return ActivationDataModel(
            TplInvitationParser()
        )
    }

}
