package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowInfo(@JvmField var write: String?): BaseRowInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextRowInfo) return false

        // Equality depends only on write, so two rows with null write are equal.
        if (write != other.write) return false

        return true
    }

    override fun hashCode(): Int {
        // Null write hashes to 0, matching equals on null.
        return write?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TextRowInfo(body=$write)"
    }


}
