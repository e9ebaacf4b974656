/*
 * Adds a name to ProfileBase and describes typed, indexed, possibly compressed byte sections.
 */
package o

import androidx.profileinstaller.FileSectionType

internal class ProfileSource : ProfileBase() {
    var name: String = ""

    internal class Section(var type: FileSectionType, var index: Int, var data: ByteArray, var compressed: Boolean)
}
