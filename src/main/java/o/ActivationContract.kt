package o

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

/** The email activation's form page: the further fields the server asks of a new or updated account. */
interface ActivationContract {
    interface View : app.BasePageContract.View {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, key: String, label: String, placeholder: String)
        fun addSpinnerInputField(key: String, values: List<ActivationInfo.Value>?, label: String)
        fun getValueFromViewWithTag(tag: String): String

        /** The page that waits for the mailed PIN. */
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun showForm()
        fun submit()
        fun onInputChanged()
    }
}
