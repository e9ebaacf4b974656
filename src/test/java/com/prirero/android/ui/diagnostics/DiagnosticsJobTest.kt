/*
 * Finds the diagnostics activity among the app's launcher entries, starts it with Robolectric and
 * reads the screen through its Compose semantics tree. The device status document is filled and
 * the view model refreshed before the device rows are checked. A tap on Refresh must then change
 * the document's "updated" value, and the new value must appear as the text right after the
 * "updated" label. After each step the main looper is idled so that posted work and recomposition
 * run before the tree is read.
 */
package com.prirero.android.ui.diagnostics

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.prirero.android.models.DeviceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The diagnostics screen opens from its launcher entry: the device section lists the device status document's rows and
 * a Refresh row, and tapping Refresh takes the document again.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsJobTest {
    @Test
    fun diagnosticsOpenFromItsLauncherEntryAndRefresh() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The single call throws unless exactly one launcher activity ends with
        // ".DiagnosticsActivity".
        val entry = app.packageManager.queryIntentActivities(launcher, 0).map { it.activityInfo.name }
            .single { it.endsWith(".DiagnosticsActivity") }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(entry) as Class<Activity>, Intent(launcher).setClassName(app, entry)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The document is filled before refresh() so the screen's rows can come from it.
        DeviceStatus.updateDeviceStatusDocument()
        (screen as DiagnosticsActivity).viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(screen)
        // Using the shown list as the message makes a failed check print every text that was
        // found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Diagnostics", "Device", "os", "app_version", "Refresh")))

        val before = DeviceStatus.document
        // The sleep gives the clock time to move on between the two documents' "updated" values.
        Thread.sleep(2)
        // texts(it) reads the node and its direct children, so this matches a clickable row whose
        // child shows "Refresh".
        nodes(screen).first { "Refresh" in texts(it) && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(before["updated"], DeviceStatus.document["updated"])
        assertEquals(DeviceStatus.document["updated"].toString(), valueOf(screen, "updated"))
    }

    private fun nodes(screen: Activity): List<SemanticsNode> {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // Only first children are followed, starting at the content view, until a view is the
        // Compose root; if there is no such view, first throws.
        val root = generateSequence<View>(content) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Reads one level of children, not the whole subtree.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (listOf(node) + node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    private fun texts(screen: Activity) = nodes(screen).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /** The text shown after a row's name. */
    private fun valueOf(screen: Activity, name: String): String = texts(screen).let { it[it.indexOf(name) + 1] }
}
