/*
 * Declares the sign-up screen's contract. Its View adds policy checkboxes, success navigation, an
 * error dialog and notice HTML to the activation and password views. Its Presenter adds field and
 * password change callbacks. The outer interface itself declares window, menu, title, readiness
 * and back-press members.
 */
package app

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter as MenuController
import com.prirero.android.legalrequirements.data.LegalRequirement

interface AccountSignUpContract {

    /**
     * The password input hints, match messages, button and progress calls made by
     * AccountSignUpPresenter come from the inherited activation and password view contracts.
     */
    interface View : ActivationContract.View, ActivationContract.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun showNoticesHtml(html: String)
    }

    interface Presenter : ActivationContract.Presenter {
        fun onFieldsChanged()

        fun onPasswordChanged(password: String)
        fun onConfirmPasswordChanged(text: String)
    }

    fun onOptionsItemSelected(): Boolean

    fun setWindowCallback(callback: Window.Callback)

    fun onBackPressed()

    fun setWindowTitle(title: CharSequence)

    fun setTitle(resId: Int)

    fun setMenu(menu: Menu, listener: MenuController.Callback)

    fun setMenuPrepared()

    fun hasMenu(): Boolean

    fun isDestroyed(): Boolean

    fun isReady(): Boolean

    fun handleBackPressed(): Boolean
}
