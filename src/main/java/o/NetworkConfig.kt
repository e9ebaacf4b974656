package o

import app.MainApplication

/**
 * What the requests to the event's node tell about this installation: the brand, the app's URI
 * scheme and the device id.
 */
class NetworkConfig {
    val environment = Environment()

    class Environment {
        fun branding(): String = MainApplication.getInstance().getBrandName()

        fun scheme(): String = MainApplication.getInstance().getUriScheme()

        fun deviceId(): String = DeviceIdProvider.getDeviceId()

        /** The backend environment this build talks to (the string resource environment_name). */
        fun getEnvironmentName(): String = MainApplication.getInstance().getString(com.vattenfall.prirero.R.string.environment_name)
    }
}
