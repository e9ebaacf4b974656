/*
 * Wraps a Flow as LiveData through the lifecycle library's asLiveData.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

object LiveDataConverter {
    @JvmStatic
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()
}
