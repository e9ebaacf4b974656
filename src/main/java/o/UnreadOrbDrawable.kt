package o

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import com.prirero.android.helpers.ContrastModeColor

/**
 * The dot shown on unread message rows: a circle in the primary colour, red when none is set.
 */
class UnreadOrbDrawable : ShapeDrawable(OvalShape()) {
    init {
        paint.color = ServiceLocator.contrastModeHelper.colorOf(ContrastModeColor.Primary, Color.RED)
    }
}
