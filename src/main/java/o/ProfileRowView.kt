/*
 * Row view made of an avatar, name, description, divider and overflow icon, inflated from a layout
 * into itself. Callers fill it through the setters.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.vattenfall.prirero.R

class ProfileRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    internal val avatarView: ImageView
    internal val nameView: TextView
    internal val descriptionView: TextView
    private val divider: View
    internal val overflowView: ImageView

    init {
        // The layout must contain every id looked up below, or the matching findViewById fails.
        inflate(context, 2131624228, this)

        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        divider = findViewById(R.id.divider)
        overflowView = findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        avatarView.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        nameView.text = name
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    /**
     * INVISIBLE rather than GONE, so a hidden divider still takes its space and the row height
     * stays the same.
     */
    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflowView.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Shows the overflow icon even if it was hidden before, and attaches a click listener built
     * from the given popup menu. Calling it again replaces the earlier listener.
     */
    fun setOverflowMenu(popupMenu: PopupMenu) {
        overflowView.visibility = VISIBLE
        overflowView.setOnClickListener(OverflowClickListener(popupMenu))
    }
}
