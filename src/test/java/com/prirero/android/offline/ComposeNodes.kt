package com.prirero.android.offline

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The clickable node whose text (or a child's) is [text], in the compose view under [view]. */
internal fun node(view: View, text: String): SemanticsNode? {
    val root = composeRoot(view) ?: return null
    fun find(node: SemanticsNode): SemanticsNode? {
        val texts = (listOf(node) + node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts.any { it.text == text }) return node
        return node.children.firstNotNullOfOrNull { find(it) }
    }
    return find(root.semanticsOwner.unmergedRootSemanticsNode)
}

/** The compose view at or under [view]. */
internal fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Runs the main looper's clock on until [condition] holds, for at most ten seconds. */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The connection check waits on the main thread's clock before it asks the node.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
