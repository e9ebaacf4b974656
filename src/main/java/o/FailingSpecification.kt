/*
 * Acts as a window specification whose check has already failed: require never evaluates its
 * condition and returns the same object, so chained checks are skipped, and compute reacts
 * according to the verification mode. The exception is built once, when the object is constructed,
 * and every STRICT call throws that same instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import androidx.window.core.SpecificationComputer
import androidx.window.core.VerificationMode
import androidx.window.core.WindowStrictModeException

internal class FailingSpecification<T : Any>(
    private val value: T,
    private val description: String,
    private val reason: String,
    private val logger: VerificationLogger,
    private val mode: VerificationMode
) : SpecificationComputer<T>() {

    private val failure: WindowStrictModeException = createFailure()

    override fun require(key: String, condition: (T) -> Boolean): SpecificationComputer<T> {
        return this
    }

    /**
     * STRICT throws the prebuilt exception, LOG writes the description with the message built from
     * value and reason, and QUIET does nothing; each mode that does not throw returns null.
     */
    override fun compute(): T? {
        when (mode) {
            androidx.window.core.VerificationMode.STRICT -> throw failure
            androidx.window.core.VerificationMode.LOG -> logger.log(description, RemoteActionCompatParcelizer(value, reason))
            androidx.window.core.VerificationMode.QUIET -> {
                // ignore
            }
        }
        return null
    }

    /** The failure's message (the computer's createMessage). */
    private fun RemoteActionCompatParcelizer(value: Any, message: String): String = createMessage(value, message)

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun createFailure(): WindowStrictModeException {
        val exception = WindowStrictModeException(RemoteActionCompatParcelizer(value, reason))
        // Drops the two innermost frames, so the reported trace starts nearer the code that
        // created this specification.
        val trimmedStack = exception.stackTrace.drop(2)

        // the array's component type is looked up from an encoded class name
        val componentType = Class.forName(String(decodeName(), Charsets.ISO_8859_1))
        // The zero-length array only fixes the runtime type of the array that toArray returns,
        // which then becomes the exception's trace.
        val typedArray = java.lang.reflect.Array.newInstance(componentType, 0) as Array<Any?>
        exception.setStackTrace((trimmedStack as java.util.Collection<*>).toArray(typedArray) as Array<StackTraceElement>)
        return exception
    }

    companion object {
        const val CODE = 134
        private val encodedBytes = byteArrayOf(
            83, -91, 4, -28, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -21,
            0, 6, -25, 28, -19, 0, 0, -34, 37, -9, 6, -10, 7, 4
        )

        /**
         * Builds the name bytes as a running sum. A seed byte from the table fixes the start
         * index, the length and the first value, and each later byte is the previous one plus the
         * next table entry plus 2.
         */
        private fun decodeName(): ByteArray {
            val source = encodedBytes
            val seed = source[16].toInt()
            var index = seed * 4 + 4
            val length = 27 - seed * 2
            var current = 106 - seed * 4
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                result[position] = current.toByte()
                if (position == last) {
                    return result
                }
                position++
                val step = source[index]
                index++
                current = current + step + 2
            }
        }
    }
}

/** androidx.window's logger of failed checks: a failure logs under the check's description. */
internal typealias VerificationLogger = androidx.window.core.Logger

/**
 * Forwards to the logger's debug method, using the check's description as the tag.
 */
internal fun VerificationLogger.log(tag: String, message: String) = debug(tag, message)
