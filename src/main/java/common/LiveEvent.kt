package common

import androidx.lifecycle.MutableLiveData

/** Live data that carries events: set on the main thread, posted from any other. */
class LiveEvent<T> : MutableLiveData<T>() {
    fun setEvent(event: T) {
        value = event
    }

    fun postEvent(event: T) {
        postValue(event)
    }
}
