/*
 * Builds the response map for a home-feed navigation action. `response` first checks params for
 * "navtype": without it, a single "resetnavigation" event with empty params is returned. With it,
 * `updateNavDoc` copies params and adds a banner image, a searchable flag and analytic params. The
 * result is returned directly under "response" when source is "home-launcher", otherwise it is
 * wrapped in a "presentNav" event. The banner URL is read from the event's "home-feed" settings.
 */
package com.prirero.android.appscripts.custom.navigationaction.opendocument

import android.view.View
import android.widget.ExpandableListView
import com.prirero.android.appscripts.custom.navigationaction.wrapAsMapOfEvents
import com.prirero.android.domain.data.model.PrireRoEvent

data class HomeFeedCustomAction(
    val event: PrireRoEvent,
    val params: Map<String, Any>
) : CustomAppScriptAction() {

    companion object {
        private const val CIPHER_MASK = 0x6e45b7e6913c37c6L
        private val cipherLongKey: Long = 7945959318472112070L
        private val cipherIntKey = -1858324538
        private val cipherCharKey = '\u14ca'

        // Decodes an obfuscated string constant.
        private fun decodeString(data: CharArray, keyA: CharArray, keyB: CharArray, seed: Char, offset: Int): String {
            // Cloning keeps the caller's key arrays unchanged while state and carry are rewritten
            // for each character.
            val state = keyA.clone()
            val carry = keyB.clone()
            state[0] = (state[0].code xor seed.code).toChar()
            carry[2] = (carry[2].code + offset).toChar()
            val result = CharArray(data.size)
            for (index in data.indices) {
                // Slots rotate over four positions, so each output character is XORed with the
                // state slot just updated plus the fixed key terms.
                val next = (index + 2) % 4
                val slot = (index + 3) % 4
                val mixed = ((state[index % 4].code * 32718 + carry[next].code) % 65535).toChar()
                carry[slot] = ((state[slot].code * 32718 + carry[next].code) / 65535).toChar()
                state[slot] = mixed
                result[index] = (data[index].code.toLong()
                        xor state[slot].code.toLong()
                        xor (cipherLongKey xor CIPHER_MASK)
                        xor (cipherIntKey.toLong() xor CIPHER_MASK).toInt().toLong()
                        xor (cipherCharKey.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
            }
            return String(result)
        }
    }

    override val response: Map<String, Any>
        get() {
            val params = params
            // For example, navtype "tab" with source "home-launcher" gives {"response": doc}; any
            // other source, including a missing one, gives a presentNav event list.
            return if (params["navtype"] != null) when (params["source"]) {
                "home-launcher" -> mapOf("response" to updateNavDoc(event, params))
                else -> wrapAsMapOfEvents(listOf(mapOf("method" to "presentNav", "params" to updateNavDoc(event, params))))
            } else wrapAsMapOfEvents(listOf(mapOf("method" to "resetnavigation", "params" to mapOf<String, Any>())))

        }

    private fun updateNavDoc(event: PrireRoEvent, params: Map<String, Any>): MutableMap<String, Any> {
        // Working on a copy leaves the incoming params map untouched.
        val updatedMap = params.toMutableMap()

        findBannerLink(event)?.let { bannerUrl ->
            val parallaxHeader = (updatedMap["parallax_header"] as? Map<String, Any>)?.toMutableMap()
            parallaxHeader?.put("image_url", bannerUrl)
            // If parallax_header is absent or not a map, it becomes an empty map, so the banner
            // URL is not kept.
            updatedMap.put("parallax_header", parallaxHeader ?: emptyMap<String, Any>())
        }

        handleCacheKey(updatedMap)

        // Set unconditionally, replacing any searchable value from params.
        updatedMap.put("searchable", true)

        val documentId = decodeString(
            charArrayOf(),
            charArrayOf(),
            charArrayOf(),
            (25247 - View.combineMeasuredStates(0, 0)).toChar(),
            ExpandableListView.getPackedPositionType(0L) - 1149280167
        ).intern()
        // Replaces any analytic_params already in params; document_type is always "nav".
        updatedMap.put("analytic_params", mapOf("document_id" to documentId, "document_type" to "nav"))

        return updatedMap
    }

    // Looks up the nested cache key; the value is not used.
    private fun handleCacheKey(updatedMap: Map<String, Any>) {
        updatedMap["cache_key"] as? String ?: return
        (updatedMap[""] as? Map<String, Any>)?.get("source")
            ?.let { (it as? Map<String, Any>)?.get("params") as? Map<String, Any> }
            ?.also { it["_cache_key"] }
    }

    /**
     * Yields null when home-feed settings are missing or not a map, or when banner is not a
     * string.
     */
    private fun findBannerLink(event: PrireRoEvent): String? =
        (event.eventSettings["home-feed"] as? Map<String, Any?>)?.get("banner") as? String

}
