package o

import com.prirero.android.functions.PrireRoFunction
import common.ActionUri

/** Builds the function a dialog button names: an app script event ({"method", "params"}) or a function URL. */
class FunctionFactory private constructor(private val uri: ActionUri) {

    fun build(): PrireRoFunction = uri.createFunction()

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromMap(map: Map<String, Any?>): FunctionFactory =
            FunctionFactory(ActionUri.fromEvent(map["method"] as String?, map["params"] as Map<String, Any>?))

        @JvmStatic
        fun fromName(name: String, beforeStart: Boolean): FunctionFactory =
            FunctionFactory(ActionUri.parse(name).also { it.beforeStart = beforeStart })
    }
}
