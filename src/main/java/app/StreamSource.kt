package app

import java.io.Closeable
import okio.BufferedSink
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.Sink
import okio.Source
import okio.buffer

/**
 * A source of bytes that can also be had as a file (as coil's ImageSource, sealed in the served 2.6.0): its input,
 * its file, made on demand, the file if it is made, and the extras it carries.
 */
abstract class StreamSource(@Suppress("UNUSED_PARAMETER") marker: Byte) : Closeable {
    abstract fun input(): BufferedByteInput

    abstract fun file(): FilePath

    abstract fun fileOrNull(): FilePath?

    abstract fun extras(): Extras

    /** What a source carries besides its bytes. */
    abstract class Extras
}

typealias BufferedByteInput = BufferedSource
typealias BufferedByteOutput = BufferedSink
typealias FilePath = Path
typealias CloseUtils = com.google.android.gms.common.util.IOUtils

fun BufferedByteInputImpl(source: Source): BufferedByteInput = source.buffer()

fun BufferedByteOutputImpl(sink: Sink): BufferedByteOutput = sink.buffer()

fun BufferedByteOutput.writeFrom(source: Source): Long = writeAll(source)

object FileStore {
    val DEFAULT: FileSystem = FileSystem.SYSTEM
}

fun FileSystem.openInput(file: FilePath): Source = source(file)

fun FileSystem.openOutput(file: FilePath, mustCreate: Boolean): Sink = sink(file, mustCreate)

object FilePathFactory {
    fun fromString(path: String, normalize: Boolean): FilePath = path.toPath(normalize)
}
