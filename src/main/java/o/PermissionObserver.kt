/*
 * Tracks whether the app holds one runtime permission as a StateFlow. The permission is read with
 * ContextCompat against the application instance when the observer is created and on each refresh.
 * The status does not change by itself, so a grant or revocation is seen only after refresh.
 * camera is a shared instance for the camera permission, created on first use.
 */
package o

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.MainApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

enum class PermissionStatus { Granted, Denied }

/**
 * Whether the app holds [permission]; [refresh] reads it again, e.g. after a permission request.
 */
class PermissionObserver(private val permission: String) {

    /**
     * The first read runs during construction, so MainApplication's instance must exist by then.
     */
    private val mutableStatus = MutableStateFlow(read())
    val status: StateFlow<PermissionStatus> = mutableStatus.asStateFlow()

    fun isActive(): Boolean = status.value == PermissionStatus.Granted

    fun refresh() {
        mutableStatus.value = read()
    }

    private fun read(): PermissionStatus =
        if (ContextCompat.checkSelfPermission(MainApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied
        }

    companion object {
        /**
         * Lazy, so the camera permission is not read until camera is first accessed.
         */
        val camera: PermissionObserver by lazy { PermissionObserver(Manifest.permission.CAMERA) }
    }
}
