/*
 * Turns a stored media reference into a playable URL. Absolute http or https URLs pass through
 * unchanged, as does any URL while the repository's event is not initialized. Otherwise the first
 * and last slash-separated segments become the provider and the media id. These are combined with
 * the event's node URL and eid by one of two builders: the playlist builder for "index.m3u8", the
 * video builder for anything else. Each builder calls a static method on a class obtained from
 * ClassLookup.
 */
package o

import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

class MediaUrlResolver {
    companion object {
        @JvmStatic
        fun resolve(url: String): String {
            val repository = ServiceLocator.repository
            // repository.event is read only after this check passes.
            if (!repository.isEventInitialized || url.startsWith("https://") || url.startsWith("http://")) return url

            // For "p/x/clip1" the provider is "p" and the mediaId is "clip1". Without a slash,
            // both are the whole url. An empty url gives two empty strings, so it goes to the
            // video builder.
            val path = url.split("/")
            val provider = path.firstOrNull().orEmpty()
            val mediaId = path.lastOrNull().orEmpty()
            val event = repository.event

            // Both URL builders live in a class looked up at runtime and are invoked by name.
            return when (mediaId) {
                "index.m3u8" -> generateApiAssetHls(event.nodeUrl, event.eid, provider)
                else -> generateApiAssetVideo(event.nodeUrl, event.eid, provider, mediaId)
            }
        }

        @JvmStatic
        fun generateApiAssetHls(nodeUrl: String, eid: String, provider: String): String {
            try {
                // The three lookup arguments are computed at runtime from thread and
                // view-configuration values. A failed cast or a missing method throws into the
                // catch below.
                return (ClassLookup.lookup(
                    (Process.myTid() shr 22).toChar(),
                    (Process.getThreadPriority(0) + 20) shr 6,
                    32 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                ) as Class<*>)
                    .getMethod(
                        "AudioAttributesCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    .invoke(null, nodeUrl, eid, provider) as String
            } catch (e: Throwable) {
                // Reflection wraps the invoked method's exception in InvocationTargetException, so
                // its cause is rethrown. A throwable with no cause is rethrown as is.
                throw e.cause ?: e
            }
        }

        /**
         * Follows the playlist builder's pattern, but passes mediaId as a fourth string argument.
         */
        @JvmStatic
        fun generateApiAssetVideo(nodeUrl: String, eid: String, provider: String, mediaId: String): String {
            try {
                return (ClassLookup.lookup(
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0),
                    31 - KeyEvent.getModifierMetaStateMask().toByte()
                ) as Class<*>)
                    .getMethod(
                        "RemoteActionCompatParcelizer",
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java
                    )
                    .invoke(null, nodeUrl, eid, provider, mediaId) as String
            } catch (e: Throwable) {
                // Same unwrapping as the playlist builder, so callers see the builder's own
                // exception rather than the reflection wrapper.
                throw e.cause ?: e
            }
        }
    }
}
