package o

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A script's url comes from a class named in a hidden table (o.ClassResolver); behind that read it is [ScriptUrl], the
 * stand-in's form. Tests using it list "o.ClassResolver" in instrumentedPackages.
 */
@Implements(className = "o.ClassResolver")
class ShadowScriptUrl {
    companion object {
        @JvmStatic @Implementation
        fun resolve(key: Char, offset: Int, length: Int): Any = ScriptUrl::class.java
    }
}

/** The stand-in's app script url: {node}/appscripts/{eid}/{path}. */
object ScriptUrl {
    @JvmStatic
    fun read(nodeUrl: String, eid: String, jsPath: String) = "${nodeUrl.removeSuffix("/")}/appscripts/$eid/$jsPath"
}
