/*
 * Declares the database's reads and writes for accounts, cached responses, events, analytics
 * batches, blocked users and content uuids. Every insert, delete and one-shot read is a suspend
 * function. Every other read returns a Flow or LiveData for callers to observe.
 */
package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

/**
 * The one DAO of PrireRoDB; PrireRoDaoImpl implements it.
 */
interface UploadWorkerDao {
    suspend fun insertAccount(account: DBAccount)
    suspend fun insertResponse(response: ResponseEntity)
    suspend fun insertEvent(event: PrireRoEvent)
    suspend fun insertAnalyticsEvents(events: AnalyticsEventsEntity)
    suspend fun insertBlockedUser(user: BlockedUserEntity)
    suspend fun insertContentUuids(uuids: ContentUuidsEntity)
    suspend fun deleteEvent(event: PrireRoEvent)
    suspend fun deleteAccount(account: DBAccount)
    suspend fun deleteEvents(appEIDPID: String?)
    suspend fun deleteAnalyticsEvents(appEIDPID: String?)
    suspend fun deleteBlockedUser(appEidPid: String?, pid: String?)
    fun getAccounts(): Flow<List<DBAccount>>
    /**
     * The counts are a nullable Int, so callers must handle null as well as zero.
     */
    suspend fun getAccountsCount(): Int?
    fun getResponseFlow(url: String?, paramsHash: Int, appEIDPID: String?): Flow<ResponseEntity?>
    /**
     * A cached response is found by its url, a hash of the request parameters and appEIDPID taken
     * together.
     */
    suspend fun getResponse(url: String?, paramsHash: Int, appEIDPID: String?): ResponseEntity?
    suspend fun getEvents(): List<PrireRoEvent>
    fun observeEvents(): Flow<List<PrireRoEvent>>
    fun observeInvitationEvents(): Flow<List<PrireRoEvent>>
    suspend fun getEventsCount(): Int?
    suspend fun getEvent(eid: String?, pid: String?): PrireRoEvent?
    suspend fun getActiveEvent(): PrireRoEvent?
    fun observeActiveEvent(): LiveData<PrireRoEvent?>
    /**
     * Returns one entity for the key, or null.
     */
    suspend fun getAnalyticsEvents(appEidPid: String?): AnalyticsEventsEntity?
    fun getBlockedUsers(id: String?): Flow<List<String>>
    suspend fun getContentUuids(appEidPid: String?): ContentUuidsEntity?
}
