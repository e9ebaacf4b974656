/*
 * A Callable that returns whatever the shared parser's changeState holds at the moment call runs,
 * not at construction.
 */
package o

import java.util.concurrent.Callable

class ConfigCallable(storage: CallerInfoTextParser) : Callable<Any?> {
    private val storage: CallerInfoTextParser

    init {
        this.storage = storage
    }

    override fun call(): Any? {
        return storage.changeState.get()
    }
}
