package com.prirero.android.activation

import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.await
import com.prirero.android.activation.Backend.data
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.TplInvitationResponse
import o.AccountModelInitializer
import o.LoadLocalIpJob
import o.TplInvitationParser
import o.TplResponseParser
import o.PasswordModelInitializer
import o.ShadowBaseUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs from the app's start against the stand-in server: the account and password models the
 * activation pages call (their pages stop in onCreate where they read hidden data, so the tests begin behind it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class], instrumentedPackages = ["o.BaseUrlKt"])
class AccountJobsTest {
    /**
     * Lazy, so each model is created on first use inside a test, after start() has launched the
     * activity.
     */
    private val accounts by lazy { AccountModelInitializer() }
    private val passwords by lazy { PasswordModelInitializer() }

    @Before
    fun start() {
        // Read only for its side effect: the property is evaluated before the activity starts.
        server
        // A full activity launch, so the app's start-up has run before any model is called.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
    }

    @Test
    fun loginChecksTheAccountAndItsPassword() {
        // The first address is known to the server from the start, with no sign-up in this test;
        // an unknown address reports exists as false.
        assertTrue(data(await(accounts.checkExists("anna@example.org", "prirero", "prirero"))).exists)
        assertFalse(data(await(accounts.checkExists("nobody@example.org", "prirero", "prirero"))).exists)
        val wrong = await(accounts.signIn("anna@example.org", "wrong", "prirero", "prirero"))
        // A wrong password comes back as an Error carrying HTTP status 401, not as a success.
        assertEquals(401, (wrong as NetworkResult.Error).httpCode)
        assertTrue(data(await(accounts.signIn("anna@example.org", "Correct-Horse-9", "prirero", "prirero"))).token.isNotEmpty())
    }

    @Test
    fun signUpMakesAnAccountThatSignsIn() {
        // An empty password is refused, so the sign-up that follows is the first for this address.
        assertTrue(await(accounts.signUp("ben@example.org", "", "prirero", "prirero")) is NetworkResult.Error)
        assertTrue(data(await(accounts.signUp("ben@example.org", "Sunny-Day-42", "prirero", "prirero"))).ok)
        assertTrue(data(await(accounts.checkExists("ben@example.org", "prirero", "prirero"))).exists)
        assertTrue(data(await(accounts.signIn("ben@example.org", "Sunny-Day-42", "prirero", "prirero"))).token.isNotEmpty())
    }

    @Test
    fun passwordIsResetByMailAndChanged() {
        // The result is not checked; the account only has to exist before the reset.
        await(accounts.signUp("cleo@example.org", "Old-Pass-11", "prirero", "prirero"))
        assertTrue(data(await(passwords.resetPassword("cleo@example.org", "prirero", "prirero"))).ok)
        // The reset token is read from the last password-reset mail the server recorded for this
        // address; the !! fails the test if none was sent.
        val token = server.state().lastMail("cleo@example.org", "password-reset")["resetPasswordToken"]!!
        // The three-letter "abc" scores 0.
        assertEquals(0, data(await(passwords.checkPasswordStrength("abc"))).score)
        // A weak password is refused even with a valid token, and the same token still works on
        // the next line.
        assertFalse(data(await(passwords.changePassword(token, "weakpass"))).ok)
        assertTrue(data(await(passwords.changePassword(token, "New-Pass-22"))).ok)
        // After the change the old password fails and only the new one signs in.
        assertTrue(await(accounts.signIn("cleo@example.org", "Old-Pass-11", "prirero", "prirero")) is NetworkResult.Error)
        assertTrue(data(await(accounts.signIn("cleo@example.org", "New-Pass-22", "prirero", "prirero"))).token.isNotEmpty())
    }

    @Test
    fun emailPinIsValidatedIntoAnInvitationThatIsRevoked() {
        // The email page's request (its page is not in the build yet): the server mails a PIN for a temporary token.
        val body = """{"email":"dora@example.org"}""".toRequestBody("application/json".toMediaType())
        // Posts with a fresh OkHttpClient straight to the server's baseUrl, outside the app's own
        // clients.
        val reply = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/activation/email").post(body).build()).execute()
        // Takes the first "token" value made of word characters from the JSON reply.
        val pinToken = Regex("\"token\":\"(\\w+)\"").find(reply.body!!.string())!!.groupValues[1]
        val pin = server.state().lastMail("dora@example.org", "pin")["pin"]!!
        // A PIN that differs from the mailed one is refused.
        val wrong = await(accounts.validateTokenInvitation(EmailPinRequestData("000000x", pinToken, hashMapOf()), 0))
        assertTrue(wrong is NetworkResult.Error)
        // The mailed PIN with the same temporary token, plus a name field, yields the invitation
        // token.
        val invitation = data(await(accounts.validateTokenInvitation(EmailPinRequestData(pin, pinToken, hashMapOf("name" to "Dora")), 0))).token
        assertTrue(await(accounts.revokeTokenInvitation(invitation)) is NetworkResult.Success)
        // Revoking works once: a second call on the same invitation fails.
        assertTrue(await(accounts.revokeTokenInvitation(invitation)) is NetworkResult.Error)
    }

    @Test
    fun thirdPartyLoginSignsInAtTheProvider() {
        // As ActivationDataModel.activateViaThirdPartyLogin posts a third-party login page's form to its endpoint.
        fun login(password: String) = TplInvitationParser().let { source ->
            await(liveData<NetworkResult<TplInvitationResponse>>(block = LoadLocalIpJob(source, "/tpl/login", "prirero",
                mapOf("username" to "anna.sso", "password" to password), TplResponseParser(source))))
        }
        // login runs LoadLocalIpJob as the block of a liveData, posting the form fields to
        // /tpl/login with parsers sharing one source, and awaits the result; a wrong password
        // gives an Error.
        assertTrue(login("wrong") is NetworkResult.Error)
        val response = data(login("sso-pass"))
        assertEquals("Anna", response.accountName)
        // single() also fails the test unless exactly one invitation came back.
        assertEquals("SPRING2025", response.invitations.single().actcode)
        assertTrue(response.ssoToken.isNotEmpty())
    }
}
