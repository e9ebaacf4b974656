/*
 * Returns a new mutable Boolean state, starting false, on every call.
 */
package o

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

object RumResourceScopeClosure3 : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return mutableStateOf(false)
    }
}
