package o

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A switchMap's observer of its source: for each source value the mediator forwards the values of the LiveData that
 * [transform] gives, and stops forwarding the one it gave before.
 */
class LayoutIntrinsicsMaxIntrinsicWidthClosure2x4<X, Y>(
    private val transform: Function<X, LiveData<Y>>,
    private val mediator: MediatorLiveData<Y>
) : Observer<X> {
    private var forwarded: LiveData<Y>? = null

    override fun onChanged(value: X) {
        val next = transform.apply(value)
        if (next === forwarded) return
        forwarded?.let { mediator.removeSource(it) }
        forwarded = next
        next?.let { mediator.addSource(it) { item -> mediator.value = item } }
    }
}
