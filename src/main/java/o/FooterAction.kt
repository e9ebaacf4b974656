/*
 * Footer action with a label and optional image; the public constructor gives it a random UUID id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class FooterAction private constructor(
    val label: String,
    val imageUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String,
) : BaseAction(id, action) {
    constructor(label: String, imageUrl: String?, action: AppScriptInfo?) :
        this(label, imageUrl, action, UUID.randomUUID().toString())

    /**
     * Non-map data returns this unchanged, and a missing or non-String "label" or "icon_url" keeps
     * the current value. copy keeps id and action as they are.
     */
    override fun applyFields(data: Any, uiState: String): BaseAction {
        if (data !is Map<*, *>) return this
        val newLabel: String = data["label"] as? String ?: label
        val newImageUrl: String? = data["icon_url"] as? String ?: imageUrl
        return copy(label = newLabel, imageUrl = newImageUrl)
    }
}
