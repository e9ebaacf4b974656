package common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.databinding.ActivityVideoCallBinding

/**
 * Hosts the video call screen of one call session; the session and conversation ids travel as
 * extras and become the call fragment's arguments.
 */
class VideoCallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, FRAGMENT_CLASS)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(binding.videoCallContainer.id, fragment)
                .commit()
        }
    }

    companion object {
        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val FRAGMENT_CLASS = "com.prirero.android.ui.videocall.VideoCallFragment"

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String?): Intent =
            Intent(context, VideoCallActivity::class.java)
                .putExtra(EXTRA_SESSION_ID, sessionId)
                .putExtra(EXTRA_CONVERSATION_ID, conversationId)

        @JvmStatic
        fun create(context: Context, sessionId: String?, conversationId: String?): Intent =
            createIntent(context, sessionId, conversationId)
    }
}
