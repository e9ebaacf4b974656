package com.prirero.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.activation.Backend
import com.vattenfall.prirero.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): does the host's part and no more. It starts the stand-in server on the port of the
 * base_url setting and tells the app that the device is online. Then it launches the activity that the manifest's
 * launcher intent names, lets the splash's moment pass, prints the texts the screen shows and writes
 * target/screen.png. Not part of the test suite (run it with -Dtest=LaunchApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val server = StandInServer().start(Uri.parse(app.getString(R.string.base_url)).port)
        Backend.goOnline()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val root = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the splash's moment
        var shown = texts(root)
        var stableSince = System.currentTimeMillis()
        val end = stableSince + 10_000
        while (System.currentTimeMillis() - stableSince < 1_000 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val now = texts(root)
            if (now != shown) { shown = now; stableSince = System.currentTimeMillis() }
        }
        println("Screen of ${activityClass.simpleName}:")
        shown.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/screen.png")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
