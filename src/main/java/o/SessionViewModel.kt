/*
 * Holds state for one session, identified by token, apiKey and sessionId. It exposes the scope's
 * combined flow as LiveData, its events flow as is, and two mutable LiveData holders. Factory
 * passes its three strings to the constructor, leaves scope at its default, and casts the result
 * to T.
 */
package o

import androidx.lifecycle.MutableLiveData as BooleanCallback
import androidx.lifecycle.MutableLiveData as Logger
import androidx.lifecycle.ViewModel as BaseRumScope
import androidx.lifecycle.ViewModelProvider as ModelProviders
import androidx.lifecycle.asLiveData
import com.opentok.android.Session
import o.RumViewManagerScope as SessionRepository

class SessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val scope: SessionRepository = ServiceLocator.callManager
) : BaseRumScope() {

    val sessionState = BooleanCallback<Session>()

    /**
     * asLiveData collects scope.combined only while this LiveData has active observers.
     */
    val eventLists = scope.combined.asLiveData()

    val flow = scope.events

    val logger = Logger<Void>()

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ModelProviders.Factory {
        /**
         * @param modelClass a `Class` whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return a newly created ViewModel
         */
        override fun <T : BaseRumScope> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SessionViewModel(
                token, apiKey, sessionId
            ) as T
        }
    }
}
