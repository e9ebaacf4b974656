package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds whether crash reporting is active; CrashReportFlagReset clears it.
 */
class CrashReportConfig {
    val active = AtomicBoolean(true)
}
