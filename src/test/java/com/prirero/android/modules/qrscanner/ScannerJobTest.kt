package com.prirero.android.modules.qrscanner

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import android.preference.PreferenceManager
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.runBlocking
import o.QrCodeEncoder
import o.ServiceLocator
import o.ShadowScriptUrl
import o.runRemoteAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.time.Duration

/**
 * The badge scanner from the app's start: the actions/scan-bcx script opens the event's scanner nav, the camera's frame
 * (an image the test hands in) is read, and the scan script's result shows the badge's owner. The app builds the
 * script URL through a hidden helper, so the test takes over behind that read with the params the app prepared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowNavFrgNames::class, ShadowBarcodeScanning::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "com.google.mlkit.vision.barcode"]
)
class ScannerJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun aScannedBadgeShowsItsOwner() {
        val scanner = openScanner()
        val scan = scanner.navDoc!!.actions.scan
        read(scanner, QrCodeEncoder.encode("DBp-ben-k7ben", BarcodeFormat.QR_CODE, 240))
        assertEquals("DBp-ben-k7ben", scan.params!!["data"])

        // Behind the hidden URL helper: the scan script runs with the params the app set, its result shows as the app shows it.
        val reply = runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + scan.path, scan.params!!) }
        val response = ((reply as NetworkResult.Success<*>).data as Map<*, *>)["response"]
        scanner.openBottomSheet(ObjectMapperFactory.getMapper().convertValue(response, ScanResult::class.java))
        idle()
        val texts = scanner.binding.bottomSheet.header.allTexts()
        assertEquals(listOf("Ben Okafor", "Volt Mobility"), texts.filter { it in setOf("Ben Okafor", "Volt Mobility") })
    }

    /** Behind the script's hidden URL only: the app runs the scan script and shows its result itself. */
    @Test
    @Config(shadows = [ShadowScriptUrl::class], instrumentedPackages = ["o.ClassResolver"])
    fun theScanScriptsResultShowsTheBadgesOwner() {
        val scanner = openScanner()
        read(scanner, QrCodeEncoder.encode("DBp-ben-k7ben", BarcodeFormat.QR_CODE, 240))
        idle(Duration.ofSeconds(2))
        val texts = scanner.binding.bottomSheet.header.allTexts()
        assertEquals(listOf("Ben Okafor", "Volt Mobility"), texts.filter { it in setOf("Ben Okafor", "Volt Mobility") })
    }

    @Test
    fun anImageWithNoCodeIsNotRead() {
        val scanner = openScanner()
        read(scanner, Bitmap.createBitmap(IntArray(240 * 240) { Color.WHITE }, 240, 240, Bitmap.Config.ARGB_8888))
        assertNull(scanner.navDoc!!.actions.scan.params)
    }

    private fun openScanner(): ScannerNavFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A device creates the manifest's providers at start; Robolectric only on first use.
        if (runCatching { MlKitContext.getInstance() }.isFailure) {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.vattenfall.prirero.mlkitinitprovider")
        }
        // The offline banner is the offline part's; hidden through the app's own setting.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("offline_banner_hidden", true).commit()
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val scannerNav = mapOf("_id" to "nav_bcx_scan", "navtype" to "scanner_nav", "title" to "Scan badges",
            "actions" to mapOf("scan" to mapOf("path" to "business-cards/scan")))
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node",
            allNavs = mapOf("nav_bcx_scan" to scannerNav))
        ServiceLocator.appScriptsExecutor.executeAppScript("actions/scan-bcx", mapOf())
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as ScannerNavFragment
    }

    /** The camera's frame: the image goes to the scanner as the camera fragment hands frames on, after its start delay. */
    private fun read(scanner: ScannerNavFragment, image: Bitmap) {
        idle(Duration.ofSeconds(2))
        val camera = scanner.childFragmentManager.fragments.filterIsInstance<ScannerCameraFragment>().single()
        camera.scan(InputImage.fromBitmap(image, 0))
        idle()
    }

    private fun idle(time: Duration = Duration.ofMillis(500)) {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10))
            Thread.sleep(30)
        }
    }

    private fun android.view.View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> children.flatMap { it.allTexts() }.toList()
        else -> emptyList()
    }
}
