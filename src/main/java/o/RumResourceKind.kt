package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import o.DataEntry as BlockItem
import o.DataPayload as BaseTextBlock

data class RumResourceKind(
    override val id: String,
    override val data: Sequence<BlockItem>,
    override val theme: JsonNode,
    val action: AppScriptInfo?,
) : BaseTextBlock(id, data, theme) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RumResourceKind) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (theme != other.theme) {
            return false
        }
        return action == other.action
    }

    override fun hashCode(): Int {
        return ((id.hashCode() * 31 + data.hashCode()) * 31 + theme.hashCode()) * 31 + (action?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CardBlock(id=$id, data=$data, theme=$theme, action=$action)"
    }
}
