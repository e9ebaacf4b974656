package lock

import android.util.Base64
import app.MainApplication
import app.ResetCode
import o.AccountPinCode
import org.json.JSONArray
import org.json.JSONObject
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Holds what an app lock reset request carries: the app, the pending reset code and the accounts it is for. The code
 * goes to the backend sealed with the backend's public key (RSA), the accounts by their ids.
 */
class BackgroundTracker private constructor(val appInfo: AppInfo) {

    class AppInfo(val appId: String)

    var resetCode: ResetCode? = null
    val accounts = LinkedHashMap<String?, AccountPinCode>()

    /** The request body, or null while no reset code is pending. */
    fun buildPayload(publicKey: String): JSONObject? {
        val code = resetCode ?: return null
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val sealed = cipher.doFinal(JSONObject().put("code", code.code).put("key", code.encryptionKey).toString().toByteArray())
        return JSONObject()
            .put("code", Base64.encodeToString(sealed, Base64.NO_WRAP))
            .put("accounts", JSONArray(accounts.values.map { it.accountId }))
    }

    companion object {
        @JvmStatic
        fun create(): BackgroundTracker = BackgroundTracker(AppInfo(MainApplication.getInstance().packageName))

        /** The backend's public key, as the code gives it. */
        @JvmStatic
        fun readKey(monitor: CpuMonitor, key: String): String = key
    }
}
