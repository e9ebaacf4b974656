package common

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import app.RumViewManagerScopeClosure6
import com.prirero.android.databinding.ActivityVideoCallBinding
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import o.CallSupport

/**
 * Hosts the video call of one conversation: the call manager asks the backend for the call's session
 * (RumViewManagerScopeClosure6) and the call screen opens with the session's token, api key and id.
 */
class VideoCallActivity : AppCompatActivity(), PictureInPictureListener {

    private lateinit var binding: ActivityVideoCallBinding

    private var pendingArguments: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated activity gets its call screen back from the saved state, or asks again if it had none.
        if (supportFragmentManager.findFragmentById(binding.videoCallContainer.id) == null) {
            val callManager = CallSupport.callManager()
            val sessionId = intent.getStringExtra(EXTRA_SESSION_ID)
            val conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID)
            callManager.scope.launch(block = RumViewManagerScopeClosure6(callManager, sessionId, conversationId, ::onCallArguments))
        }
    }

    override fun onStart() {
        super.onStart()
        pendingArguments?.let {
            pendingArguments = null
            showCall(it)
        }
    }

    private fun onCallArguments(arguments: Bundle) {
        if (supportFragmentManager.isStateSaved) pendingArguments = arguments else showCall(arguments)
    }

    /** The call goes on in picture-in-picture (the participants list asks for it as it closes). */
    override fun onPictureInPictureRequested(): Boolean {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        return true
    }

    /** Opens the call screen with the call's arguments (VideoCallFragment.createArguments). */
    fun showCall(arguments: Bundle) {
        supportFragmentManager.beginTransaction()
            .replace(binding.videoCallContainer.id, NavHostFragment.create(R.navigation.video_call, arguments))
            .commitNow()
        // The host's view fills the screen (a ConstraintLayout gives an added child only its wrapped size).
        binding.videoCallContainer.getChildAt(0).layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    companion object {
        const val EXTRA_SESSION_ID = "session_id"
        const val EXTRA_CONVERSATION_ID = "conversation_id"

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
