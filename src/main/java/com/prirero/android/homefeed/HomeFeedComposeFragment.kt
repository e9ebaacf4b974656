/*
 * Hosts the home feed as a Compose screen inside a navigation fragment and draws a collapsing
 * toolbar or search bar over a lazy list of feed items. onCreateView rotates the avatar cache keys
 * and sets composable content, and the view model is started in onStart and stopped in onStop or
 * onDestroyView. HomeFeedContent builds the list from a Feature: header image, write-a-post row,
 * feed blocks, empty state and loading spinner. A nested scroll connection moves the toolbar only
 * for two navigation ids that decodeString rebuilds at composition time. Each feed block is drawn
 * by BlocksListRecyclerAdapter inside an AndroidView.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.ClassResolver
import o.DecoderState
import o.Feature
import org.joda.time.DateTime
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.Color as ComposeColor

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    /**
     * Created through createViewModelLazy with HomeFeedViewModel.factory(this, arguments), so the
     * fragment's arguments reach the view model when it is first built.
     */
    internal val viewModel: HomeFeedViewModel by
        createViewModelLazy(
            HomeFeedViewModel::class,
            HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
                HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure(this)
            ),
            { defaultViewModelCreationExtras },
            { HomeFeedViewModel.factory(this, arguments) }
        )
    /**
     * Pair of Coil memory cache keys: first is the placeholder key and second is the key for the
     * current avatar load. onCreateView shifts second into first, so the avatar cached under the
     * previous view becomes the placeholder for the next load.
     */
    internal var cacheKeys: Pair<String, String> = "" to ""

    companion object {
        const val BANNER_MIN_HEIGHT = 45
        const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        /**
         * Seed passed into every per-character step of decodeString.
         */
        private var decodeKey: Long = -5001848518851636075L
        /**
         * Source characters read by decodeString at offset plus index.
         */
        private var encodedChars: CharArray = charArrayOf()

        /**
         * These accessors read or write state.value, so a composable that calls a getter during
         * composition is recomposed when the value changes.
         */
        @JvmStatic
        internal fun isSearchFocused(state: MutableState<Boolean>): Boolean = state.value

        @JvmStatic
        internal fun setSearchFocused(state: MutableState<Boolean>, focused: Boolean) {
            state.value = focused
        }

        @JvmStatic
        internal fun elementsColor(state: State<ComposeColor>): ComposeColor = state.value

        @JvmStatic
        internal fun avatarUrl(state: MutableState<String>): String = state.value

        @JvmStatic
        internal fun setAvatarUrl(state: MutableState<String>, url: String) {
            state.value = url
        }

        // Restores an encoded string from encodedChars into out[0].
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // The loop index lives in this object and only the reflective call at the end of each
            // pass moves it forward; the loop depends on that call to end.
            val counter = DecoderState()
            // One Long per output character; the second loop narrows each one to a Char.
            val decoded = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val index = counter.index
                val encoded = encodedChars[offset + counter.index]
                // Step one maps the encoded character to a Long through a static method on a class
                // from ClassResolver, looked up by the name methodName(0, 0, 0).
                val mixed = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    // Each argument is a constant adjusted by a platform call whose inputs are
                    // fixed.
                    val helper = ClassResolver.resolve(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 37,
                        550 - View.getDefaultSize(0, 0),
                        (20413 - TextUtils.indexOf("", "", 0, 0)).toChar()
                    ) as Class<*>
                    helper.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the target method, so the cause is
                    // rethrown to surface the real error.
                    throw e.cause ?: e
                }
                val position = counter.index.toLong()
                val seed = decodeKey
                // Step two combines the mapped value, its position, decodeKey and the caller's key
                // through a four-argument static method on another resolved class.
                val result = try {
                    (ClassResolver.resolve(
                        TextUtils.getTrimmedLength("") + 34,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1392,
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                    ) as Class<*>)
                        .getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, mixed, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stored at the index read before any advance, so each slot is written once per
                // pass.
                decoded[index] = result
                // Step three passes the counter twice to a two-argument static method; this is
                // what advances counter.index.
                try {
                    val classIndex = 3 - ExpandableListView.getPackedPositionType(0L)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        classIndex,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1194,
                        (32660 - View.resolveSize(0, 0)).toChar()
                    ) as Class<*>)
                        .getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                        .invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The index is reset so the second loop walks the same range from zero.
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Only the low 16 bits of each Long survive the Int-then-Char narrowing.
                chars[counter.index] = decoded[counter.index].toInt().toChar()
                // As in the first loop, the counter moves only through this reflective call.
                try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val classIndex = 4 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val methodIndex = TextUtils.lastIndexOf("", '0') + 1195
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        classIndex,
                        methodIndex,
                        ((if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 32661).toChar()
                    ) as Class<*>)
                        .getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                        .invoke(null, counter, counter)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result goes into the caller's one-slot array rather than being returned; callers
            // cast out[0] to String.
            out[0] = String(chars)
        }

        /**
         * Builds a name of 2 * lengthSeed + 1 bytes whose first byte is start + 68, each later
         * byte adding the next nameBytes entry, starting at index 4 - 3 * offsetSeed. With
         * lengthSeed 0, as both callers pass, the length is 1, so it returns after one byte
         * without reading nameBytes.
         */
        private fun methodName(lengthSeed: Short, offsetSeed: Short, start: Int): String {
            val length = lengthSeed * 2 + 1
            val bytes = nameBytes
            // Incremented before each write, so the first entry read is at position 4 - 3 *
            // offsetSeed.
            var position = 3 - offsetSeed * 3
            var value = start + 68
            val result = ByteArray(length)
            var written = 0
            if (bytes == null) {
                value = length + value
            }
            while (true) {
                position++
                result[written] = value.toByte()
                if (++written == length) {
                    // The hibyte 0 String constructor turns each byte into a char whose high byte
                    // is zero.
                    return java.lang.String(result, 0).toString()
                }
                value += bytes[position]
            }
        }
    }

    /**
     * Parcelable snapshot of the flags a BlocksListNavDoc sets for this screen, plus the live
     * search query the toolbar edits.
     */
    data class BlocksListStateHolder(
        val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        val hasToolbar: Boolean,
        val hasSearch: Boolean,
        val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        /**
         * Not written to the parcel, so a holder rebuilt by Creator always starts with an empty
         * query.
         */
        val searchQuery: MutableState<String> = mutableStateOf("")

        /**
         * Derives the flags from the document: a toolbar counts as present when its value is
         * non-empty, and missing navigation actions become an empty list.
         */
        constructor(doc: BlocksListNavDoc) : this(
            doc,
            doc.isPullToRefreshEnabled,
            doc.toolbar.isNotEmpty(),
            doc.isSearchable,
            doc.navigationBarActions ?: emptyList()
        )

        override fun describeContents(): Int = 0

        /**
         * Field order here must match createFromParcel exactly: navDoc, three booleans as 1 or 0,
         * the action count, then each action.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeSerializable(navDoc)
            writeInt(if (swipeRefreshEnabled) 1 else 0)
            writeInt(if (hasToolbar) 1 else 0)
            writeInt(if (hasSearch) 1 else 0)
            // The count goes first so the reader knows how many serializable actions follow.
            writeInt(navigationActions.size)
            navigationActions.forEach(parcel::writeSerializable)
        }

        class Creator : Parcelable.Creator<BlocksListStateHolder> {
            /**
             * Any non-zero int reads back as true, matching the 1 or 0 written above.
             */
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
                // A count of zero gives an empty list, and no actions are read.
                val actionsCount = parcel.readInt()
                val navigationActions = ArrayList<Any?>(actionsCount)
                (0 until actionsCount).forEach { _ ->
                    navigationActions.add(parcel.readSerializable())
                }
                return BlocksListStateHolder(
                    navDoc,
                    swipeRefreshEnabled,
                    hasToolbar,
                    hasSearch,
                    navigationActions as List<NavigationBarAction>
                )
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> = arrayOfNulls(size)
        }

        /**
         * Android finds the creator through this static CREATOR field when unparceling.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlocksListStateHolder> = Creator()
        }
    }

    /**
     * Returns a ComposeView whose composition is disposed when the view tree's lifecycle is
     * destroyed, not when the view is detached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View =
            ComposeView(requireContext()).apply {
                // Example: from ("", "") the first call gives ("", "AVATAR_t1") and the next gives
                // ("AVATAR_t1", "AVATAR_t2"), so each new view loads under a fresh key.
                cacheKeys = cacheKeys.second to "AVATAR_${DateTime.now()}"
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The theme's nav JSON for this document is fetched on each composition of the
                    // content lambda and passed to the screen content.
                    val nav = ThemeHelper.getInstance().currentTheme().getNav(navDoc)
                    // Gives BackHandler in CollapsingToolbar the activity's back dispatcher.
                    CompositionLocalProvider(LocalOnBackPressedDispatcherOwner provides requireActivity()) {
                        HomeFeedComposeFragmentOnCreateViewClosure1x1x1(this@HomeFeedComposeFragment, nav)
                    }
                }
            }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Each start resumes the view model's work; onStop and onDestroyView are where it stops.
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        // On rotation or another configuration change the view model keeps running, because the
        // same instance is reused by the recreated fragment.
        if (activity?.isChangingConfigurations == true) {
            return
        }
        // Stops only while the fragment is still attached to an activity.
        if (activity != null) {
            viewModel.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops unconditionally, since the compose view that shows the results is gone.
        viewModel.stop()
    }

    /** A back arrow is shown when there is a destination to go back to. */
    private val hasNavIcon: Boolean
        get() = findNavController().previousBackStackEntry != null

    /** [default] in the default appearance, else the contrast mode's [color]. */
    internal fun contrastColor(default: ComposeColor, color: ContrastModeColor): ComposeColor =
        if (contrastModeHelper.hasAppearance()) ComposeColor(contrastModeHelper.colorOf(color)) else default

    /**
     * Wraps the theme's ARGB int in a Compose color; it is also used for the spinner and the post
     * button.
     */
    internal fun navigationBarColor(): ComposeColor = ComposeColor(themeHelper.navigationBarColor())

    /**
     * Lays out the feed list under an overlaid 56 dp toolbar whose vertical offset is in pixels
     * and starts at 0.
     */
    @Composable
    fun HomeFeedContent(feature: Feature, holder: BlocksListStateHolder) {
        val toolbarHeight = 56.dp
        // The scroll connection works in pixels, so the toolbar height is converted with the
        // current density.
        val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }
        val toolbarOffset = remember { mutableStateOf(0.0f) }

        // Only the listed navigation docs get the collapsing toolbar scroll connection.
        val collapsingNavIds = arrayOfNulls<String>(2)
        // Each decodeString argument mixes a constant with a platform call on fixed inputs.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val firstId = arrayOfNulls<Any>(1)
        decodeString(
            View.MeasureSpec.getSize(0),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 13,
            (25586 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
            firstId
        )
        // The decoded ids are interned and then compared with navDoc.id via equals inside
        // contains.
        collapsingNavIds[0] = (firstId[0] as String).intern()
        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
        val secondId = arrayOfNulls<Any>(1)
        decodeString(
            MotionEvent.axisFromString("") + 14,
            7 - TextUtils.indexOf("", '0', 0),
            (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar(),
            secondId
        )
        collapsingNavIds[1] = (secondId[0] as String).intern()
        // When navDoc.id matches neither id, no nested scroll modifier is added and the toolbar
        // stays at offset 0.
        val connection = if (listOf(*collapsingNavIds).contains(navDoc.id)) {
            collapsingToolbarConnection(toolbarOffset, toolbarHeightPx)
        } else {
            null
        }

        val lazyListState = rememberLazyListState()
        // Modifier alone is the identity, so the Box is unchanged when there is no connection.
        val nestedScrollModifier = connection?.let { Modifier.nestedScroll(it) } ?: Modifier
        Box(Modifier.fillMaxSize().then(nestedScrollModifier)) {
            // The top content padding equals the toolbar height, so the first item starts below
            // the overlaid toolbar instead of under it.
            LazyColumn(
                state = lazyListState,
                contentPadding = PaddingValues(top = toolbarHeight)
            ) {
                // Items appear in this order: header image, write-a-post row, feed blocks, empty
                // state, then the loading spinner at the end.
                parallaxHeaderImage(this, feature)
                writeAPostBlock(this, feature)
                val feedBlocks = feature.data
                if (feedBlocks != null) {
                    // Keys come from IndexedKeyLambda over feedBlocks, so Compose can track blocks
                    // across data changes.
                    items(
                        feedBlocks.size,
                        IndexedKeyLambda(HomeFeedComposeFragmentHomeFeedContentClosure2x1x1x1, feedBlocks),
                        IndexedItemLambda(HomeFeedComposeFragmentHomeFeedContentClosure2x1x1, feedBlocks)
                    ) { index ->
                        toComposable(feedBlocks[index])
                    }
                }
                feature.emptyState?.let { emptyState(this, it) }
                if (feature.loading) {
                    loadingIndicator(this)
                }
            }
            // Drawn after the list in the same Box, so the toolbar sits above the scrolling
            // content.
            CollapsingToolbar(toolbarHeight, toolbarOffset, holder, viewModel)
        }
    }

    /**
     * Remembered so the same connection object and its captured state survive recomposition.
     */
    @Composable
    private fun collapsingToolbarConnection(
        toolbarOffset: MutableState<Float>,
        toolbarHeightPx: Float
    ): ParallaxScrollConnection = remember { ParallaxScrollConnection(toolbarOffset, toolbarHeightPx) }

    /**
     * Draws a search bar when the holder allows search, else a TopAppBar; both are shifted by
     * toolbarOffset.
     */
    @Composable
    internal fun CollapsingToolbar(
        toolbarHeight: androidx.compose.ui.unit.Dp,
        toolbarOffset: MutableState<Float>,
        holder: BlocksListStateHolder,
        feedViewModel: HomeFeedViewModel
    ) {
        if (holder.hasSearch) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // Focus is tracked here by onFocusChanged and drives the back handler, text color and
            // field background.
            val isSearchFocusedState = remember { mutableStateOf(false) }
            // Derived state recomputes the element color only when the focus state it reads
            // changes.
            val elementsColorState = remember(isSearchFocusedState) {
                derivedStateOf(HomeFeedComposeFragmentCollapsingToolbarElementsColorClosure2x1(isSearchFocusedState))
            }
            // Back first leaves the search field.
            BackHandler(isSearchFocused(isSearchFocusedState)) { focusManager.clearFocus() }
            // The offset lambda reads toolbarOffset during layout, so scrolling moves the bar
            // without recomposing it.
            val searchBarModifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, toolbarOffset.value.roundToInt()) }
                .height(toolbarHeight)
                .background(contrastColor(navigationBarColor(), ContrastModeColor.Background3))
                .padding(horizontal = 16.dp, vertical = 8.dp)
            // Non-dark appearance gives white; dark and unfocused gives the contrast mode's
            // Background1; dark and focused reaches the last branch and gives fully opaque white.
            val searchFieldBackground = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Dark) {
                ComposeColor.White
            } else if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && !isSearchFocused(isSearchFocusedState)) {
                ComposeColor(contrastModeHelper.colorOf(ContrastModeColor.Background1))
            } else {
                ComposeColor.White.copy(alpha = if (isSearchFocused(isSearchFocusedState)) 1.0f else 0.4f)
            }
            Row(
                modifier = searchBarModifier.background(searchFieldBackground, RoundedCornerShape(4.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(com.vattenfall.prirero.R.drawable.ic_search),
                    null,
                    Modifier.padding(start = 8.dp),
                    tint = elementsColor(elementsColorState)
                )
                Box(
                    modifier = Modifier.weight(1.0f).padding(horizontal = 8.dp, vertical = 0.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The field's text is the holder's searchQuery, so the query lives in the
                    // holder rather than in this composable.
                    BasicTextField(
                        value = holder.searchQuery.value,
                        onValueChange = { holder.searchQuery.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(0.dp, 56.dp)
                            .onFocusChanged { setSearchFocused(isSearchFocusedState, it.isFocused) },
                        textStyle = LocalTextStyle.current.copy(color = elementsColor(elementsColorState)),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            SearchSubmitAction(holder, this@HomeFeedComposeFragment).invoke()
                        }),
                        singleLine = true,
                        maxLines = 1,
                        cursorBrush = SolidColor(elementsColor(elementsColorState))
                    )
                    // The placeholder shares the Box with the field and shows only while the query
                    // is empty.
                    if (holder.searchQuery.value.isEmpty()) {
                        Text(
                            trHelper.translate("section_title.search_keywords"),
                            color = ComposeColor(0xE6B1B3B8)
                        )
                    }
                }
                // The clear button fades in once any text is typed and fades out when the query is
                // emptied.
                val hasQuery = holder.searchQuery.value.isNotEmpty()
                AnimatedVisibility(visible = hasQuery, enter = fadeIn(), exit = fadeOut()) {
                    // Clearing the query also clears the search results.
                    IconButton(onClick = {
                        keyboardController?.hide()
                        holder.searchQuery.value = ""
                        feedViewModel.clear()
                    }) {
                        Icon(
                            painterResource(com.vattenfall.prirero.R.drawable.abc_ic_clear_material),
                            null,
                            tint = elementsColor(elementsColorState)
                        )
                    }
                }
            }
        } else {
            // The fragment title is captured here; a null title shows as empty text.
            val toolbarTitle = title
            // Uses the theme's navigation bar and title colors with no elevation.
            TopAppBar(
                title = { Text(toolbarTitle ?: "") },
                modifier = Modifier.offset { IntOffset(0, toolbarOffset.value.roundToInt()) },
                navigationIcon = if (hasNavIcon) {
                    {
                        IconButton(onClick = { findNavController().navigateUp() }) {
                            Icon(painterResource(com.vattenfall.prirero.R.drawable.abc_ic_ab_back_material), null)
                        }
                    }
                } else {
                    null
                },
                backgroundColor = navigationBarColor(),
                contentColor = ComposeColor(themeHelper.navigationBarTitleColor()),
                elevation = 0.dp
            )
        }
    }

    /**
     * Adds one full-width item whose text key is the state's lowercased name; a state named
     * NoResults would look up feed.empty_state.noresults.
     */
    internal fun emptyState(scope: LazyListScope, state: EmptyState) {
        scope.item {
            // The text is looked up by the state's name.
            Text(
                trHelper.translate("feed.empty_state." + state.name.lowercase()),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = contrastColor(ComposeColor(0xFF7D8082), ContrastModeColor.Foreground2)
            )
        }
    }

    /**
     * Adds one full-width item with 64 dp above and below a spinner in the navigation bar color.
     */
    internal fun loadingIndicator(scope: LazyListScope) {
        scope.item {
            Box(
                modifier = Modifier.fillMaxWidth().padding(0.dp, 64.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = navigationBarColor())
            }
        }
    }

    /**
     * Adds the write-a-post row only when the feature carries a compose-post action.
     */
    internal fun writeAPostBlock(scope: LazyListScope, feature: Feature) {
        val postBlockAction = feature.composePostAction ?: return
        scope.item {
            // clickable comes before background and inner padding, so the whole row, padding
            // included, reacts to taps.
            val rowModifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable(onClick = HomeFeedComposeFragmentWriteAPostBlockClosure1x1x1(this@HomeFeedComposeFragment, postBlockAction))
                .background(contrastColor(ComposeColor.White, ContrastModeColor.Background3))
                .padding(16.dp, 12.dp)
            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                // The avatar URL is derived from the feature and recomputed when a new feature
                // arrives.
                val url = remember(feature) { derivedStateOf(HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2(feature)) }.value
                // Kept as its own state per URL so PhotoFallbackListener, which receives it, can
                // write a different URL and restart the load.
                val avatarUrlState = remember(url) { mutableStateOf(url) }
                // rememberAvatar returns null until a load succeeds.
                val avatar = rememberAvatar(avatarUrl(avatarUrlState), PhotoFallbackListener(feature, avatarUrlState))
                Box(
                    modifier = Modifier.size(40.dp).clip(CircleShape).background(ComposeColor(0xFFB1B3B8)),
                    contentAlignment = Alignment.Center
                ) {
                    // Order: loaded avatar, else initials when the feature asks for them, else an
                    // empty grey circle.
                    if (avatar != null) {
                        Image(avatar, feature.initials ?: "", Modifier.size(40.dp))
                    } else if (feature.shouldShowUserInitials) {
                        Text(feature.initials ?: "", color = ComposeColor.White)
                    }
                }
                Text(
                    trHelper.translate("feed.write_a_post"),
                    modifier = Modifier.weight(1.0f).padding(start = 8.dp),
                    color = contrastColor(ComposeColor(0xFF7D8082), ContrastModeColor.Foreground2),
                    fontSize = 14.sp
                )
                // The button triggers the same compose-post action as tapping the row.
                Button(
                    onClick = HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x1(this@HomeFeedComposeFragment, postBlockAction),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = navigationBarColor())
                ) {
                    HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(this@HomeFeedComposeFragment)
                }
            }
        }
    }

    /** Loads the avatar at [url] as a round bitmap; [listener] hears of failures. */
    @Composable
    private fun rememberAvatar(url: String, listener: ImageRequest.Listener): ImageBitmap? {
        // Taken during composition because the effect block cannot read composition locals.
        val context = LocalContext.current
        // Reset to null whenever the URL changes, so an old avatar never shows for a new URL.
        val bitmap = remember(url) { mutableStateOf<ImageBitmap?>(null) }
        // Relaunched on each URL change, which cancels any load still running for the previous
        // URL.
        LaunchedEffect(url) {
            // The current key from cacheKeys.second names the result in the memory cache, and the
            // previous key is used as the placeholder; the image is requested at 100 px and
            // cropped to a circle.
            val request = ImageRequest.Builder(context)
                .data(url)
                .listener(listener)
                .memoryCacheKey(cacheKeys.second.let { MemoryCache.Key(it) })
                .placeholderMemoryCacheKey(cacheKeys.first.let { MemoryCache.Key(it) })
                .size(100)
                .transformations(listOf(CircleCropTransformation()))
                .build()
            // execute suspends until Coil returns a success or error result.
            val result = Coil.imageLoader(context).execute(request)
            // An error result leaves the bitmap null, and the listener is told of the failure.
            bitmap.value = (result as? SuccessResult)?.drawable?.toBitmap()?.asImageBitmap()
        }
        return bitmap.value
    }

    /**
     * Adds the header image item only when the feature has a header URL.
     */
    internal fun parallaxHeaderImage(scope: LazyListScope, feature: Feature) {
        val headerImageUrl = feature.parallaxHeader ?: return
        scope.item {
            HomeFeedComposeFragmentParallaxHeaderImageClosure1x1(headerImageUrl)
        }
    }

    /** One feed block, drawn by the block's own view creator. */
    @Composable
    fun toComposable(block: BlockInfo<*, *>) {
        // Reports each block id to the view model once each time the block enters composition, and
        // again if the id changes.
        LaunchedEffect(block.id) { viewModel.onBlockShown(block.id) }
        // The theme's nav JSON is read once per block composition and reused by every update.
        val nav: JsonNode = remember { ThemeHelper.getInstance().currentTheme().getNav(navDoc) }
        // Each update builds a fresh single-item adapter, creates and binds a view holder for
        // position 0, and replaces the FrameLayout's children, so the container holds only the
        // latest block view.
        AndroidView(
            factory = { context -> FrameLayout(context) },
            modifier = Modifier.fillMaxWidth(),
            update = { container ->
                val adapter = BlocksListRecyclerAdapter(listOf<BlockInfo<*, *>>(block), nav)
                val blockHolder = adapter.createView(container, adapter.getItemViewType(0))
                adapter.bindView(blockHolder, 0)
                container.removeAllViews()
                container.addView(blockHolder.itemView)
            }
        )
    }
}
