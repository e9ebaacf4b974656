package o

import android.os.Debug

/** The process's debug state: locks stay away while a debugger is attached. */
object DebugSettings {
    @JvmStatic
    fun debugState(): DebugSettings = this

    fun isDebugging(): Boolean = Debug.isDebuggerConnected()
}
