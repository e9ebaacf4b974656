package common

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatImageView
import o.LetterAvatarDrawable

/**
 * A round person picture; without a picture it shows the person's initials on a grey circle.
 */
class AvatarView(context: Context) : AppCompatImageView(context) {

    fun setInitials(initials: String) {
        setImageDrawable(LetterAvatarDrawable.builder().buildRound(initials, Color.GRAY))
    }
}
