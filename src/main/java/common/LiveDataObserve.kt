package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes without a lifecycle owner; the caller removes the observer itself. */
fun <T> LiveData<T>.observe(observer: Observer<in T>) = observeForever(observer)
