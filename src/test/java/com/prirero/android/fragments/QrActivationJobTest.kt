package com.prirero.android.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.preference.PreferenceManager
import androidx.navigation.fragment.NavHostFragment
import app.MainApplication
import app.ShadowEventListAdapterKey
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import com.prirero.android.modules.qrscanner.ShadowBarcodeScanning
import com.vattenfall.prirero.R
import kotlinx.coroutines.runBlocking
import o.QrCodeEncoder
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.time.Duration

/**
 * QR activation from the app's start: the landing page's scan icon opens the scan screen, the camera's frame (an image
 * the test hands in) holds the app's activation link, and its code goes through the legal check into the event's sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class, ShadowBaseUrl::class, ShadowBarcodeScanning::class, ShadowEventListAdapterKey::class, ShadowEventAuthKey::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.BaseUrlKt", "com.google.mlkit.vision.barcode", "app.EventListAdapter",
        "com.prirero.android.domain.data.model.PrireRoEvent"]
)
class QrActivationJobTest {
    /**
     * Port 0 lets the server pick a free port; every URL the tests build reads baseUrl()
     * afterwards, so it follows that pick.
     */
    private val server = StandInServer().start(0)
    /**
     * Set only by openScan, so a test must call openScan before it touches the controller.
     */
    private lateinit var controller: ActivityController<PrireRoActivity>

    @After
    fun stop() = server.stop()

    @Test
    fun aScannedActivationLinkActivatesItsEvent() {
        // Granted before the scan screen opens, so this test's screen has the camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = openScan()

        // Built on the app's own URI scheme, as a link read from a real code would be; the code
        // travels as the query after '?'.
        val link = MainApplication.getInstance().getUriScheme() + "://act?AUTUMN2025"
        // The encoded QR image is handed in as the camera frame at rotation 0; the empty lambda
        // leaves the outcome to be checked only through the stored active event.
        scan.scan(InputImage.fromBitmap(QrCodeEncoder.encode(link, BarcodeFormat.QR_CODE, 240), 0)) {}
        // Activation completes asynchronously, and a null active event counts as not yet. The
        // expected node URL has no trailing slash, although openScan gave the server's instance
        // URLs one.
        waitFor { runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getActiveEvent() }
            ?.let { it.eid == "ev-autumn-2025" && it.nodeUrl == server.baseUrl() + "/node" } == true }
    }

    /** A refused camera prompt closes and so resumes the scan screen, which does not ask again. */
    @Test
    fun aRefusedCameraPermissionIsNotAskedAgainWhenTheScreenResumes() {
        val scan = openScan()
        // No camera permission was granted in this test, so the screen asks on opening; !! fails
        // the test if it never asked.
        val asked = shadowOf(scan.requireActivity()).lastRequestedPermission!!
        // Answering the stored request with a denial closes the prompt as the system would.
        scan.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // Pause then resume is what the prompt's closing does to the activity; the resume is where
        // the screen could ask again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame compares identity: any new request would replace the shadow's last request
        // object and fail here.
        assertSame(asked, shadowOf(scan.requireActivity()).lastRequestedPermission)
    }

    /** The scan screen, opened from the landing page's scan icon at the app's start. */
    private fun openScan(): ActivationWithScanFragment {
        val app = RuntimeEnvironment.getApplication()
        ShadowBaseUrl.url = server.baseUrl() + "/"
        // Every event the server hands out carries this instance URL, which the activation test
        // later expects as the event's node URL.
        server.state().events.values.forEach { it["instanceurl"] = server.baseUrl() + "/node/" }
        // getInstance throws while no ML Kit context exists; the provider is set up only in that
        // case, so an existing context is left as it is.
        if (runCatching { MlKitContext.getInstance() }.isFailure) {
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.vattenfall.prirero.mlkitinitprovider")
        }
        // commit writes synchronously, so the flag is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("offline_banner_hidden", true).commit()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets the internet capability so the app sees the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the splash's moment
        // The as? cast yields null while the splash or another screen is primary, so the wait
        // continues until the landing page enables its button.
        waitFor { (nav.childFragmentManager.primaryNavigationFragment as? LandingPageFragment)?.isButtonEnabled == true }
        nav.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(R.id.scanIconImage).performClick()
        // Navigation runs on the main looper, so the scan screen becomes primary only after
        // waitFor idles it.
        waitFor { nav.childFragmentManager.primaryNavigationFragment is ActivationWithScanFragment }
        return nav.childFragmentManager.primaryNavigationFragment as ActivationWithScanFragment
    }

    /**
     * The condition is checked before the deadline, so one that already holds returns at once. The
     * 20 ms sleep lets background work such as network and database calls progress between looper
     * runs. After 20 seconds, check throws IllegalStateException "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
