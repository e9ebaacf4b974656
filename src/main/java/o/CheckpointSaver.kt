/*
 * Turns a Boolean into a checkpoint save. False means the latest changes are already saved, so
 * nothing is written and FALSE is returned. True writes a checkpoint of the parser's document to
 * its checkpoint file and returns TRUE.
 */
package o

import com.pspdfkit.utils.PdfLog

class CheckpointSaver(storage: CallerInfoTextParser) : ValueMapper {
    private val storage: CallerInfoTextParser

    init {
        this.storage = storage
    }

    override fun apply(aBoolean: Any?): Any? {
        val callerInfoTextParser: CallerInfoTextParser = storage
        // The input must be a Boolean; null or any other type fails this cast with an exception.
        if (!(aBoolean as Boolean)) {
            PdfLog.d("PSPDFKit.Checkpoint", "Latest changes already saved.")
            return java.lang.Boolean.FALSE
        }
        PdfLog.d("PSPDFKit.Checkpoint", "Saving checkpoint to file %s.", *arrayOf<Any>(callerInfoTextParser.checkpointFile.getPath()))
        // The folder is created before the save below so that the save has a directory to write
        // into.
        if (!callerInfoTextParser.checkpointDir.exists()) {
            PdfLog.d("PSPDFKit.Checkpoint", "Creating %s folder.", callerInfoTextParser.checkpointDirName)
            callerInfoTextParser.checkpointDir.mkdir()
        }
        callerInfoTextParser.document.i().saveCheckpoint(callerInfoTextParser.checkpointFile.getPath())
        return java.lang.Boolean.TRUE
    }
}
