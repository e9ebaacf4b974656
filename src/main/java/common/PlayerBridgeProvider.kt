package common

import app.MainApplication
import o.PlayerSession

/**
 * The app's one player session, built on first use.
 */
object PlayerBridgeProvider {

    private var playerBridge: PlayerSession? = null

    @JvmStatic
    fun getPlayerBridge(): PlayerSession =
        playerBridge ?: PlayerSession(MainApplication.getInstance()).also { playerBridge = it }

    /** Releases the session's player; the next use builds a new session. */
    @JvmStatic
    fun release() {
        playerBridge?.player?.release()
        playerBridge = null
    }
}
