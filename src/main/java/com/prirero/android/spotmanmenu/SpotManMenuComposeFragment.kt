/*
 * Shows an app menu as a Compose list inside a fragment and keeps it in step with a navigation
 * document. When a broadcast reports replicated and calculated data, or a reload is triggered, the
 * fragment looks up a stored document, maps it to an EnumNavDoc, gives it to the shared view model
 * and keeps it as the current nav document. onCreateView reads the theme's nav JSON for that
 * document, adds an alias key, and passes the JSON and the fragment to the menu content. Rows draw
 * themselves through SpotManList. The companion object builds the store lookup key at runtime
 * through reflective calls.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.activityViewModels
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import org.joda.time.DateTime
import o.Logger as AppLogger
import o.ClassResolver
import shared.LocalDocumentStore
import shared.MutableIndex
import o.MenuViewModel

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {
    /**
     * Works as a two-slot history: each onCreateView moves the old second key into first and
     * stores a new timestamped avatar key in second. After views are created at t1 and then t2,
     * the pair is ("AVATAR_t1", "AVATAR_t2").
     */
    private var cacheKeys: Pair<String, String> = Pair("", "")
    /**
     * Scoped to the activity, so fragments of the same activity share this view model.
     */
    internal val viewModel: MenuViewModel by activityViewModels()

    override fun getViewName() = "app-menu"

    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }

    /**
     * Does nothing when the store has no entry under the computed eleven-character key. A mapping
     * failure is logged and swallowed, which leaves both the view model and _navDoc unchanged.
     * loadMenu runs before _navDoc is assigned, so if loadMenu throws, the previous document is
     * kept.
     */
    internal fun reloadWithCurrentNavDoc() {
        LocalDocumentStore.getInstance().getDocuments()[decryptString(11, 0, '\uC3ED').intern()]?.let { map ->
            try {
                val navDoc =
                    ObjectMapperFactory.getMapper().convertValue(map, EnumNavDoc::class.java)

                viewModel.loadMenu(navDoc, true)
                _navDoc = navDoc

            } catch (e: Exception) {
                AppLogger.error(
                    "Exception mapping new navdoc"
                )
            }
        }
    }

    /**
     * Runs on each matching broadcast and reloads from the store.
     */
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            reloadWithCurrentNavDoc()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered in onCreate and removed in onDestroy, so it outlives each
        // view. A reload can therefore arrive while no view exists.
        broadcastManager.registerReceiver(
            navDocUpdateReceiver,
            IntentFilter("event_data_replicated_and_calculated")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcastManager.unregisterReceiver(navDocUpdateReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {

            cacheKeys = cacheKeys.second to "AVATAR_${DateTime.now()}"

            // nav is read once per view creation and captured by the content lambda below. A later
            // reload does not change this JSON until the view is created again.
            val nav: JsonNode = themeHelper.currentTheme()
                .getNav(this@SpotManMenuComposeFragment.navDoc)

            // Expose profilerow_nav under profile_new_row_nav as well
            (nav as ObjectNode).set<JsonNode>("profile_new_row_nav", nav.get("profilerow_nav"))

            // The composition is disposed with the view tree's lifecycle rather than the
            // fragment's, matching each ComposeView created here.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            this.setContent {
                // The menu's compiled content, handed this composition's composer
                SpotManMenuComposeFragmentOnCreateViewClosure1x1(nav, this@SpotManMenuComposeFragment).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * Fills the available space and centres a spinner tinted with the theme's navigation bar
     * colour.
     */
    @Composable
    fun CenteredProgressIndicator() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = Color(themeHelper.navigationBarColor())
            )
        }
    }

    @Composable
    fun SpotManList(
        items: List<Row>,
        listState: LazyListState,
        collapsible: Boolean,
        collapsed: Boolean,
    ) {
        // The caller owns listState, so the scroll position survives recomposition. Each row
        // renders its own Content from the collapsible and collapsed flags and this fragment.
        // Items are given no keys, so rows are identified by position.
        LazyColumn(
            modifier = Modifier.testTag("SpotMan Menu Content"),
            state = listState,
        ) {
            items(items) { row ->
                row.Content(collapsible, collapsed, this@SpotManMenuComposeFragment)
            }
        }
    }

    /**
     * Picks the colour by comparing the message text with the translated "sync.success" string.
     * Every other message gets the default snackbar background.
     */
    @Composable
    fun SnackbarBackgroundColor(
        item: SnackbarData,
    ): Color =
        when (item.message) {
            trHelper.translate("sync.success") -> Color(android.graphics.Color.parseColor(""))
            else -> SnackbarDefaults.backgroundColor
        }

    companion object {
        // Encrypted character table and key consumed by decryptString
        private val ENCRYPTED_CHARS = charArrayOf()
        private const val STRING_KEY = 4520054739338089855L

        // Byte table from which methodName builds reflective method names
        private val METHOD_NAME_BYTES = byteArrayOf()

        // Rethrows the cause of a failed reflective call when there is one
        private inline fun <T> unwrapCause(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown target exception, so the original is surfaced. A
                // throwable without a cause is rethrown as it is.
                throw e.cause ?: e
            }

        /**
         * Emits length * 3 + 1 bytes. The first byte is 69 - base, and each next byte is the
         * previous one minus the table entry, read from index offset * 4 + 4 onward. With length
         * 0, only that first byte is produced and the table is never read.
         */
        private fun methodName(length: Int, base: Int, offset: Int): String {
            var position = offset * 4 + 4
            var current = 69 - base
            val size = length * 3 + 1
            val out = ByteArray(size)
            var i = 0
            while (true) {
                out[i] = current.toByte()
                if (i == size - 1) {
                    return String(out, Charsets.ISO_8859_1)
                }
                current -= METHOD_NAME_BYTES[position]
                position++
                i++
            }
        }

        /**
         * Calls a resolved static method with the same index as both arguments. The loops in
         * decryptString end only if this call changes index.value.
         */
        private fun advance(index: MutableIndex) {
            unwrapCause {
                (ClassResolver.resolve(3, 1194, '\u7F94') as Class<*>)
                    .getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    .invoke(null, index, index)
            }
        }

        /**
         * Runs two passes over count positions. The first pass widens each table char at offset
         * plus position to a long through one reflective call. It then combines that long with the
         * position, STRING_KEY and key through a second call. The second pass narrows each stored
         * long to a char.
         */
        private fun decryptString(count: Int, offset: Int, key: Char): String {
            val index = MutableIndex()
            val decoded = LongArray(count)
            index.value = 0
            while (index.value < count) {
                val position = index.value
                val encrypted = ENCRYPTED_CHARS[offset + index.value]
                val expanded = unwrapCause {
                    (ClassResolver.resolve(38, 550, '\u4FBD') as Class<*>)
                        .getMethod(methodName(0, 1, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encrypted.code) as Long
                }
                val value = unwrapCause {
                    (ClassResolver.resolve(34, 1392, '\u0000') as Class<*>)
                        .getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, expanded, index.value.toLong(), STRING_KEY, key.code) as Long
                }
                decoded[position] = value
                advance(index)
            }
            val chars = CharArray(count)
            index.value = 0
            while (index.value < count) {
                // toInt().toChar() keeps only the low 16 bits of each decoded value.
                chars[index.value] = decoded[index.value].toInt().toChar()
                advance(index)
            }
            return String(chars)
        }
    }
}
