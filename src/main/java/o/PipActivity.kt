package o

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** An activity whose content can go on in a picture-in-picture window; its screens read whether it is in one. */
open class PipActivity : AppCompatActivity() {

    private val inPictureInPicture = MutableStateFlow(false)
    val pictureInPicture: StateFlow<Boolean>
        get() = inPictureInPicture

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPicture.value = isInPictureInPictureMode
    }
}
