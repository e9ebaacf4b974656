package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowInfo(@JvmField var text: String?): BaseRowInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextRowInfo) return false

        // Equality depends only on text, so two rows with null text are equal.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Null text hashes to 0, matching equals on null.
        return text?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TextRowInfo(body=$text)"
    }


}
