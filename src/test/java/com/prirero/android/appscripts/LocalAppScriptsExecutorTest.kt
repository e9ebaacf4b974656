/*
 * Tests LocalAppScriptsExecutor with an in-memory Room database and an event set by hand.
 * executeAppScriptFlowLocally returns a result map with an events list for flows it can answer
 * from that event, and null for the others. Each test builds its own repository and executor, so
 * no event state carries over between tests.
 */
package com.prirero.android.appscripts

import androidx.room.Room
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.AppScriptInfo
import o.ConfigurationManager
import o.PrireRoRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalAppScriptsExecutorTest {

    @Test
    fun openDocumentOfAKnownNavRunsLocallyAndOthersGoToTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // An in-memory database writes nothing to disk and is dropped along with the repository.
        val repository = PrireRoRepository(Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build())
        // The nav's id must be a key in allNavs for open-document to be answered locally.
        repository.event = PrireRoEvent("e1", "p1", allNavs = mapOf("nav_agenda" to mapOf("_id" to "nav_agenda")))
        val executor = LocalAppScriptsExecutor(ConfigurationManager(context), repository)

        val result = executor.executeAppScriptFlowLocally(
            AppScriptInfo.fromPathAndParams("actions/open-document", mapOf("id" to "nav_agenda", "source" to "home")))
        // `single` throws unless the result holds exactly one event.
        val event = (result!!["events"] as List<*>).single() as Map<*, *>
        assertEquals("presentNav", event["method"])
        assertEquals("nav_agenda", (event["params"] as Map<*, *>)["_id"])

        // Null leaves this flow for the server; fixOpenDocumentPath maps the name "openDocument"
        // to the open-document path.
        assertNull(executor.executeAppScriptFlowLocally(AppScriptInfo.fromPathAndParams("feed-ui/create-post", mapOf())))
        assertEquals("actions/open-document", fixOpenDocumentPath("openDocument"))
    }

    @Test
    fun aSessionOpenedThroughTheEventsCustomActionIsCountedAsASession() {
        val context = RuntimeEnvironment.getApplication()
        val repository = PrireRoRepository(Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build())
        // The action key joins "fp_type" and its value, matching the fp_type "session" sent below.
        repository.event = PrireRoEvent("e1", "p1", eventActions = mapOf("fp_type:session" to mapOf<String, Any>()))
        val executor = LocalAppScriptsExecutor(ConfigurationManager(context), repository)

        val result = executor.executeAppScriptFlowLocally(
            AppScriptInfo.fromPathAndParams("actions/open-document", mapOf("fp_type" to "session", "id" to "s-keynote")))
        val params = ((result!!["events"] as List<*>).single() as Map<*, *>)["params"] as Map<*, *>
        // The analytics params take document_id from "id" and document_type from "fp_type":
        // "s-keynote" and "session".
        assertEquals(mapOf("document_id" to "s-keynote", "document_type" to "session"), params["analytic_params"])
    }
}
