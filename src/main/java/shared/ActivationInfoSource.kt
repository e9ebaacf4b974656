package shared

import app.BrandSettings
import app.MainApplication
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import o.baseUrl
import okhttp3.Request
import java.io.IOException

/**
 * The activation pages of the app's brand (or of the brand entered on the universal login page): read from the server,
 * the last answer kept for when the device is offline.
 */
object ActivationInfoSource {
    private const val PREFS = "ActivationDataModel.class"
    private const val KEY = "ActivationInfoSource::activationInfo"

    private val prefs get() = MainApplication.getInstance().getSharedPreferences(PREFS, 0)

    fun online(): ActivationInfo {
        val url = baseUrl().trimEnd('/') + "/activation/info?scheme=" + BrandSettings(MainApplication.getInstance().getSharedPreferences("tr.tree.pref.branding", 0)).brand()
        val json = ServiceLocator.httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("activation info: HTTP ${response.code}")
            response.body!!.string()
        }
        val info = ObjectMapperFactory.getMapper().readValue(json, ActivationInfo::class.java)
        prefs.edit().putString(KEY, json).apply()
        return info
    }

    fun offline(): ActivationInfo {
        val json = prefs.getString(KEY, null) ?: throw IOException("no activation info stored")
        return ObjectMapperFactory.getMapper().readValue(json, ActivationInfo::class.java)
    }
}
