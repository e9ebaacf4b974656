package shared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import o.PipActivity
import o.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Shows one live stream (LiveStreamComposeFragment) in a task of its own that can shrink to picture-in-picture. */
class LiveSessionActivity : PipActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Opening a live session renews the event's session; one the node keeps refusing ends the event.
            ServiceLocator.scope.launch(Dispatchers.IO) { ServiceLocator.sessionValidator.isSessionValid() }
            val liveStreamId = intent.getStringExtra(EXTRA_LIVE_STREAM_ID) ?: return finish()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LiveStreamComposeFragment.newInstance(liveStreamId, intent.getStringExtra(EXTRA_TITLE)))
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_LIVE_STREAM_ID = "live_stream_id"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        fun createIntent(context: Context, navDoc: WebViewNavDoc): Intent =
            newIntent(context, navDoc.title, navDoc.liveStreamId!!)

        @JvmStatic
        fun newIntent(context: Context, title: String?, liveStreamId: String): Intent =
            Intent(context, LiveSessionActivity::class.java)
                .putExtra(EXTRA_LIVE_STREAM_ID, liveStreamId)
                .putExtra(EXTRA_TITLE, title)
    }
}
