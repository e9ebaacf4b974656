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
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceGroup
import coil.memory.MemoryCache
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`AppBarKt$TopAppBar$1`
import o.AudioAttributesImplApi21Parcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`CameraInternal$State`
import o.`Clickable_androidKt$isComposeRootInScrollableContainer$1`
import o.ColorValue
import o.CombinedRumSessionListener
import o.`CommonRippleIndicationInstance$addRipple$2`
import o.ComposableLambda
import o.`ComposableSingletons$BasicTextKt$lambda_1$1`
import o.`Config$OptionPriority`
import o.`CoreTextFieldKt$CoreTextField$1`
import o.`CoreTextFieldKt$CoreTextField$5$1`
import o.`DefaultAppStartTimeProvider$appStartTimeNs$2`
import o.`DraggableKt$draggable$6`
import o.`DrawerKt$Scrim$2`
import o.`ExpandShrinkModifier$measure$1`
import o.`ExpandShrinkModifier$measure$offsetDelta$2`
import o.Feature
import o.FeaturesContextResolver
import o.FocusableFocusableClosure2x5x1
import o.`FocusableKt$focusableInNonTouchMode$2`
import o.`FragmentStrictMode$Flag`
import o.FragmentTagUsageViolation
import o.`ImageLoader$Builder$build$1`
import o.IndexOfClosure
import o.`InfiniteTransition$run$1`
import o.`InspectionTablesKt$LocalInspectionTables$1`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.`IntrinsicMeasureBlocks$VerticalMinHeight$1`
import o.`LayoutNodeLayoutDelegate$LookaheadPassDelegate$layoutChildren$1$3`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.`MaxLinesHeightModifierKt$maxLinesHeight$$inlined$debugInspectorInfo$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.MutableUserInfoProvider
import o.NoOpUserInfoProvider
import o.OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure
import o.PaddingMeasure
import o.`Recomposer$runRecomposeAndApplyChanges$2$2`
import o.`RowScopeInstance$align$$inlined$debugInspectorInfo$1`
import o.`RumActionScope$Companion`
import o.RumMonitor
import o.`RumMonitor$Builder$Companion`
import o.RumResourceAttributesProvider
import o.RumResourceKind
import o.`ScrollDraggableState$drag$2`
import o.`ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`
import o.`ScrollState$Companion$Saver$1`
import o.`SizeKt$createFillSizeModifier$1`
import o.`SizeKt$createFillWidthModifier$1`
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SnackbarKt$OneRowSnackbar$2$measure$4`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.SnackbarResult
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpecialEffectsController$Operation$State`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`SpringEstimationKt$estimateOverDamped$fnPrime$1`
import o.`SuspendAnimationKt$animate$9`
import o.`SuspendAnimationKt$callWithFrameNanos$2`
import o.`SwipeableKt$swipeable$3$4$1$1`
import o.`TabKt$Tab$5`
import o.`TabKt$TabBaselineLayout$2$measure$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.`TextFieldKeyInput$process$2`
import o.`TransitionKt$updateTransition$2`
import o.UserInfoSerializer
import o.`VectorConvertersKt$IntSizeToVector$2`
import o.`VectorConvertersKt$IntToVector$2`
import o._RumInternalProxy
import o.addLongTask
import o.addTiming
import o.evictionCount
import o.`fromMimeType$dd_sdk_android_release`
import o.getAppStartTimeNs
import o.`getFeatureName$dd_sdk_android_release`
import o.getListeners
import o.getStorageDir
import o.indexOf
import o.`join$default`
import o.maxSize
import o.onSessionStarted
import o.onSingleTapUp
import o.restoreState
import o.setEnterSharedElementCallback
import o.setSessionListener
import o.setUsed
import o.stopView
import o.`stopView$default`
import o.updatePerformanceMetric
import org.joda.time.DateTime

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    internal val viewModel: `getFeatureName$dd_sdk_android_release` by
        `LayoutNodeLayoutDelegate$LookaheadPassDelegate$layoutChildren$1$3`.read.RemoteActionCompatParcelizer(
            this,
            `getFeatureName$dd_sdk_android_release`::class,
            HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
                HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure(this)
            ),
            { `getFeatureName$dd_sdk_android_release`.RemoteActionCompatParcelizer(this, arguments) }
        )
    internal var cacheKeys: Pair<String, String> = "" to ""

    companion object {
        const val BANNER_MIN_HEIGHT = 45
        const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        private var decodeKey: Long = -5001848518851636075L
        private var encodedChars: CharArray = charArrayOf()

        @JvmStatic
        internal fun isSearchFocused(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Boolean>): Boolean =
            (state as `SizeKt$createFillWidthModifier$1`<Boolean>).write()

        @JvmStatic
        internal fun setSearchFocused(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Boolean>, focused: Boolean) {
            state.IconCompatParcelizer(focused)
        }

        @JvmStatic
        internal fun elementsColor(
            state: `SizeKt$createFillWidthModifier$1`<`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`>
        ): Long = state.write().IconCompatParcelizer

        @JvmStatic
        internal fun playingVideoItemId(state: `SizeKt$createFillWidthModifier$1`<String?>): String? = state.write()

        @JvmStatic
        internal fun avatarUrl(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>): String =
            (state as `SizeKt$createFillWidthModifier$1`<String>).write()

        @JvmStatic
        internal fun setAvatarUrl(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>, url: String) {
            state.IconCompatParcelizer(url)
        }

        // Restores an encoded string from encodedChars into out[0].
        private fun decodeString(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            val counter = setUsed()
            val decoded = LongArray(length)
            counter.read = 0
            while (counter.read < length) {
                val index = counter.read
                val encoded = encodedChars[offset + counter.read]
                val mixed = try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val helper = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 37,
                        550 - View.getDefaultSize(0, 0),
                        (20413 - TextUtils.indexOf("", "", 0, 0)).toChar()
                    ) as Class<*>
                    helper.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = counter.read.toLong()
                val seed = decodeKey
                val result = try {
                    (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
                decoded[index] = result
                try {
                    val classIndex = 3 - ExpandableListView.getPackedPositionType(0L)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
            val chars = CharArray(length)
            counter.read = 0
            while (counter.read < length) {
                chars[counter.read] = decoded[counter.read].toInt().toChar()
                try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val classIndex = 4 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val methodIndex = TextUtils.lastIndexOf("", '0') + 1195
                    val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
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
            out[0] = String(chars)
        }

        private fun methodName(lengthSeed: Short, offsetSeed: Short, start: Int): String {
            val length = lengthSeed * 2 + 1
            val bytes = nameBytes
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
                    return java.lang.String(result, 0).toString()
                }
                value += bytes[position]
            }
        }
    }

    data class BlocksListStateHolder(
        val navDoc: BlocksListNavDoc,
        val swipeRefreshEnabled: Boolean,
        val hasToolbar: Boolean,
        val hasSearch: Boolean,
        val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        val searchQuery: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String> = AudioAttributesImplApi21Parcelizer.read("", null)

        constructor(doc: BlocksListNavDoc) : this(
            doc,
            doc.isPullToRefreshEnabled,
            doc.toolbar.isNotEmpty(),
            doc.isSearchable,
            doc.navigationBarActions ?: emptyList()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeSerializable(navDoc)
            writeInt(if (swipeRefreshEnabled) 1 else 0)
            writeInt(if (hasToolbar) 1 else 0)
            writeInt(if (hasSearch) 1 else 0)
            writeInt(navigationActions.size)
            navigationActions.forEach(parcel::writeSerializable)
        }

        class Creator : Parcelable.Creator<BlocksListStateHolder> {
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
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

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlocksListStateHolder> = Creator()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View =
            SnackbarResult(requireContext()).apply {
                cacheKeys = cacheKeys.second to "AVATAR_${DateTime.now()}"
                setViewCompositionStrategy(`TabKt$Tab$5`.IconCompatParcelizer.IconCompatParcelizer)
                setContent(
                    AudioAttributesImplApi21Parcelizer.read(
                        673885307,
                        true,
                        { composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int ->
                            if ((changed and 0xb) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                                composer.`PlaybackStateCompat$CustomAction`()
                            } else {
                                val nav = ThemeHelper.RemoteActionCompatParcelizer.read().AudioAttributesImplApi21Parcelizer()
                                    .getNav(navDoc)
                                `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.AudioAttributesCompatParcelizer(
                                    arrayOf(
                                        OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(
                                            setEnterSharedElementCallback.IconCompatParcelizer(),
                                            `join$default`.getOnBackPressedDispatcher(),
                                            true
                                        ),
                                        OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(
                                            NoOpUserInfoProvider.read(),
                                            nav,
                                            true
                                        )
                                    ),
                                    AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                                        composer,
                                        -1810133061,
                                        HomeFeedComposeFragmentOnCreateViewClosure1x1x1(this@HomeFeedComposeFragment, nav)
                                    ),
                                    composer,
                                    56
                                )
                            }
                        }
                    )
                )
            }
        return view
    }

    override fun onStart() {
        super.onStart()
        viewModel.IconCompatParcelizer()
    }

    override fun onStop() {
        super.onStop()
        if (activity?.isChangingConfigurations == true) {
            return
        }
        if (activity != null) {
            viewModel.write()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.write()
    }

    fun HomeFeedContent(
        feature: Feature,
        holder: BlocksListStateHolder,
        parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val composer = parentComposer.read(879538818)
        val toolbarHeight = `SnapshotKt$advanceGlobalSnapshot$2`.read(56.0f)
        val toolbarHeightPx = (composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`)
            .AudioAttributesCompatParcelizer(toolbarHeight)
        composer.AudioAttributesCompatParcelizer(-492369756)
        var toolbarOffsetValue = composer.ParcelableVolumeInfo()
        if (toolbarOffsetValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
            toolbarOffsetValue = AudioAttributesImplApi21Parcelizer.read(0.0f, null)
            composer.RemoteActionCompatParcelizer(toolbarOffsetValue)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val toolbarOffset = toolbarOffsetValue as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Float>

        // Only the listed navigation docs get the collapsing toolbar scroll connection.
        composer.AudioAttributesCompatParcelizer(-2018475368)
        val collapsingNavIds = arrayOfNulls<String>(2)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val firstId = arrayOfNulls<Any>(1)
        decodeString(
            View.MeasureSpec.getSize(0),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 13,
            (25586 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
            firstId
        )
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
        val connection = if (listOf(*collapsingNavIds).contains(navDoc.id)) {
            collapsingToolbarConnection(toolbarOffset, toolbarHeightPx, composer, 518)
        } else {
            null
        }
        composer.AudioAttributesImplApi26Parcelizer()

        val lazyGridState = `VectorConvertersKt$IntToVector$2`.read(composer)
        val fillModifier = `SuspendAnimationKt$animate$9`.read(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer)
        val nestedScrollModifier = connection?.let {
            `AppBarKt$TopAppBar$1`.AudioAttributesCompatParcelizer(
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                it,
                null
            )
        } ?: `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer
        val boxModifier = fillModifier.AudioAttributesCompatParcelizer(nestedScrollModifier)

        composer.AudioAttributesCompatParcelizer(733328855)
        val measurePolicy = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
            false,
            composer,
            0
        )
        composer.AudioAttributesCompatParcelizer(-1323940314)
        val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
        val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
        val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
        val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val boxContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(boxModifier)
        if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        composer.ResultReceiver()
        if (composer.`MediaSessionCompat$QueueItem`()) {
            composer.IconCompatParcelizer(nodeFactory)
        } else {
            composer.initViewTreeOwners()
        }
        composer.AudioAttributesCompatParcelizer()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, measurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        composer.IconCompatParcelizer()
        boxContent.invoke(PaddingMeasure(composer), composer, 0)
        composer.AudioAttributesCompatParcelizer(2058660585)
        composer.AudioAttributesCompatParcelizer(-2137368960)

        // Tracks the first playable video block visible in the grid.
        val blocks = feature.IconCompatParcelizer ?: emptyList()
        composer.AudioAttributesCompatParcelizer(-1180396068)
        composer.AudioAttributesCompatParcelizer(-492369756)
        var playingVideoValue = composer.ParcelableVolumeInfo()
        if (playingVideoValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
            val newState = AudioAttributesImplApi21Parcelizer.read(
                null as Any?,
                null as `RowScopeInstance$align$$inlined$debugInspectorInfo$1`?
            )
            composer.RemoteActionCompatParcelizer(newState)
            playingVideoValue = newState
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val playingVideoItemIdState = playingVideoValue as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String?>
        if (indexOf.RemoteActionCompatParcelizer()) {
            playingVideoItemIdState.IconCompatParcelizer(null)
        }
        val playableBlockIds = blocks.filter { block ->
            block.read().any { element ->
                !(element as? addTiming)?.AudioAttributesImplApi26Parcelizer.isNullOrEmpty() ||
                    !(element as? stopView)?.`MediaBrowserCompat$ItemReceiver`.isNullOrEmpty()
            }
        }.map { it.IconCompatParcelizer() }
        `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.RemoteActionCompatParcelizer(
            lazyGridState,
            blocks,
            IndexOfClosure(lazyGridState, playingVideoItemIdState, playableBlockIds),
            composer,
            576
        )
        composer.AudioAttributesImplApi26Parcelizer()
        val playingVideoState = playingVideoItemIdState as `SizeKt$createFillWidthModifier$1`<String?>
        if (playingVideoItemId(playingVideoState) == null && !AudioAttributesImplApi21Parcelizer.write().RemoteActionCompatParcelizer) {
            val videoPlayer = AudioAttributesImplApi21Parcelizer.write()
            videoPlayer.AudioAttributesImplBaseParcelizer = null
            videoPlayer.IconCompatParcelizer = null
            videoPlayer.IconCompatParcelizer()
        }

        `TransitionKt$updateTransition$2`.AudioAttributesCompatParcelizer(
            null,
            lazyGridState,
            `SpringEstimationKt$estimateCriticallyDamped$fn$1`.read(0.0f, toolbarHeight, 0.0f, `stopView$default`.AudioAttributesCompatParcelizer(), 5),
            false,
            null,
            null,
            null,
            false,
            { scope: `VectorConvertersKt$IntSizeToVector$2` ->
                parallaxHeaderImage(scope, feature)
                writeAPostBlock(scope, feature)
                val feedBlocks = feature.IconCompatParcelizer
                if (feedBlocks != null) {
                    val itemContent = ComposableLambda(-632812321, true)
                    itemContent.read(
                        { _: Any?, index: Int, itemComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                            toComposable(feedBlocks[index], playingVideoItemId(playingVideoState), itemComposer, 0)
                        }
                    )
                    scope.AudioAttributesCompatParcelizer(
                        feedBlocks.size,
                        { index: Int -> feedBlocks[index].IconCompatParcelizer() },
                        { _: Int -> null },
                        itemContent
                    )
                }
                feature.RemoteActionCompatParcelizer?.let { emptyState(scope, it) }
                if (feature.`MediaBrowserCompat$ItemReceiver`) {
                    loadingIndicator(scope)
                }
            },
            composer,
            384,
            249
        )
        CollapsingToolbar(toolbarHeight, toolbarOffset, holder, viewModel, composer, 37430)
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.`MediaBrowserCompat$CustomActionResultReceiver`()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplApi26Parcelizer()
        composer.AudioAttributesImplBaseParcelizer()?.write(
            { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                HomeFeedContent(feature, holder, nextComposer, changed or 1)
            }
        )
    }

    private fun collapsingToolbarConnection(
        toolbarOffset: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Float>,
        toolbarHeightPx: Float,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ): CollapsingToolbarConnection {
        composer.AudioAttributesCompatParcelizer(-1329846120)
        composer.AudioAttributesCompatParcelizer(-492369756)
        var connection = composer.ParcelableVolumeInfo()
        if (connection === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
            connection = CollapsingToolbarConnection(toolbarOffset, toolbarHeightPx)
            composer.RemoteActionCompatParcelizer(connection)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val result = connection as CollapsingToolbarConnection
        composer.AudioAttributesImplApi26Parcelizer()
        return result
    }

    internal fun CollapsingToolbar(
        toolbarHeight: Float,
        toolbarOffset: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Float>,
        holder: BlocksListStateHolder,
        feedViewModel: `getFeatureName$dd_sdk_android_release`,
        parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val composer = parentComposer.read(1567624615)
        if (holder.hasSearch) {
            composer.AudioAttributesCompatParcelizer(1638321810)
            val keyboardController = `SwipeableKt$swipeable$3$4$1$1`.RemoteActionCompatParcelizer(composer)
            val focusManager = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.RemoteActionCompatParcelizer()) as `CoreTextFieldKt$CoreTextField$5$1`
            composer.AudioAttributesCompatParcelizer(-492369756)
            var focusedValue = composer.ParcelableVolumeInfo()
            if (focusedValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                focusedValue = AudioAttributesImplApi21Parcelizer.read(false, null)
                composer.RemoteActionCompatParcelizer(focusedValue)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val isSearchFocusedState = focusedValue as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<Boolean>
            composer.AudioAttributesCompatParcelizer(1157296644)
            val focusChanged = composer.read(isSearchFocusedState)
            var elementsColorProducer = composer.ParcelableVolumeInfo()
            if (focusChanged || elementsColorProducer === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                elementsColorProducer = HomeFeedComposeFragmentCollapsingToolbarElementsColorClosure2x1(isSearchFocusedState)
                composer.RemoteActionCompatParcelizer(elementsColorProducer)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val elementsColorState = `SizeKt$createFillSizeModifier$1`.write(
                elementsColorProducer as Function0<`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`>
            )
            `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                isSearchFocused(isSearchFocusedState),
                HomeFeedComposeFragmentCollapsingToolbarClosure(focusManager),
                composer,
                0,
                0
            )
            val colors = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()) as `RumActionScope$Companion`
            val verticalAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            val fillWidth = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer)
            composer.AudioAttributesCompatParcelizer(1157296644)
            val offsetChanged = composer.read(toolbarOffset)
            var offsetProducer = composer.ParcelableVolumeInfo()
            if (offsetChanged || offsetProducer === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                offsetProducer = HomeFeedComposeFragmentCollapsingToolbarClosure2x1(toolbarOffset)
                composer.RemoteActionCompatParcelizer(offsetProducer)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val offsetModifier = `SuspendAnimationKt$animate$9`.RemoteActionCompatParcelizer(
                `InfiniteTransition$run$1`.IconCompatParcelizer(fillWidth, offsetProducer as Function1<*, *>),
                toolbarHeight
            )
            val theme = themeHelper
            val searchBarModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                evictionCount.AudioAttributesCompatParcelizer(
                    offsetModifier,
                    colors.read(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                            theme.RemoteActionCompatParcelizer(
                                o.AudioAttributesImplApi21Parcelizer().default.path("navigation_bar").path("background_color").asText(),
                                -1
                            ).toLong() shl 32
                        ),
                        ContrastModeColor.Background3,
                        true
                    ),
                    `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
                ),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)
            )
            val searchFieldBackground = if (contrastModeHelper.write != ContrastModeHelper.Appearance.Dark) {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer()
            } else if (contrastModeHelper.write == ContrastModeHelper.Appearance.Dark && !isSearchFocused(isSearchFocusedState)) {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                    contrastModeHelper.RemoteActionCompatParcelizer(ContrastModeColor.Background1).toLong() shl 32
                )
            } else {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer(),
                    if (isSearchFocused(isSearchFocusedState)) 1.0f else 0.4f
                )
            }
            val rowModifier = evictionCount.AudioAttributesCompatParcelizer(
                searchBarModifier,
                searchFieldBackground,
                `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f))
            )

            composer.AudioAttributesCompatParcelizer(693286680)
            val rowMeasurePolicy = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
                `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer(),
                verticalAlignment,
                composer,
                48
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val rowDensity = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val rowLayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val rowViewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val rowNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val rowContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(rowModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(rowNodeFactory)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            rowContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-678309503)
            val rowScope: FragmentStrictMode.read = `SuspendAnimationKt$callWithFrameNanos$2`.read
            val iconModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                0.0f,
                0.0f,
                0.0f,
                14
            )
            val iconColor = elementsColor(elementsColorState)
            `DraggableKt$draggable$6`.AudioAttributesCompatParcelizer(
                AudioAttributesImplApi21Parcelizer.write(com.vattenfall.prirero.R.drawable.ic_search, composer),
                null,
                iconModifier,
                iconColor,
                composer,
                440,
                0
            )
            val boxAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer()
            val paddedFill = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                `SuspendAnimationKt$animate$9`.write(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f)
            )
            val weightModifier = rowScope.write(paddedFill, 1.0f, true)

            composer.AudioAttributesCompatParcelizer(733328855)
            val boxMeasurePolicy = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(boxAlignment, false, composer, 6)
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val boxDensity = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val boxLayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val boxViewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val boxNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val boxContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(weightModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(boxNodeFactory)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, boxMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, boxDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, boxLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, boxViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            boxContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-2137368960)
            val textStyle = `CommonRippleIndicationInstance$addRipple$2`.AudioAttributesCompatParcelizer(
                composer.IconCompatParcelizer(`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read()) as `CommonRippleIndicationInstance$addRipple$2`,
                elementsColor(elementsColorState),
                0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null,
                262142
            )
            val textFieldBase = `SuspendAnimationKt$animate$9`.read(
                `SuspendAnimationKt$animate$9`.write(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(56.0f)
            )
            composer.AudioAttributesCompatParcelizer(1157296644)
            val focusListenerChanged = composer.read(isSearchFocusedState)
            var focusListener = composer.ParcelableVolumeInfo()
            if (focusListenerChanged || focusListener === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                focusListener = HomeFeedComposeFragmentCollapsingToolbarClosure3x1x1x1(isSearchFocusedState)
                composer.RemoteActionCompatParcelizer(focusListener)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            val textFieldModifier = `ComposableSingletons$BasicTextKt$lambda_1$1`.IconCompatParcelizer(textFieldBase, focusListener as Function1<*, *>)
            val query = (holder.searchQuery as `SizeKt$createFillWidthModifier$1`<String>).write()
            val cursorColor = ColorValue(elementsColor(elementsColorState))
            val keyboardOptions = `FocusableKt$focusableInNonTouchMode$2`.read(
                `FocusableKt$focusableInNonTouchMode$2`.RemoteActionCompatParcelizer(),
                `Recomposer$runRecomposeAndApplyChanges$2$2`.write()
            )
            val keyboardActions = FocusableFocusableClosure2x5x1(
                HomeFeedComposeFragmentCollapsingToolbarClosure3x1x2(keyboardController, feedViewModel, holder),
                null,
                null,
                null,
                null,
                null,
                62
            )
            val onQueryChange = HomeFeedComposeFragmentCollapsingToolbarClosure3x1x3(holder)
            getStorageDir.write(
                query, onQueryChange, textFieldModifier, false, false, textStyle, null, null, null,
                keyboardOptions, keyboardActions, true, 1, null, null, 0L, null, cursorColor,
                composer, 0, 432, 123352
            )
            composer.AudioAttributesCompatParcelizer(1470415179)
            if ((holder.searchQuery as `SizeKt$createFillWidthModifier$1`<String>).write().isEmpty()) {
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    trHelper.IconCompatParcelizer("section_title.search_keywords"),
                    null,
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((3870405560L and 0xffffffffL) shl 32),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 384, 0, 65530
                )
            }
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            val hasQuery = (holder.searchQuery as `SizeKt$createFillWidthModifier$1`<String>).write().isNotEmpty()
            `CameraInternal$State`.write(
                rowScope,
                hasQuery,
                null,
                `Config$OptionPriority`.write(null, 3),
                `Config$OptionPriority`.IconCompatParcelizer(null, 3),
                null,
                AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                    composer,
                    -648428368,
                    HomeFeedComposeFragmentCollapsingToolbarClosure3x2(keyboardController, feedViewModel, holder, elementsColorState)
                ),
                composer,
                1600518,
                18
            )
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        } else {
            composer.AudioAttributesCompatParcelizer(1638326086)
            val toolbarTitle = title
            val theme = themeHelper
            UserInfoSerializer.read(
                toolbarTitle,
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                        theme.RemoteActionCompatParcelizer(
                            o.AudioAttributesImplApi21Parcelizer().default.path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toLong() shl 32
                    )
                ),
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(themeHelper.read().toLong() shl 32)
                ),
                if (hasNavIcon) {
                    {
                        NavHostFragment.IconCompatParcelizer.RemoteActionCompatParcelizer(this)
                            .AudioAttributesImplApi26Parcelizer()
                        Unit
                    }
                } else {
                    null
                },
                0.0f,
                null,
                composer,
                0,
                48
            )
            composer.AudioAttributesImplApi26Parcelizer()
        }
        composer.AudioAttributesImplBaseParcelizer()?.write(
            { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                CollapsingToolbar(toolbarHeight, toolbarOffset, holder, feedViewModel, nextComposer, changed or 1)
            }
        )
    }

    internal fun emptyState(
        shape: `VectorConvertersKt$IntSizeToVector$2`,
        state: EmptyState
    ) {
        val content = ComposableLambda(1245751942, true)
        content.read(HomeFeedComposeFragmentEmptyStateClosure(state, this))
        shape.RemoteActionCompatParcelizer(null, null, content)
    }

    internal fun loadingIndicator(shape: `VectorConvertersKt$IntSizeToVector$2`) {
        val content = ComposableLambda(1494861145, true)
        content.read(
            { _: PreferenceGroup.read, composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int ->
                if ((changed and 0x51) == 16 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.`PlaybackStateCompat$CustomAction`()
                } else {
                    val boxModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `SuspendAnimationKt$animate$9`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(64.0f)
                    )
                    val alignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.IconCompatParcelizer()
                    composer.AudioAttributesCompatParcelizer(733328855)
                    val measurePolicy = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(alignment, false, composer, 6)
                    composer.AudioAttributesCompatParcelizer(-1323940314)
                    val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                    val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                    val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                    val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                    val boxContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(boxModifier)
                    if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.ResultReceiver()
                    if (composer.`MediaSessionCompat$QueueItem`()) {
                        composer.IconCompatParcelizer(nodeFactory)
                    } else {
                        composer.initViewTreeOwners()
                    }
                    composer.AudioAttributesCompatParcelizer()
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, measurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                    composer.IconCompatParcelizer()
                    boxContent.invoke(PaddingMeasure(composer), composer, 0)
                    composer.AudioAttributesCompatParcelizer(2058660585)
                    composer.AudioAttributesCompatParcelizer(-2137368960)
                    val theme = themeHelper
                    `ScrollDraggableState$drag$2`.read(
                        null,
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                            theme.RemoteActionCompatParcelizer(
                                o.AudioAttributesImplApi21Parcelizer().default.path("navigation_bar").path("background_color").asText(),
                                -1
                            ).toLong() shl 32
                        ),
                        0.0f,
                        composer,
                        0,
                        5
                    )
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                }
            }
        )
        shape.RemoteActionCompatParcelizer(null, null, content)
    }

    internal fun writeAPostBlock(
        shape: `VectorConvertersKt$IntSizeToVector$2`,
        feature: Feature
    ) {
        val postBlockAction = feature.AudioAttributesCompatParcelizer ?: return
        val content = ComposableLambda(498895931, true)
        content.read(
            { _: PreferenceGroup.read, composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int ->
                if ((changed and 0x51) == 16 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                    composer.`PlaybackStateCompat$CustomAction`()
                } else {
                    val verticalAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                    val cardModifier = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                        `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                            maxSize.read(
                                `CoreTextFieldKt$CoreTextField$1`.read(
                                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                                    `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                                    `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)),
                                    false,
                                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                                        `MaxLinesHeightModifierKt$maxLinesHeight$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(),
                                        0.15f
                                    ),
                                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                                        `MaxLinesHeightModifierKt$maxLinesHeight$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(),
                                        0.15f
                                    )
                                ),
                                false,
                                null,
                                null,
                                HomeFeedComposeFragmentWriteAPostBlockClosure1x1x1(this, postBlockAction),
                                7
                            ),
                            0.0f,
                            `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                            0.0f,
                            0.0f,
                            13
                        )
                    )
                    val colors = composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()) as `RumActionScope$Companion`
                    val rowModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        evictionCount.AudioAttributesCompatParcelizer(
                            cardModifier,
                            colors.read(
                                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer(),
                                ContrastModeColor.Background3,
                                false
                            ),
                            `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()
                        ),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f)
                    )
                    composer.AudioAttributesCompatParcelizer(693286680)
                    val rowMeasurePolicy = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
                        `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer(),
                        verticalAlignment,
                        composer,
                        48
                    )
                    composer.AudioAttributesCompatParcelizer(-1323940314)
                    val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                    val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                    val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                    val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                    val rowContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(rowModifier)
                    if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.ResultReceiver()
                    if (composer.`MediaSessionCompat$QueueItem`()) {
                        composer.IconCompatParcelizer(nodeFactory)
                    } else {
                        composer.initViewTreeOwners()
                    }
                    composer.AudioAttributesCompatParcelizer()
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                    `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                    composer.IconCompatParcelizer()
                    rowContent.invoke(PaddingMeasure(composer), composer, 0)
                    composer.AudioAttributesCompatParcelizer(2058660585)
                    composer.AudioAttributesCompatParcelizer(-678309503)
                    val rowScope: FragmentStrictMode.read = `SuspendAnimationKt$callWithFrameNanos$2`.read
                    val urlState = `SizeKt$createFillSizeModifier$1`.write(HomeFeedComposeFragmentWriteAPostBlockUrlClosure1x1x2x2(feature))
                    val url = urlState.write() as String
                    composer.AudioAttributesCompatParcelizer(1157296644)
                    val urlChanged = composer.read(url)
                    var avatarValue = composer.ParcelableVolumeInfo()
                    if (urlChanged || avatarValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                        avatarValue = AudioAttributesImplApi21Parcelizer.read(
                            onSingleTapUp.RemoteActionCompatParcelizer(urlState.write() as String),
                            null
                        )
                        composer.RemoteActionCompatParcelizer(avatarValue)
                    }
                    composer.AudioAttributesImplApi26Parcelizer()
                    val avatarUrlState = avatarValue as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>
                    val avatarUrl = (avatarUrlState as `SizeKt$createFillWidthModifier$1`<String>).write()
                    composer.AudioAttributesCompatParcelizer(309201794)
                    val context = composer.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.IconCompatParcelizer()) as Context
                    val requestBuilder = restoreState.IconCompatParcelizer(context)
                    requestBuilder.RemoteActionCompatParcelizer = avatarUrl
                    requestBuilder.AudioAttributesCompatParcelizer = WriteAPostAvatarListener(feature, avatarUrlState)
                    val first: String? = cacheKeys.first
                    requestBuilder.AudioAttributesImplApi26Parcelizer = if (first != null) MemoryCache.Key(first) else null
                    val second: String? = cacheKeys.second
                    requestBuilder.AudioAttributesImplApi21Parcelizer_2 = if (second != null) MemoryCache.Key(second) else null
                    requestBuilder.`MediaSessionCompat$Token` = `FragmentStrictMode$Flag`.read(100, 2)
                    requestBuilder.`MediaSessionCompat$QueueItem` = AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(
                        arrayOf<FragmentTagUsageViolation>(`SpecialEffectsController$Operation$State`()).toList()
                    )
                    val painter = AudioAttributesImplApi21Parcelizer.write(requestBuilder.read(), composer)
                    composer.AudioAttributesImplApi26Parcelizer()
                    val avatarSize = `SnapshotKt$advanceGlobalSnapshot$2`.read(40.0f)
                    MutableUserInfoProvider.RemoteActionCompatParcelizer(
                        avatarSize,
                        painter,
                        feature.AudioAttributesImplApi21Parcelizer ?: "",
                        null,
                        feature.AudioAttributesImplApi26Parcelizer,
                        null,
                        composer,
                        6,
                        40
                    )
                    val writeAPostText = trHelper.IconCompatParcelizer("feed.write_a_post")
                    val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                        0x100000000L or (java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL)
                    )
                    val textColor = (composer.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer()) as `RumActionScope$Companion`)
                        .read(
                            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4286414978L and 0xffffffffL) shl 32),
                            ContrastModeColor.Foreground2,
                            false
                        )
                    `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                        writeAPostText,
                        `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                            rowScope.write(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer, 1.0f, true),
                            `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                            0.0f,
                            0.0f,
                            0.0f,
                            14
                        ),
                        textColor,
                        fontSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                        composer, 3072, 0, 65520
                    )
                    val onWriteAPost = HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x1(this, postBlockAction)
                    val buttonShape = `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f))
                    val theme = themeHelper
                    `ScrollState$Companion$Saver$1`.IconCompatParcelizer(
                        onWriteAPost,
                        null,
                        false,
                        null,
                        null,
                        buttonShape,
                        null,
                        `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`.RemoteActionCompatParcelizer(
                            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                                theme.RemoteActionCompatParcelizer(
                                    o.AudioAttributesImplApi21Parcelizer().default.path("navigation_bar").path("background_color").asText(),
                                    -1
                                ).toLong() shl 32
                            ),
                            0L,
                            0L,
                            0L,
                            composer,
                            32768,
                            14
                        ),
                        null,
                        AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                            composer,
                            1506779751,
                            HomeFeedComposeFragmentWriteAPostBlockClosure1x1x2x2(this)
                        ),
                        composer,
                        805306368,
                        350
                    )
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                    composer.AudioAttributesImplApi26Parcelizer()
                    composer.AudioAttributesImplApi26Parcelizer()
                }
            }
        )
        shape.RemoteActionCompatParcelizer(null, null, content)
    }

    internal fun parallaxHeaderImage(
        shape: `VectorConvertersKt$IntSizeToVector$2`,
        feature: Feature
    ) {
        val headerImageUrl = feature.`MediaBrowserCompat$CustomActionResultReceiver` ?: return
        val content = ComposableLambda(-564395937, true)
        content.read(HomeFeedComposeFragmentParallaxHeaderImageClosure1x1(headerImageUrl))
        shape.RemoteActionCompatParcelizer(null, null, content)
    }

    fun toComposable(
        compose: `DefaultAppStartTimeProvider$appStartTimeNs$2`,
        subTitle: String?,
        parentComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val composer = parentComposer.read(-1288522873)
        `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.read(
            compose.IconCompatParcelizer(),
            { viewModel.read(compose.IconCompatParcelizer()) },
            composer,
            64
        )
        val executeViewModel = viewModel
        composer.AudioAttributesCompatParcelizer(1157296644)
        val executeChanged = composer.read(executeViewModel)
        var onExecuteValue = composer.ParcelableVolumeInfo()
        if (executeChanged || onExecuteValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
            onExecuteValue = { actionName: String, scriptInfo: AppScriptInfo? ->
                viewModel.IconCompatParcelizer(compose.IconCompatParcelizer(), actionName, scriptInfo)
                Unit
            }
            composer.RemoteActionCompatParcelizer(onExecuteValue)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val onExecute = onExecuteValue as Function2<String, AppScriptInfo?, Unit>
        val analyticsViewModel = viewModel
        composer.AudioAttributesCompatParcelizer(1157296644)
        val analyticsChanged = composer.read(analyticsViewModel)
        var onVideoAnalyticsValue = composer.ParcelableVolumeInfo()
        if (analyticsChanged || onVideoAnalyticsValue === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
            onVideoAnalyticsValue = { event: LiveStreamEvent ->
                viewModel.write(event)
                Unit
            }
            composer.RemoteActionCompatParcelizer(onVideoAnalyticsValue)
        }
        composer.AudioAttributesImplApi26Parcelizer()
        val onVideoAnalyticsRequest = onVideoAnalyticsValue as Function1<LiveStreamEvent, Unit>
        when (compose) {
            is RumResourceKind -> {
                composer.AudioAttributesCompatParcelizer(293242828)
                RumMonitor.AudioAttributesCompatParcelizer(compose, onExecute, null, composer, 8, 4)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is _RumInternalProxy -> {
                composer.AudioAttributesCompatParcelizer(293242896)
                val embedNavIds = arrayOfNulls<String>(2)
                val firstId = arrayOfNulls<Any>(1)
                decodeString(
                    -1 - TextUtils.indexOf("", '0', 0),
                    TextUtils.getOffsetBefore("", 0) + 13,
                    ((android.os.Process.myPid() shr 22) + 25585).toChar(),
                    firstId
                )
                embedNavIds[0] = (firstId[0] as String).intern()
                val secondId = arrayOfNulls<Any>(1)
                decodeString(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 13,
                    7 - ImageFormat.getBitsPerPixel(0),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    secondId
                )
                embedNavIds[1] = (secondId[0] as String).intern()
                setSessionListener.AudioAttributesCompatParcelizer(
                    compose,
                    onExecute,
                    onVideoAnalyticsRequest,
                    subTitle,
                    listOf(*embedNavIds).contains(navDoc.id),
                    viewModel.AudioAttributesCompatParcelizer().write,
                    composer,
                    ((changed shl 6) and 0x1c00) or 0x40008,
                    0
                )
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is FeaturesContextResolver -> {
                composer.AudioAttributesCompatParcelizer(293243301)
                val embedNavIds = arrayOfNulls<String>(2)
                val firstId = arrayOfNulls<Any>(1)
                decodeString(
                    Color.blue(0),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 13,
                    ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25585).toChar(),
                    firstId
                )
                embedNavIds[0] = (firstId[0] as String).intern()
                val uptimeMillis = SystemClock.uptimeMillis()
                val secondId = arrayOfNulls<Any>(1)
                decodeString(
                    TextUtils.getCapsMode("", 0, 0) + 13,
                    ExpandableListView.getPackedPositionGroup(0L) + 8,
                    ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                    secondId
                )
                embedNavIds[1] = (secondId[0] as String).intern()
                `stopView$default`.AudioAttributesCompatParcelizer(
                    compose,
                    onExecute,
                    onVideoAnalyticsRequest,
                    subTitle,
                    listOf(*embedNavIds).contains(navDoc.id),
                    viewModel.AudioAttributesCompatParcelizer().write,
                    composer,
                    ((changed shl 6) and 0x1c00) or 0x40008,
                    0
                )
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is onSessionStarted -> {
                composer.AudioAttributesCompatParcelizer(293243704)
                `RumMonitor$Builder$Companion`.read(compose, onExecute, composer, 8)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is `fromMimeType$dd_sdk_android_release` -> {
                composer.AudioAttributesCompatParcelizer(293243781)
                RumResourceAttributesProvider.read(compose, onExecute, composer, 8, 0)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is getAppStartTimeNs -> {
                composer.AudioAttributesCompatParcelizer(293243866)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is addLongTask -> {
                composer.AudioAttributesCompatParcelizer(293243898)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is CombinedRumSessionListener -> {
                composer.AudioAttributesCompatParcelizer(293243932)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is updatePerformanceMetric -> {
                composer.AudioAttributesCompatParcelizer(293243968)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            is getListeners -> {
                composer.AudioAttributesCompatParcelizer(293243999)
                composer.AudioAttributesImplApi26Parcelizer()
            }
            else -> {
                composer.AudioAttributesCompatParcelizer(293244011)
                composer.AudioAttributesImplApi26Parcelizer()
            }
        }
        composer.AudioAttributesImplBaseParcelizer()?.write(
            { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                toComposable(compose, subTitle, nextComposer, changed or 1)
            }
        )
    }
}
