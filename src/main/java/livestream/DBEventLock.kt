/*
 * Holds a mutable lock record: id, attempt count, biometrics flag and nullable code, each exposed
 * to Java as a plain field.
 */
package livestream

data class DBEventLock(
        @JvmField var id: Int = 0,
        @JvmField var appEIDPID: String = "",
        @JvmField var areBiometricsEnabled: Boolean = false,
        @JvmField var attempts: Int = 0,
        @JvmField var code: String? = null
) {

    override fun toString(): String {
        return "DBEventLock(id=$id, appEIDPID=$appEIDPID, areBiometricsEnabled=$areBiometricsEnabled, attempts=$attempts, code=$code)"
    }
}
