/*
 * When subscribed, starts PDF processing into a file. It takes the processor configuration from
 * the task and builds security options from the task and the save config. These go into save
 * options with an empty flag set. The configuration, a value derived from the emitter, the save
 * options and the output file's absolute path then go to NativeProcessor.asyncGenerateToFile.
 */
package o

import com.pspdfkit.document.processor.PdfProcessorTask
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions
import com.pspdfkit.internal.jni.NativeProcessor
import com.pspdfkit.internal.jni.NativeProcessorConfiguration
import com.pspdfkit.internal.kg

import java.io.File
import java.util.EnumSet

class ProcessToFileSubscriber(
    private val task: PdfProcessorTask,
    private val saveConfig: DocumentSaveConfig,
    private val outputFile: File
) : EmitterSubscriber {

    override fun subscribe(emitter: ProgressEmitter) {
        val configuration: NativeProcessorConfiguration = task.RemoteActionCompatParcelizer()
        val securityOptions: NativeDocumentSecurityOptions = kg.a(task.read, saveConfig)
        val nativeDocumentSaveOptions = NativeDocumentSaveOptions(securityOptions, EnumSet.noneOf(NativeDocumentSaveFlags::class.java))
        NativeProcessor.asyncGenerateToFile(configuration, kg.a(emitter), nativeDocumentSaveOptions, outputFile.absolutePath)
    }
}
