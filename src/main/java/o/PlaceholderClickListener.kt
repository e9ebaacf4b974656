package o

import android.view.View

import com.prirero.android.models.NoDataPlaceholder

/**
 * Listener for placeholder clicks, forwards the placeholder to its owner
 */
class PlaceholderClickListener(private val owner: PlaceholderOwner, private val placeholder: NoDataPlaceholder) : View.OnClickListener {

    /**
     * The click view is ignored; only the placeholder captured at construction is forwarded.
     */
    override fun onClick(v: View?) {
        owner.onPlaceholderClick(placeholder)
    }
}
