/*
 * Describes a script to run: a path plus either named params or list params, which can be
 * deep-copied and sorted into a post type. The script path comes from the JSON "path" field, or
 * from the JSON "target" field when "path" is empty. The post type is worked out from the shape of
 * the params: a feed post needs non-empty media metadata, and a notes post needs an image block
 * inside a rich-text note. Callers that add to the params should take a copy from cloneParams and
 * assign it back, not change the shared map in place.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import core.SerializationHelper
import java.io.Serializable

/**
 * Model class for AppScript info
 */

open class AppScriptInfo constructor(
        @JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY) @Deprecated("Use path", ReplaceWith("path")) open val jsPath: String = "",
        var params: Map<String, Any>? = null,
        var listParams: List<Any>? = null,
        @Deprecated("Use path", ReplaceWith("path")) @field:JsonProperty("target") val target: String = "") : Serializable {

    /**
     * Falls back to target only when jsPath is the empty string, so a JSON with both fields set
     * resolves to jsPath.
     */
    val path: String
        get() = if (jsPath.isEmpty()) target else jsPath

    /**
     * The feed check runs before the notes check, so params that match both are reported as
     * MULTIPART_FEED_POST. Null params, or params that match neither, give POST.
     */
    val postType: AppScriptInfoPostType
        get() = if (params != null) {
            when {
                isMultipartFeed(params!!) -> AppScriptInfoPostType.MULTIPART_FEED_POST
                isMultipartNotes(params!!) -> AppScriptInfoPostType.MULTIPART_NOTES_POST
                else -> AppScriptInfoPostType.POST
            }
        } else AppScriptInfoPostType.POST

    enum class AppScriptInfoPostType private constructor(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post")
    }

    /**
     * MULTIPART_FEED_POST has `_media_meta` in params
     *
     * @param params script info params
     * @return Is this post a MultipartFeedPost?
     */
    private fun isMultipartFeed(params: Map<*, *>): Boolean {
        // Anything under `_media_meta` that is not a map is treated as absent. For example,
        // {"_media_meta": {}} is not a feed post because its map is empty.
        val mediaMetaParams = params["_media_meta"] as? Map<*, *> // `_media_meta`
        return mediaMetaParams != null && !mediaMetaParams.isEmpty()
    }

    /**
     * MULTIPART_NOTES_POST has `rich_text_body` within `note` in params
     *
     * @param params script info params
     * @return Is this post a MultipartNotesPost?
     */
    private fun isMultipartNotes(params: Map<*, *>): Boolean {
        val noteParams = params["note"] as? Map<*, *> // `note`
        if (noteParams != null) {
            // A single image block is enough. For example, a note with blocks of type "text",
            // "image" and "text" matches; a note with only "text" blocks does not.
            val richTextBlocks = noteParams["rich_text_body"] as? List<Map<*, *>>
            if (richTextBlocks != null) {
                // any images within rich_text_body?
                val imageBlocks = richTextBlocks.filter { block -> block["type"] == "image" }
                return imageBlocks.isNotEmpty()
            }
        }
        return false
    }

    fun cloneParams(): MutableMap<String, Any> {
        // Returns a new mutable map, even when params is null, so writes to it do not reach the
        // original params until it is assigned back.
        return (params ?: emptyMap()).toMutableMap()
    }

    companion object {
        private const val serialVersionUID = 6682546710442774706L

        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any>?) = AppScriptInfo(jsPath = jsPath, params = scriptParams)

        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo = SerializationHelper.deepCopy(appScriptInfo)
    }
}
