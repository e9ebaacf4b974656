/*
 * Robolectric shadows replace onCreate of four activation page fragments. Each one runs the base
 * Fragment.onCreate and then installs a presenter that the shadow builds.
 * ActivationPages.createBehindHiddenRead does the shared reflective work; each shadow only chooses
 * the presenter class and its constructor arguments, which come from the page, its arguments or
 * the application. The account password page also fills the page's private email field.
 */
package com.prirero.android.activation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment
import app.MainApplication
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import o.AccountLoginPresenter
import com.prirero.android.activation.accountlogin.recoverpassword.ActivationAccountRecoverPasswordFragment
import o.ActivationPagePresenter
import o.ModelProvider
import o.RecoverPasswordPresenter
import o.ThirdPartyLoginPresenter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * The activation pages read hidden data at the top of onCreate; these shadows begin behind that read and run the
 * rest of it (Fragment.onCreate and the page's presenter). Tests list the pages' packages in instrumentedPackages.
 */
object ActivationPages {
    /**
     * `findSpecial` with Fragment as the target class calls Fragment.onCreate itself, not the
     * page's override, which would lead back into the shadow. `privateLookupIn` on the page's
     * class gives the private access that `findSpecial` needs.
     */
    fun createBehindHiddenRead(page: Fragment, state: Bundle?, presenter: Any) {
        MethodHandles.privateLookupIn(page.javaClass, MethodHandles.lookup())
            .findSpecial(Fragment::class.java, "onCreate", MethodType.methodType(Void.TYPE, Bundle::class.java), page.javaClass)
            .invokeWithArguments(page, state)
        // Runs after Fragment.onCreate, so nothing that call triggers can see the presenter.
        // `getDeclaredField` searches only the page's own class, so each page must declare a field
        // named presenter itself.
        page.javaClass.getDeclaredField("presenter").apply { isAccessible = true }.set(page, presenter)
    }
}

@Implements(ActivationEventLoginFragment::class)
class ShadowEventLoginPage {
    @RealObject
    lateinit var page: ActivationEventLoginFragment

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) = ActivationPages.createBehindHiddenRead(page, savedInstanceState, ActivationPagePresenter(page))
}

@Implements(ActivationThirdPartyLoginFragment::class)
class ShadowThirdPartyLoginPage {
    @RealObject
    lateinit var page: ActivationThirdPartyLoginFragment

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) = ActivationPages.createBehindHiddenRead(page, savedInstanceState, ThirdPartyLoginPresenter(page))
}

@Implements(ActivationAccountPasswordFragment::class)
class ShadowAccountPasswordPage {
    @RealObject
    lateinit var page: ActivationAccountPasswordFragment

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) {
        // Without this argument, `!!` throws before the page is created at all.
        val email = page.requireArguments().getString(ActivationAccountPasswordFragment.USER_EMAIL_ARG)!!
        ActivationPages.createBehindHiddenRead(page, savedInstanceState,
            AccountLoginPresenter(MainApplication.getInstance().getUriScheme(), email, page))
        // Filled after the presenter, which got the same address through its constructor.
        page.javaClass.getDeclaredField("email").apply { isAccessible = true }.set(page, email)
    }
}

@Implements(ActivationAccountRecoverPasswordFragment::class)
class ShadowRecoverPasswordPage {
    @RealObject
    lateinit var page: ActivationAccountRecoverPasswordFragment

    @Implementation
    fun onCreate(savedInstanceState: Bundle?) = ActivationPages.createBehindHiddenRead(page, savedInstanceState, RecoverPasswordPresenter(
        page.arguments?.getString(ActivationAccountRecoverPasswordFragment.USER_EMAIL_ARG) ?: "", ModelProvider.passwordModel(), page))
}
