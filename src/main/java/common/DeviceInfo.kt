package common

import android.os.Build
import java.util.Locale

/** What the app tells its backend about the device. */
object DeviceInfo {
    @JvmStatic
    fun getSystemIso639Language(): String = Locale.getDefault().language

    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()

    @JvmStatic
    fun getDeviceLongName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}
