package o

import com.pspdfkit.internal.ld
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A document checkpoint: the document, the folder and file it is saved to (by CheckpointSaver), whether the document
 * changed since the last checkpoint (read by ConfigCallable) and whether restoring from the checkpoint is on (set by
 * TraceFlagSetter).
 */
class CallerInfoTextParser(
    @JvmField val document: ld,
    @JvmField val checkpointDir: File,
    @JvmField val checkpointFile: File
) {
    @JvmField
    val changeState = AtomicBoolean(false)

    @JvmField
    val restoreEnabled = AtomicBoolean(false)

    val checkpointDirName: String
        get() = checkpointDir.name
}
