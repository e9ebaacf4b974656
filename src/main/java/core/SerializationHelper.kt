package core

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Copies objects through Java serialization, so nothing is shared between the copy and the original. */
object SerializationHelper {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Serializable> deepCopy(value: T): T {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as T }
    }
}
