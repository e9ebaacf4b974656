package o

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The retry action is not kept, so the footer offers no retry.
 */
class GesturesUtilsKt private constructor(retry: (() -> Unit)?) : StateFooterAdapter() {
    constructor() : this(retry = null)

    override fun bindState(viewHolder: RecyclerView.ViewHolder, loadState: FooterLoadState) =
            with((viewHolder as AccessClosure100).stateView) {
                // The state view is active only while loading; errors and idle both deactivate it.
                ViewStates.setActive(this, loadState is FooterLoadState.Loading)
            }

    override fun createHolder(parent: ViewGroup,
                                       loadState: FooterLoadState
    ) = AccessClosure100(parent)
}
