/*
 * Wraps a paging-source factory lambda as a function object: invoking it returns whatever the
 * stored lambda returns. It also carries a mutable coroutine dispatcher field.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher

class `CallbackToFutureAdapter$FutureGarbageCollectedException`<Key : Any, Value : Any>(
    private val RemoteActionCompatParcelizer: () -> `AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`<Key, Value>,
    @JvmField var write: CoroutineDispatcher,
) : () -> `AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`<Key, Value> {

    /**
     * Each call runs the stored lambda again; nothing is cached here.
     */
    override fun invoke(): `AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`<Key, Value> = RemoteActionCompatParcelizer()
}

/** The paging source this factory makes (androidx.paging.PagingSource). */
typealias `AndroidPopup_androidKt$Popup$popupLayout$1$1$1$3`<Key, Value> = androidx.paging.PagingSource<Key, Value>
