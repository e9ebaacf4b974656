package o

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A document checkpoint's flags: whether the document changed since the last checkpoint (read by
 * ConfigCallable) and whether restoring from the checkpoint is on (set by TraceFlagSetter).
 */
class CallerInfoTextParser {
    @JvmField
    val changeState = AtomicBoolean(false)

    @JvmField
    val restoreEnabled = AtomicBoolean(false)
}
