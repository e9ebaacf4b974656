package o

import androidx.room.Room
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PrireRoRepositoryDataFlowTest {

    @Test
    fun postAndGetGoThroughTheServerAndTheStoredResponseServesWhenItIsDown() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = PrireRoRepository(Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).allowMainThreadQueries().build())
        // Port 0 makes the server take any free port, so the url must be built from baseUrl()
        // afterwards.
        val server = StandInServer().start(0)
        val url = server.baseUrl() + "/node/api/v1/eid/ev-spring-2025/notes/n1"

        val posted = repository.postDataFlow<Map<String, Any>>(url, mapOf("text" to "hello"), emptyMap(), false).first()
        assertEquals("notes/n1", posted["id"])
        assertEquals("hello", repository.getDataFlow<Map<String, Any>>(url, emptyMap(), false).first()["text"])

        server.stop()
        // toList waits for the flow to complete, so this expects exactly one emission, the earlier
        // "hello".
        assertEquals(listOf("hello"), repository.getDataFlow<Map<String, Any>>(url, emptyMap(), false).toList().map { it["text"] })
    }
}
