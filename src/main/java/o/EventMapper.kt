/*
 * Runs a callback for just one value from a LiveData, for as long as the owner's lifecycle lets it
 * observe.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import androidx.lifecycle.Observer as ListObserver

object EventMapper {
    // Delivers only the first value, then detaches the observer
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleHost, callback: (T) -> Unit) {
        liveData.observe(owner, object : ListObserver<T> {
            override fun onChanged(value: T) {
                // Removing before the callback means a value the callback itself sets does not
                // reach this observer again.
                liveData.removeObserver(this)
                callback(value)
            }
        })
    }
}
