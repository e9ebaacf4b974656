package o

import java.io.File

/** Empties a database folder: every file and folder under [dir] is deleted, [dir] itself stays. */
object DbCleaner {
    fun clean(dir: File) {
        dir.listFiles()?.forEach { child ->
            if (!child.deleteRecursively()) {
                throw java.io.IOException("Could not delete " + child.path)
            }
        }
    }
}
