/*
 * Checks that baseUrl() returns the base_url string resource and that relative paths can be
 * appended to it.
 */
package o

import com.vattenfall.prirero.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseUrlTest {
    @Test
    fun baseUrlIsTheResourceSettingAndTakesRelativePaths() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.base_url), baseUrl())
        // The path must be exactly "/legal/requirements/x", so the base URL has to end in "/" with
        // no path of its own.
        assertEquals("/legal/requirements/x", (baseUrl() + "legal/requirements/x").toHttpUrl().encodedPath)
    }
}
