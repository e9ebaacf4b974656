/*
 * Paging load-state adapter that creates AccessClosure100 holders and shows each holder's
 * stateView only while the state is LoadState.Loading; NotLoading and Error both hide it. Binding
 * any other holder type fails the cast.
 */
package o

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class GesturesUtilsKt private constructor(retry: (() -> Unit)?) : LoadStateAdapter<RecyclerView.ViewHolder>() {
    constructor() : this(retry = null)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, loadState: LoadState) =
            with((viewHolder as AccessClosure100).stateView) {
                isVisible = loadState is LoadState.Loading
            }

    override fun onCreateViewHolder(parent: ViewGroup,
                                       loadState: LoadState
    ) = AccessClosure100(parent)
}
