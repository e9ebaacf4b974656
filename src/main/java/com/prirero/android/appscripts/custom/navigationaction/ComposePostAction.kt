/*
 * Builds one openNav event that shows the nav_compose_post node as a floating sheet for a new post
 * or a reply. A copy of the node gets a localized title and a data source pointed at
 * feed-ui/compose-post with the script's params. It also gets a send action that targets
 * feed-ui/create-post.
 */
package com.prirero.android.appscripts.custom.navigationaction

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.Localizer

class ComposePostAction : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        trHelper: Localizer
    ): Map<String, Any>? {

        // Use nav_compose_post defined in nav node
        val navNode =
            event.allNavs["nav_compose_post"] as Map<String, Any?>?
                ?: return null

        val mutableNavNode = navNode.toMutableMap()

        // Without params there is no result, which is also what keeps the later `params!!` from
        // throwing.
        appScriptInfo.params ?: return null

        // is_reply must be a real Boolean. A string such as "true" falls back to false, which
        // picks the new-post title.
        val isReply: Boolean = appScriptInfo.params?.getOrDefault("is_reply", false) as? Boolean ?: false

        // Modify the posting title, then point the ds source at the compose-post path
        mutableNavNode["title"] = trHelper.translate(if (isReply) "feed.comment" else "feed.new_post").let { title ->
            title
        }

        // ds is rebuilt only when it is already a map and becomes null otherwise. The new source
        // starts from the node's top-level source entry, and then params and path overwrite it.
        mutableNavNode["ds"] = (mutableNavNode["ds"] as? Map<*, *>)?.toMutableMap()?.apply {
            val source = (mutableNavNode["source"] as? Map<String, Any>) ?: emptyMap()
            val mutableSource = source.toMutableMap().apply {
                put("params", appScriptInfo.params!!)
                put("path", "feed-ui/compose-post")
            }

            put("source", mutableSource)
        }

        // define the navbar actions for posting
        mutableNavNode["nav_bar_actions"] = listOf(
            mapOf(
                "action_key" to "send_data",
                "title" to trHelper.translate("feed.post"),
                "target" to "feed-ui/create-post",
                "params" to appScriptInfo.params!!
            )
        )

        mutableNavNode["floating_presentation"] = true

        val generatedParams = mapOf(
            "method" to "openNav",
            "params" to mutableNavNode
        )

        return wrapAsMapOfEvents(listOf(generatedParams))
    }
}
