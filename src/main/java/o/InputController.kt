/*
 * Declares callback and source interfaces for text and digit input, plus a factory method that
 * builds a CameraX encoder from an executor and an encoder config.
 */
package o

import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.camera.video.internal.encoder.Encoder as MediaEncoder
import androidx.camera.video.internal.encoder.EncoderConfig as EncoderSettings
import java.util.concurrent.Executor

interface InputController {

    interface InputSource {
        fun write(text: CharSequence?)

        fun write() : Int
    }

    interface TextListener {
        fun read(text : CharSequence)
    }

    interface DigitsListener {
        fun onDigitsComplete(digits: CharSequence)

        fun onDigitsChange(digits: CharSequence)
    }

    /**
     * Implementations may throw InvalidConfigException when the config cannot be used, so callers
     * must handle it.
     */
    @Throws(InvalidConfigException::class)
    fun write(executor: Executor, config: EncoderSettings): MediaEncoder
}
