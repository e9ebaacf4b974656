package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.vattenfall.prirero.R

/**
 * One member row of the conversation details: avatar, name, optional description, an overflow
 * button that opens a menu, and a bottom divider.
 */
class ParticipantRow(context: Context) : LinearLayout(context) {

    val avatar: ImageView
    val nameView: TextView
    val descriptionView: TextView
    /** The overflow button; menus given to [setOverflowMenu] anchor to it. */
    val anchorTarget: ImageView
    private val divider: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.row_participant, this)
        avatar = findViewById<ImageView>(R.id.participantAvatar)!!
        nameView = findViewById<TextView>(R.id.participantName)!!
        descriptionView = findViewById<TextView>(R.id.participantDescription)!!
        anchorTarget = findViewById<ImageView>(R.id.participantOverflow)!!
        divider = findViewById<View>(R.id.participantDivider)!!
    }

    fun setName(name: String?) {
        nameView.text = name
    }

    fun setDescription(description: String?) {
        descriptionView.text = description
        descriptionView.visibility = View.VISIBLE
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the overflow button; clicking it opens the menu. */
    fun setOverflowMenu(menu: PopupMenu) {
        anchorTarget.visibility = View.VISIBLE
        anchorTarget.setOnClickListener { menu.show() }
    }
}
