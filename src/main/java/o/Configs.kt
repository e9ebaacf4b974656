/*
 * Holds two immutable settings holders for feed elements: a tag item whose state stays private,
 * and a text element that passes its margin up to ElementConfig.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import com.prirero.android.cardblock.elements.CardElementMargin as MarginConfig
import feed.ElementConfig

interface Configs {

    /**
     * The primary constructor is private, so outside code builds items only through the
     * no-argument constructor; generated equality includes the id, so two fresh items differ by
     * their random ids.
     */
    data class TagItemConfig private constructor(private val id: String,
                            private val tagLabel: String?,
                            private val color: String?,
                            private val selected: Boolean,
                            private val action: AppScriptInfo?,
                            private val textColor: JsonNode?) {

        // New tag item with a random id and no content.
        constructor() : this(UUID.randomUUID().toString(), null, null, false, null, null)
    }

    data class TextConfig(
        override val margin: MarginConfig,
            @JvmField val size: Int,
                @JvmField val color: String,
            private val style: String,
                @JvmField val alignment: String?,
                    @JvmField val maxNumOfLines: Int) : ElementConfig(margin)
}
