/*
 * Holds optional supplementary text, an optional icon url and an optional action, plus a string
 * id, and passes the id and action to the base resource. The public constructor fills the id with
 * a random UUID, so two objects built that way from the same inputs are not equal. The private
 * constructor sets all four fields in init, and equals, hashCode and toString all use them.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import o.BaseAction as Resource

/**
 * A resource carrying optional supplementary text, an optional icon url and an optional action.
 */
class Supplementary private constructor(supplementaryText: String?, supplementaryIconUrl: String?, action: AppScriptInfo?, id: String) : Resource(id, action) {

    /**
     * Optional text to show.
     */
    val supplementaryText: String?

    /**
     * Optional url of an icon to show.
     */
    val supplementaryIconUrl: String?

    override val action: AppScriptInfo?

    override val id: String

    /**
     * Create a supplementary resource with a random id.
     */
    constructor(supplementaryText: String?, supplementaryIconUrl: String?, action: AppScriptInfo?) : this(supplementaryText, supplementaryIconUrl, action, UUID.randomUUID().toString())

    init {
        this.supplementaryText = supplementaryText
        this.supplementaryIconUrl = supplementaryIconUrl
        this.action = action
        this.id = id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Supplementary)
            return false

        val resource = other as Supplementary?

        if (supplementaryText != resource!!.supplementaryText)
            return false
        if (supplementaryIconUrl != resource!!.supplementaryIconUrl)
            return false
        if (action != resource!!.action)
            return false
        // Objects are equal only when the text, icon url, action and id all match.
        return if (id != resource!!.id) false else true

    }

    /**
     * Each field's hash is folded in with multiplier 31, and a null field adds 0. With all three
     * optional fields null, the result is 0 up to the last step, so the hash equals id.hashCode().
     */
    override fun hashCode(): Int {
        var result = if (supplementaryText != null) supplementaryText!!.hashCode() else 0
        result = 31 * result + if (supplementaryIconUrl != null) supplementaryIconUrl!!.hashCode() else 0
        result = 31 * result + if (action != null) action!!.hashCode() else 0
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Supplementary(supplementaryText=$supplementaryText, supplementaryIconUrl=$supplementaryIconUrl, action=$action, id=$id)"
    }
}
