/*
 * Contract for a live-stream source: a current stream object, write and read signals as shared
 * flows, suspend fetches for one or many identities, and cache clearing.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface LiveStreamRepository {
    val stream: StateFlow<LiveStreamRepositoryObject>
    val writeState: SharedFlow<Boolean>
    val readState: SharedFlow<Boolean>
    fun markRead(participantId: String)
    fun streamFor(participantId: String): Any?
    suspend fun fetchStream(identity: String, isWrite: Boolean): NetworkResult<out Any>
    suspend fun fetchStreams(identity: List<String>):NetworkResult<out Any>
    fun clearCache()

}
