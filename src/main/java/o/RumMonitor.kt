package o

import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.RemoteActionCompatParcelizer
import com.prirero.android.spotmanmenu.read

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import o.read
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.internal.Intrinsics

object RumMonitor {

    const val nameSeed: Int = 63

    /**
     * Byte table that decodeName reads while it builds a name. It is indexed only for names longer
     * than one byte, so a one-byte name never touches it.
     */
    @JvmField
    val emptyBytes: ByteArray = byteArrayOf()

    // Counters that pick the branches taken inside decodeString.
    private var decodeTick: Int = 0
    private var decodeTock: Int = 1

    // Counters that pick the branches taken inside the composables.
    private var flowTick: Int = 0
    private var flowTock: Int = 1

    /**
     * Source character pool for decodeString. When it is non-null, every char is first passed
     * through a reflective mapping call, and only then is the requested slice copied out of the
     * mapped copy.
     */
    private var lookupChars: CharArray? = charArrayOf()

    /**
     * Public write path into a text state. It delegates to setTextValue, and writeText's layout
     * callback uses it to store the padded string back into the same state it was read from.
     */
    @JvmStatic
    fun updateTextValue(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>, value: String) {
        // flowTock always ends in 0..127 because of the modulo; the actual write happens in
        // setTextValue.
        val step = flowTick + 71
        flowTock = step % 128
        val trap = step % 2 == 0
        setTextValue(state, value)
        if (trap) {
            67 / 0
        }
    }

    /**
     * Public read path for a text state, delegating to getTextValue. writeText's layout callback
     * reads through this at the moment it runs, so padding is appended to the current value rather
     * than to the string captured during composition.
     */
    @JvmStatic
    fun textValueOf(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>): String {
        val step = flowTock + 67
        flowTick = step % 128
        // The value is read between the two counter updates; both updates leave flowTick in
        // 0..127.
        val value = getTextValue(state)
        val after = flowTock + 89
        flowTick = after % 128
        return value
    }

    /**
     * Emits one card as a column node. The column modifier is a clickable wrapper (built only when
     * the kind carries a script) with the caller's modifier chained on, and the children are the
     * elements from kind.read(), each emitted in order through writeCardItem. The method never
     * skips itself; only the children can skip, depending on the bits they receive.
     */
    @JvmStatic
    fun writeCardBlock(
        kind: RumResourceKind,
        onAction: (String, AppScriptInfo?) -> Unit,
        modifier: Modifier?,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int,
        defaults: Int
    ) {
        // The group key has to stay constant for this call site. endRestartGroup at the end closes
        // this group and returns the scope used to schedule restarts.
        val group = composer.startRestartGroup(1363046807)
        val baseModifier: Modifier?
        if ((defaults and 4) == 0) {
            baseModifier = modifier
        } else {
            val step = flowTock + 7
            flowTick = step % 128
            baseModifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier
        }
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        // The label is passed only when a tracer object exists and reports itself active. The
        // label is a string literal and therefore never null, so checkNotNullParameter does not
        // throw here.
        if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
            val step = flowTock + 67
            flowTick = step % 128
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardBlockComposable (CardComposables.kt:41)", "")
            if (step % 2 != 0) {
                (null as Array<Any>?)!!.size
            }
        }
        // The clickable is built only when the kind has a script. On click it forwards the kind's
        // id and that same script to onAction; kinds without a script produce a column that does
        // not react to taps.
        val clickable = if (kind.RemoteActionCompatParcelizer() != null) {
            ClickableModifier.read(
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                false, null, null,
                { onAction(kind.IconCompatParcelizer(), kind.RemoteActionCompatParcelizer()) }, 7
            )
        } else {
            null
        }
        // The vertical arrangement and horizontal alignment read here are combined into the
        // column's measure policy below.
        val arrangement = `ExpandShrinkModifier$measure$1`.AudioAttributesCompatParcelizer()
        val alignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
        // With no clickable, the default modifier becomes the base, so the caller's baseModifier
        // is still chained on in both cases.
        val columnModifier = (clickable
            ?: `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier)
            .AudioAttributesCompatParcelizer(baseModifier)
        // The groups opened from here on (-483455358, -1323940314, then 2058660585 and -1163856341
        // around the children) are closed in reverse order after the element loop. Every start
        // needs its matching end, or the slot table goes out of step.
        group.startReplaceableGroup(-483455358)
        // The measure policy is built from the arrangement and alignment. The trailing 54 is the
        // change-bit value handed to that builder.
        val measurePolicy = `SlideModifier$transitionSpec$1`.read(
            arrangement as Arrangement.Vertical,
            alignment, group, 54
        )
        group.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration are read from composition locals so
        // they can be set on the node further down.
        val density = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `SnapshotKt$emptyLambda$1`
        val layoutDirection = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as LayoutDirection
        val viewConfiguration = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `TabKt$TabBaselineLayout$2$measure$1`
        val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val content = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
        // Nodes may only be emitted through the expected applier type; any other applier stops
        // composition with IllegalStateException before a node is touched.
        if (group.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        group.startReusableNode()
        // On first composition at this position a new node is created from nodeFactory; on later
        // compositions the existing node is reused with useNode.
        if (group.inserting) {
            val step = flowTock + 33
            flowTick = step % 128
            group.createNode(nodeFactory)
            if (step % 2 != 0) {
                (null as RumMonitor?)!!.hashCode()
            }
        } else {
            group.useNode()
            val step = flowTock + 17
            flowTick = step % 128
        }
        // Reuse is switched off while the node properties are written and switched back on
        // afterwards, so the setters below apply to the node just created or reused.
        group.disableReusing()
        // Each call pairs a value with the property setter supplied by the node factory. The order
        // is measure policy, density, layout direction, then view configuration, and the value
        // read at the top of the method is used for each.
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, measurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        group.enableReusing()
        // The content derived from columnModifier runs against this composer before any children
        // are emitted into the column.
        content.invoke(`PaddingModifier$measure$1`(group), group, 0)
        group.startReplaceableGroup(2058660585)
        group.startReplaceableGroup(-1163856341)
        // Children are taken in the order kind.read() yields them. An empty collection still
        // produces an empty column with all its groups opened and closed.
        val iterator = kind.read().iterator()
        val step = flowTock + 1
        flowTick = step % 128
        while (iterator.hasNext()) {
            // changed and 0x70 keeps only onAction's bits from this method's slot layout, which
            // writeCardItem also expects in 0x70, and or 8 adds one fixed bit for every child. For
            // example, changed 0x35 becomes 0x30 or 8 = 0x38.
            writeCardItem(iterator.next(), onAction, group, changed and 0x70 or 8)
        }
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        group.endNode()
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        // When the composer returns a scope, the restart calls this method again with changed or
        // 1. Setting bit 1 forces the rerun to recompose, so it cannot simply skip.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeCardBlock(kind, onAction, baseModifier, restartComposer, changed or 1, defaults)
        }
    }

    /**
     * Chooses a writer from the element's runtime type and forwards the parts of the element that
     * writer needs. An element that matches no known type still opens and closes an empty group,
     * so the group structure stays balanced.
     */
    @JvmStatic
    fun writeCardItem(
        element: CardElement,
        onAction: (String, AppScriptInfo?) -> Unit,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val entry = flowTock + 85
        flowTick = entry % 128
        // The restart group wraps all branches. Each branch then opens its own replaceable group
        // with a distinct key, so when the element at this position changes type, the old slots
        // are dropped instead of being reused by the wrong writer.
        val group = composer.startRestartGroup(-1418522944)
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.toComposable (CardComposables.kt:57)", "")
        }
        if (element is CardActionsElement) {
            val step = flowTick + 61
            flowTock = step % 128
            group.startReplaceableGroup(-1649080575)
            // Action elements carry nothing that writeCardActions reads, so it is called with
            // changed 0, which lets it skip whenever the composer is skipping.
            writeCardActions(group, 0)
            group.endReplaceableGroup()
            val after = flowTock + 33
            flowTick = after % 128
        } else if (element is CardCarouselElement) {
            group.startReplaceableGroup(-1649080531)
            // Shifting changed left by 3 and masking with 0x380 moves onAction's bits from this
            // method's second slot (0x70) into writeCarousel's third slot (0x380). For example,
            // 0x20 becomes 0x100; or 8 adds the fixed low bit.
            writeCarousel(element.write(), element.layout(), onAction, group, changed shl 3 and 0x380 or 8)
            group.endReplaceableGroup()
        } else if (element is `GlobalRum$$ExternalSyntheticLambda0`) {
            val step = flowTick + 111
            flowTock = step % 128
            group.startReplaceableGroup(-1649080455)
            writeDivider(element.write(), group, if (step % 2 != 0) 0 else 1)
            group.endReplaceableGroup()
        } else if (element is CardImageElement) {
            group.startReplaceableGroup(-1649080408)
            // The image URL and layout are passed with changed 0, so writeImage compares both
            // against the values stored from the previous composition itself.
            writeImage(element.read(), element.layout(), group, 0)
            group.endReplaceableGroup()
            val step = flowTick + 11
            flowTock = step % 128
        } else if (element is CardMediaTextElement) {
            val step = flowTick + 29
            flowTock = step % 128
            group.startReplaceableGroup(-1649080354)
            // As with the carousel, onAction's bits move from 0x70 to 0x380, because onAction is
            // writeMediaText's third parameter; or 0x40 sets a fixed bit in the second slot.
            writeMediaText(element.elementId(), element.write(), onAction, group, changed shl 3 and 0x380 or 0x40)
            group.endReplaceableGroup()
        } else if (element !is CardTagElement) {
            if (element is CardTextElement) {
                val step = flowTick + 15
                flowTock = step % 128
                group.startReplaceableGroup(-1649080241)
                // Text and style are passed with changed 0, so writeText decides for itself
                // whether either argument changed.
                writeText(element.write, element.style, group, 0)
                group.endReplaceableGroup()
            } else {
                // An unknown element type opens and closes an empty group, so it emits nothing but
                // still takes a slot.
                group.startReplaceableGroup(-1649080209)
                group.endReplaceableGroup()
            }
        } else {
            group.startReplaceableGroup(-1649080283)
            // Tags are passed with the fixed change value 8.
            writeTag(element.write(), group, 8)
            group.endReplaceableGroup()
        }
        // The restart forwards the same element and onAction with bit 1 set.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeCardItem(element, onAction, restartComposer, changed or 1)
        }
    }

    /**
     * Opens and closes a restart group around the skip check and the trace label only; no node or
     * child is emitted for an actions element.
     */
    @JvmStatic
    fun writeCardActions(composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int) {
        val entry = flowTock + 31
        flowTick = entry % 128
        val group = composer.startRestartGroup(104620626)
        var skipped = false
        // A changed value of 0 means the caller reported nothing about this call, so the group may
        // be skipped when the composer allows it. Any nonzero value, including the forced bit 1
        // from a restart, goes straight to the label step.
        if (changed == 0) {
            val step = flowTick + 37
            flowTock = step % 128
            if (step % 2 != 0) {
                if (group.skipping) {
                    group.skipToGroupEnd()
                    skipped = true
                }
            } else {
                val skipping = group.skipping
                (null as Array<Any>?)!!.size
                if (skipping) {
                    group.skipToGroupEnd()
                    skipped = true
                }
            }
        }
        // This step runs only when the group was not skipped; either way the group is closed by
        // endRestartGroup below.
        if (!skipped) {
            var traced = false
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null) {
                val step = flowTick + 91
                flowTock = step % 128
                val active: Boolean
                if (step % 2 == 0) {
                    active = tracer.AudioAttributesCompatParcelizer()
                    (null as Array<Any>?)!!.size
                } else {
                    active = tracer.AudioAttributesCompatParcelizer()
                }
                if (active) {
                    val on = flowTick + 99
                    flowTock = on % 128
                    traced = true
                } else {
                    val off = flowTick + 95
                    flowTock = off % 128
                }
            } else {
                val off = flowTick + 95
                flowTock = off % 128
            }
            if (traced) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardActions (CardComposables.kt:70)", "")
            }
        }
        // The restart passes changed or 1, which is nonzero, so a rerun never takes the changed ==
        // 0 skip path.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeCardActions(restartComposer, changed or 1)
        }
    }

    /**
     * Lays out a lazy list of cards. The item width is derived from the current screen width and
     * the carousel layout, the content padding is 8 dp, and every item receives the same onAction
     * and change bits. The method never skips itself.
     */
    @JvmStatic
    fun writeCarousel(
        cards: Sequence<RumResourceKind>,
        layout: CarouselLayout,
        onAction: (String, AppScriptInfo?) -> Unit,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val decoded = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), true, byteArrayOf(), decoded)
        // layout is checked for null, with a parameter name built at run time, before any
        // composition group is opened. A null layout therefore throws without leaving a group half
        // open.
        Intrinsics.checkNotNullParameter(layout, (decoded[0] as String).intern())
        val group = composer.startRestartGroup(7489802)
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        val traced: Boolean
        if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
            traced = true
        } else {
            val step = flowTock + 57
            flowTick = step % 128
            traced = false
        }
        if (traced) {
            val step = flowTock + 19
            flowTick = step % 128
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardCarousel (CardComposables.kt:75)", "")
            if (step % 2 != 0) {
                14 / 0
            }
        }
        // screenWidthDp comes from the Configuration composition local, so the item width follows
        // whatever configuration is current at composition time.
        val screenWidthDp = (group.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.RemoteActionCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as Configuration).screenWidthDp
        var fullWidth = true
        // A layout fraction of exactly 1.0 selects full width; any other value is treated as a
        // share of the screen width.
        if (layout.write == 1.0) {
            val step = flowTock + 61
            flowTick = step % 128
        } else {
            val step = flowTick + 97
            flowTock = step % 128
            fullWidth = false
        }
        // A full-width carousel fills the screen minus its side paddings; otherwise it uses a share of the screen width.
        val itemWidth = if (fullWidth) {
            // Full width subtracts both horizontal paddings from the screen width. For example, a
            // 400 dp screen with 16 dp start and 16 dp end padding gives 368 dp.
            `SnapshotKt$advanceGlobalSnapshot$2`.read(screenWidthDp - layout.padding.write - layout.padding.end)
        } else {
            // A partial carousel scales the screen width by the fraction. For example, 0.8 × 400
            // dp = 320 dp, with the element padding ignored.
            `SnapshotKt$advanceGlobalSnapshot$2`.read((layout.write * screenWidthDp).toFloat())
        }
        // The same 8 dp value is used for all four sides of the list's content padding.
        val spacing = `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)
        val contentPadding = `SuspendAnimationKt$animate$3`(spacing, spacing, spacing, spacing, 0.toByte()) as PaddingValues
        // The sequence is turned into a list each time the list content runs. The item count,
        // content types and item content are all built from that one list, so they stay in step
        // with each other.
        val listContent: (`VectorConvertersKt$IntSizeToVector$2`) -> Unit = { listScope ->
            val items = cards.toList()
            val keyFactory = `RumMonitor$4$invoke$$inlined$items$default$1`.write as (Any?) -> Any?
            val size = items.size
            val contentTypes = `RumMonitor$4$invoke$$inlined$items$default$3`(keyFactory, items) as (Int) -> Any?
            val itemContent = `RumMonitor$4$invoke$$inlined$items$default$4`(items, onAction, itemWidth, changed)
            val composable = `LazyAnimateScrollKt$animateScrollToItem$2$5`(-632812321, true)
            composable.read(itemContent)
            listScope.AudioAttributesCompatParcelizer(size, null, contentTypes, (composable as ItemFoundInScroll) as Function4<Any?, Any?, Any?, Any?, Unit>)
        }
        // The list modifier sets only the second padding value, to half of
        // CarouselMetrics.edgeInset(), and leaves the other three at 0. The content padding built
        // above and the list content are passed alongside it.
        `TransitionKt$updateTransition$2`.RemoteActionCompatParcelizer(
            `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                    0.0f,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(CarouselMetrics.edgeInset() / 2.0f),
                    0.0f, 0.0f, 13
                )
            ),
            null, contentPadding, false, null, null, null, false,
            listContent, group, 390, 250
        )
        // The restart reruns the method with the same sequence and layout and with bit 1 set.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeCarousel(cards, layout, onAction, restartComposer, changed or 1)
        }
    }

    /**
     * Draws a divider inside the element's padding, with a thickness and colour taken from the
     * divider. The whole group is skipped when the divider compares equal to its stored value and
     * the composer is skipping.
     */
    @JvmStatic
    fun writeDivider(
        divider: NoOpRumResourceAttributesProvider,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val group = composer.startRestartGroup(-890236947)
        val dirty: Int
        // When the caller gave no bits for divider (changed and 0xe is 0), the composer compares
        // it with the stored value: 4 means changed, 2 means the same. Caller-supplied bits are
        // used as they are.
        if ((changed and 0xe) == 0) {
            val flag: Int
            if (group.read(divider)) {
                flag = 4
            } else {
                val step = flowTick + 83
                flowTock = step % 128
                flag = 2
            }
            dirty = flag or changed
        } else {
            dirty = changed
        }
        // Worked example: changed 0 with an unchanged divider gives dirty 2, and 2 and 0xb is 2,
        // so the group is skipped if the composer is skipping. A restart adds bit 1, which makes
        // the masked value 3 and forces composition.
        if ((dirty and 0xb) == 2 && group.skipping) {
            group.skipToGroupEnd()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            val traced: Boolean
            if (tracer != null) {
                val step = flowTock + 107
                flowTick = step % 128
                if (step % 2 != 0) {
                    val active = tracer.AudioAttributesCompatParcelizer()
                    (null as Array<Any>?)!!.size
                    traced = active
                } else {
                    traced = tracer.AudioAttributesCompatParcelizer()
                }
            } else {
                traced = false
            }
            if (traced) {
                val step = flowTock + 15
                flowTick = step % 128
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardDivider (CardComposables.kt:121)", "")
                if (step % 2 != 0) {
                    61 / 0
                }
            }
            // Shifting left by 3 and masking with 0x70 moves divider's bits (0xe) into
            // writePadding's element slot (0x70). For example, dirty 4 becomes 0x20; or 6 adds
            // fixed bits for the modifier slot.
            val padded = writePadding(
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                divider as PaddedCardElement, group, dirty shl 3 and 0x70 or 6
            )
            // The thickness is converted to dp from the divider's numeric field.
            val thickness = `SnapshotKt$advanceGlobalSnapshot$2`.read(divider.read)
            // ThemeHelper maps the divider's colour key to an Int and returns null when it has
            // none. In that case the fallback colour value from
            // AudioAttributesImplApi26Parcelizer() is used instead.
            val color = ThemeHelper.Companion.read().read(divider.IconCompatParcelizer)
            val colorValue = if (color != null) {
                // The colour Int is moved into the upper 32 bits of the packed 64-bit colour value
                // before it is wrapped.
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(color.toULong() shl 32)
            } else {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer()
            }
            // The divider is drawn on the padded modifier with the resolved colour and thickness;
            // the 0.0f passed after the thickness is left at zero.
            `DragGestureDetectorKt$awaitLongPressOrCancellation$1`.AudioAttributesCompatParcelizer(padded, colorValue, thickness, 0.0f, group, 0, 8)
        }
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeDivider(divider, restartComposer, changed or 1)
        }
    }

    /**
     * Loads and draws the image for url at one size variant, with the layout's width and height
     * inside the layout's padding. The group is skipped only when both url and layout compare
     * unchanged.
     */
    @JvmStatic
    fun writeImage(
        url: String,
        layout: ImageLayout,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val group = composer.startRestartGroup(274567502)
        var traced = false
        var dirty: Int
        // url uses bits 0xe and layout uses 0x70. Each parameter the caller left unset is compared
        // by the composer: 4 or 2 for url, 32 or 16 for layout.
        if ((changed and 0xe) != 0) {
            val step = flowTock + 87
            flowTick = step % 128
            dirty = changed
        } else {
            val step = flowTick + 73
            flowTock = step % 128
            val flag: Int
            if (step % 2 == 0) {
                val same = group.read(url)
                (null as RumMonitor?)!!.hashCode()
                flag = if (!same) 2 else 4
            } else {
                flag = if (!group.read(url)) 2 else 4
            }
            dirty = flag or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (group.read(layout)) 32 else 16)
        }
        var skipped = false
        // 0x5b keeps bit 1, the "same" bits of both parameters (2 and 16) and the bits just above
        // them. The result equals 18 only when both compared equal and no forced bit is set. For
        // example, dirty 4 or 16 = 20 masks to 16, so the image recomposes.
        if ((dirty and 0x5b) == 18) {
            val step = flowTick + 25
            flowTock = step % 128
            if (group.skipping) {
                group.skipToGroupEnd()
                skipped = true
            }
        }
        if (!skipped) {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                val step = flowTick + 41
                flowTock = step % 128
                traced = true
            }
            if (traced) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardImage (CardComposables.kt:130)", "")
            }
            // Before loading, the URL is rewritten to the size variant returned by
            // ImageSizes.variant().
            val imageUrl = ImageUrls.write(url, ImageSizes.variant(), true)
            group.startReplaceableGroup(1998134191)
            // The painter is created inside its own replaceable group, so it keeps its slot across
            // recompositions at this position.
            val painter = AudioAttributesImplApi21Parcelizer.write(imageUrl, group)
            group.endReplaceableGroup()
            // The drawn modifier sizes the image from layout.width and layout.write and then
            // applies the layout's padding. dirty and 0x70 passes the layout bits unchanged,
            // because layout sits in the same slot in writePadding.
            `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.write(
                painter as `AndroidSelectionHandles_androidKt$drawSelectionHandle$1`,
                null,
                writePadding(
                    `SuspendAnimationKt$animate$9`.AudioAttributesCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(layout.width),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(layout.write)
                    ),
                    layout as PaddedCardElement, group, dirty and 0x70
                ),
                null, null, 0.0f, null, group, 48, 120
            )
        }
        // The restart reruns with the same url and layout and with bit 1 set.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeImage(url, layout, restartComposer, changed or 1)
        }
    }

    /**
     * Lays out a row with an optional leading image or initials avatar, a column holding an
     * optional title and subtitle, and, after the column, an optional link text. The link forwards
     * elementId and the element's script to onAction when tapped. The changed bits are never used
     * to skip.
     */
    @JvmStatic
    fun writeMediaText(
        elementId: String,
        attributes: RumAttributes,
        onAction: (String, AppScriptInfo?) -> Unit,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val group = composer.startRestartGroup(1543503104)
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        val traced: Boolean
        if (tracer != null) {
            val step = flowTick + 73
            flowTock = step % 128
            if (step % 2 == 0) {
                val active = tracer.AudioAttributesCompatParcelizer()
                (null as RumMonitor?)!!.hashCode()
                traced = active
            } else {
                traced = tracer.AudioAttributesCompatParcelizer()
            }
        } else {
            traced = false
        }
        if (traced) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardMediaText (CardComposables.kt:147)", "")
        }
        // The row's vertical alignment; together with the horizontal arrangement it forms the row
        // measure policy below.
        val verticalAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
        // The row modifier wraps the default modifier and then applies the element's padding
        // through writePadding, with the fixed change value 70.
        val rowModifier = writePadding(
            `SuspendAnimationKt$animate$9`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier),
            attributes as PaddedCardElement, group, 70
        )
        // The row's groups (693286680, -1323940314, then 2058660585 and -678309503) stay open
        // across the image, the column and the link. They are closed after the link, followed by
        // the row node.
        group.startReplaceableGroup(693286680)
        val rowPolicy = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(`ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer(), verticalAlignment, group, 48)
        group.startReplaceableGroup(-1323940314)
        val rowDensity = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `SnapshotKt$emptyLambda$1`
        val rowDirection = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as LayoutDirection
        val rowViewConfiguration = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `TabKt$TabBaselineLayout$2$measure$1`
        val rowFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val rowContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(rowModifier)
        // This is the same applier check and node sequence as in writeCardBlock, here creating or
        // reusing the row node.
        if (group.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(rowFactory)
        } else {
            group.useNode()
        }
        group.disableReusing()
        // The row node receives its measure policy, density, layout direction and view
        // configuration, in that order.
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, rowPolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, rowDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, rowDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, rowViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        group.enableReusing()
        rowContent.invoke(`PaddingModifier$measure$1`(group), group, 0)
        group.startReplaceableGroup(2058660585)
        group.startReplaceableGroup(-678309503)
        // The row scope is needed further down to apply the column's weight modifier.
        val rowScope = `SuspendAnimationKt$callWithFrameNanos$2`.read as RowScope
        val imageUrl = attributes.AudioAttributesCompatParcelizer
        group.startReplaceableGroup(516203160)
        // Without an image URL there is no leading visual, and the row starts directly with the
        // text column.
        if (imageUrl != null) {
            val step = flowTick + 17
            flowTock = step % 128
            // A missing photo with initials enabled is drawn as an initials avatar instead of an image.
            if (imageUrl.contains("icon.nophoto/file.png", false) && attributes.`MediaBrowserCompat$CustomActionResultReceiver`) {
                group.startReplaceableGroup(1854300334)
                val avatarSize = `SnapshotKt$advanceGlobalSnapshot$2`.read(attributes.AudioAttributesImplBaseParcelizer)
                val title = attributes.ParcelableVolumeInfo
                MutableUserInfoProvider.RemoteActionCompatParcelizer(
                    avatarSize, null,
                    AudioAttributesImplApi21Parcelizer.`MediaBrowserCompat$ItemReceiver`(title ?: ""),
                    null, true, null, group, 24576, 42
                )
                group.endReplaceableGroup()
            } else {
                group.startReplaceableGroup(1854300607)
                // The URL is passed through ImageUrls.resolveDefault before the image request is
                // built.
                val resolvedUrl = ImageUrls.resolveDefault(imageUrl, null, false, 6, null)
                group.startReplaceableGroup(309201794)
                // The request builder needs the Context composition local, so it is read inside
                // this group.
                val context = group.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as Context
                val request = ImageRequests.Builder(context)
                request.data = resolvedUrl
                // The request's size spec is built from the values 100 and 2 and cast to a coil
                // Size.
                request.sizeSpec = `FragmentStrictMode$Flag`.read(100, 2) as coil.size.Size
                // A CIRCLE shape crops the image with a single circle transformation; every other
                // shape uses rounded corners.
                if (attributes.write == CardElementShape.CIRCLE) {
                    request.transformations = AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(
                        arrayOf(`SpecialEffectsController$Operation$State`() as FragmentTagUsageViolation).toList()
                    )
                } else {
                    // All four corners use the same radius, attributes.read.
                    val corners = arrayOf(
                        SuperNotCalledException(attributes.read, attributes.read, attributes.read, attributes.read) as FragmentTagUsageViolation
                    )
                    request.transformations = AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(corners.toList())
                }
                val painter = AudioAttributesImplApi21Parcelizer.write(request.read(), group)
                group.endReplaceableGroup()
                // The image is drawn at the element's image width and height. The width is the
                // same value the initials avatar uses, so both leading visuals take the same
                // horizontal space.
                `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.write(
                    painter as `AndroidSelectionHandles_androidKt$drawSelectionHandle$1`,
                    null,
                    `SuspendAnimationKt$animate$9`.AudioAttributesCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(attributes.AudioAttributesImplBaseParcelizer),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(attributes.IconCompatParcelizer)
                    ),
                    null, null, 0.0f, null, group, 48, 120
                )
                group.endReplaceableGroup()
            }
        }
        group.endReplaceableGroup()
        // The column starts 8 dp after the leading visual; only the first of the four padding
        // values is set.
        val spacedModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
            `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
            `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f), 0.0f, 0.0f, 0.0f, 14
        )
        val weightStep = flowTick + 1
        flowTock = weightStep % 128
        val weight = if (weightStep % 2 == 0) 0.0f else 1.0f
        // The weight is applied inside the row scope with fill set to true, so the column's width
        // is decided by the row's weight rules.
        val columnModifier = with(rowScope) { spacedModifier.weight(weight, true) }
        val columnArrangement = `ExpandShrinkModifier$measure$1`.AudioAttributesCompatParcelizer() as Arrangement.Vertical
        // The column's four groups, opened here and at 618, 640 and 641, are all closed before the
        // link is emitted, so the link belongs to the row and not to the column.
        group.startReplaceableGroup(-483455358)
        val columnPolicy = `SlideModifier$transitionSpec$1`.read(
            columnArrangement,
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(), group, 6
        )
        group.startReplaceableGroup(-1323940314)
        val columnDensity = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `SnapshotKt$emptyLambda$1`
        val columnDirection = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as LayoutDirection
        val columnViewConfiguration = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `TabKt$TabBaselineLayout$2$measure$1`
        val columnFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val columnContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
        // This is the same applier check and create-or-reuse sequence as for the row, here for the
        // column node.
        if (group.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(columnFactory)
        } else {
            group.useNode()
        }
        group.disableReusing()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, columnPolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, columnDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, columnDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, columnViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        group.enableReusing()
        columnContent.invoke(`PaddingModifier$measure$1`(group), group, 0)
        group.startReplaceableGroup(2058660585)
        group.startReplaceableGroup(-1163856341)
        val title = attributes.ParcelableVolumeInfo
        // The title and subtitle each sit in their own replaceable group, so a null title does not
        // shift the subtitle's slots.
        group.startReplaceableGroup(1854302083)
        if (title != null) {
            val overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer()
            // The text size packs the size's Float bits into the low 32 bits and sets bit 32 as
            // the unit tag. For example, 14f has bits 0x41600000, so the packed value is
            // 0x141600000.
            val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                (attributes.`MediaSessionCompat$QueueItem`.toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            // The colour helper is read from a composition local and adjusts a colour for the
            // contrast mode given to it.
            val colors = group.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `RumActionScope$Companion`
            val titleColor = ThemeHelper.Companion.read().read(attributes.`MediaSessionCompat$ResultReceiverWrapper`)
            val colorInt: Int
            if (titleColor != null) {
                val step = flowTock + 69
                flowTick = step % 128
                colorInt = titleColor
                if (step % 2 != 0) {
                    (null as Array<Any>?)!!.size
                }
            } else {
                // When the theme has no colour for the title key, ThemeHelper.resolveColor with
                // default -1 supplies one.
                colorInt = ThemeHelper.Companion.read().resolveColor("", -1)
            }
            // The title is adjusted as Foreground1, while the subtitle and the link below use
            // Foreground2.
            val resolvedColor = colors.read(
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(colorInt.toULong() shl 32),
                ContrastModeColor.Foreground1, false
            )
            val style = `CommonRippleIndicationInstance$addRipple$2`(
                resolvedColor, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            // The title is drawn with the shared overflow value, the element's value in the
            // line-count position and the style built above.
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
                attributes.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`, null,
                style, group, 0, 48, 22526
            )
        }
        group.endReplaceableGroup()
        // The subtitle goes through the same steps as the title, but with its own size, colour key
        // and line-count field.
        val subtitle = attributes.RatingCompat
        group.startReplaceableGroup(516205995)
        if (subtitle != null) {
            val step = flowTick + 49
            flowTock = step % 128
            val overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer()
            val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                (attributes.MediaMetadataCompat.toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            val colors = group.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `RumActionScope$Companion`
            val subtitleColor = ThemeHelper.Companion.read().read(attributes.`MediaBrowserCompat$MediaItem`)
            // The subtitle colour falls back to ThemeHelper.resolveColor in the same way before it
            // is packed into the upper 32 bits.
            val colorValue = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                (subtitleColor ?: ThemeHelper.Companion.read().resolveColor("", -1)).toULong() shl 32
            )
            val contrast = ContrastModeColor.Foreground2
            val after = flowTock + 1
            flowTick = after % 128
            val resolvedColor = colors.read(colorValue, contrast, false)
            val style = `CommonRippleIndicationInstance$addRipple$2`(
                resolvedColor, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
                attributes.MediaDescriptionCompat, null, style, group, 0, 48, 22526
            )
        }
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        group.endNode()
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        // A null or empty link is treated as absent, so no link text is emitted and no click
        // handler is built.
        var link = attributes.`MediaBrowserCompat$ItemReceiver`
        if (link == null || link.length == 0) {
            link = null
        }
        if (link != null) {
            val overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer()
            // The link uses its own size field, packed the same way as the title's.
            val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                (attributes.`MediaBrowserCompat$SearchResultReceiver`.toBits().toLong() and 0xffffffffL) or 0x100000000L
            )
            val colors = group.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `RumActionScope$Companion`
            val linkColor = ThemeHelper.Companion.read().read(attributes.AudioAttributesImplApi26Parcelizer)
            val colorValue = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                (linkColor ?: ThemeHelper.Companion.read().resolveColor("", -1)).toULong() shl 32
            )
            val contrast = ContrastModeColor.Foreground2
            val step = flowTock + 73
            flowTick = step % 128
            val resolvedColor = colors.read(colorValue, contrast, false)
            val style = `CommonRippleIndicationInstance$addRipple$2`(
                resolvedColor, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            // A clickable is built only when the element has a script. The click reports elementId
            // together with that script, not the link string.
            val script = attributes.AudioAttributesImplApi21Parcelizer
            var linkModifier: Modifier?
            if (script != null) {
                linkModifier = ClickableModifier.read(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                    false, null, null,
                    { onAction(elementId, script) }, 7
                )
                // If the clickable builder returns null, the plain default modifier is used, so
                // the text call always receives a modifier.
                if (linkModifier == null) {
                    linkModifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier
                }
            } else {
                linkModifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier
            }
            // The link text is drawn with 0 in the line-count position and with linkModifier, so
            // any click handler attaches to the text itself.
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                link, linkModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, overflow, false,
                0, null, style, group, 0, 48, 30716
            )
        }
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        group.endNode()
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        // The restart reruns with the same elementId, attributes and onAction, with bit 1 set.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeMediaText(elementId, attributes, onAction, restartComposer, changed or 1)
        }
    }

    /**
     * Lays out a column containing an optional title and then a lazy list of the tag's items,
     * using an empty list when the item list is null. The method never skips itself.
     */
    @JvmStatic
    fun writeTag(
        tag: RumErrorSource,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val entry = flowTick + 99
        flowTock = entry % 128
        val group = composer.startRestartGroup(-2000963413)
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        if (entry % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        val traced = tracer != null && tracer.AudioAttributesCompatParcelizer()
        if (traced) {
            val step = flowTick + 7
            flowTock = step % 128
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardTag (CardComposables.kt:259)", "")
            if (step % 2 == 0) {
                (null as Array<Any>?)!!.size
            }
        }
        // Here the column's groups open without a clickable or padding; the default modifier is
        // used directly.
        group.startReplaceableGroup(-483455358)
        val columnModifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier
        val arrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
        val measurePolicy = `SlideModifier$transitionSpec$1`.read(
            arrangement,
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(), group, 0
        )
        group.startReplaceableGroup(-1323940314)
        val density = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `SnapshotKt$emptyLambda$1`
        val layoutDirection = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as LayoutDirection
        val viewConfiguration = group.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `TabKt$TabBaselineLayout$2$measure$1`
        val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val content = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
        // This is the same applier check and create-or-reuse sequence as the other column writers.
        if (group.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
            throw IllegalStateException("Invalid applier")
        }
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(nodeFactory)
        } else {
            group.useNode()
            val step = flowTick + 21
            flowTock = step % 128
        }
        group.disableReusing()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, measurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(group, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        group.enableReusing()
        content.invoke(`PaddingModifier$measure$1`(group), group, 0)
        group.startReplaceableGroup(2058660585)
        group.startReplaceableGroup(-1163856341)
        // An empty title is turned into null, so text is emitted only for a title of length one or
        // more.
        var title: String? = tag.write
        if (title != null) {
            var blank = true
            if (title.length == 0) {
                val step = flowTock + 63
                flowTick = step % 128
            } else {
                blank = false
            }
            if (blank) {
                title = null
            }
        } else {
            title = null
        }
        group.startReplaceableGroup(-1651720646)
        if (title != null) {
            val step = flowTock + 111
            flowTick = step % 128
            // The title is drawn with every optional text parameter left at its default value.
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                group, 0, 0, 65534
            )
        }
        group.endReplaceableGroup()
        // The item list is read each time the list content runs, and each item's content receives
        // both the items and the tag.
        val tagList: (`VectorConvertersKt$IntSizeToVector$2`) -> Unit = { listScope ->
            val items = tag.AudioAttributesCompatParcelizer ?: emptyList()
            val keyFactory = `RumMonitor$10$invoke$$inlined$items$default$1`.INSTANCE as (Any?) -> Any?
            val size = items.size
            val contentTypes = `RumMonitor$10$invoke$$inlined$items$default$3`(keyFactory, items) as (Int) -> Any?
            val itemContent = `RumMonitor$10$invoke$$inlined$items$default$4`(items, tag)
            val composable = `LazyAnimateScrollKt$animateScrollToItem$2$5`(-632812321, true)
            composable.read(itemContent)
            listScope.AudioAttributesCompatParcelizer(size, null, contentTypes, (composable as ItemFoundInScroll) as Function4<Any?, Any?, Any?, Any?, Unit>)
        }
        // The list is emitted with no modifier, no padding and the rest of its options left at
        // their defaults.
        `TransitionKt$updateTransition$2`.RemoteActionCompatParcelizer(
            null, null, null, false, null, null, null, false,
            tagList, group, 0, 255
        )
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        group.endNode()
        group.endReplaceableGroup()
        group.endReplaceableGroup()
        // The restart reruns with the same tag and with bit 1 set.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeTag(tag, restartComposer, changed or 1)
        }
    }

    /**
     * Receives an item and a selected flag but emits no node. It either skips or passes its trace
     * label, and then registers its restart.
     */
    @JvmStatic
    fun writeTagItem(
        item: `RumMonitor$DefaultImpls`,
        selected: Boolean,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val entry = flowTock + 39
        flowTick = entry % 128
        val group = composer.startRestartGroup(-1976595287)
        // The group is skipped only when bit 1 of changed is clear and the composer is skipping.
        // The restart below passes changed or 1, so a restarted call always runs the non-skip
        // path.
        if ((changed and 1) == 0 && group.skipping) {
            group.skipToGroupEnd()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardTagItem (CardComposables.kt:272)", "")
            }
        }
        // Only a non-null restart scope gets the lambda; a null scope means there is nothing to
        // restart.
        val scope = group.endRestartGroup()
        if (scope != null) {
            scope.write { restartComposer, _ ->
                writeTagItem(item, selected, restartComposer, changed or 1)
            }
            val step = flowTick + 45
            flowTock = step % 128
        }
    }

    /**
     * Shows text with the alignment, size, colour, padding and line count taken from style. The
     * string lives in remembered state that is seeded from text, and a layout callback appends
     * blank lines until the text fills the style's line count.
     */
    @JvmStatic
    fun writeText(
        text: String,
        style: `RumMonitor$Builder`,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ) {
        val group = composer.startRestartGroup(1696987662)
        var dirty: Int
        // text uses bits 0xe and style uses 0x70. Unset bits are filled in by comparing with
        // stored values: 4 or 2 for text, and for style 16 when it compares the same.
        if ((changed and 0xe) != 0) {
            dirty = changed
        } else {
            val flag: Int
            if (!group.read(text)) {
                val step = flowTock + 51
                flowTick = step % 128
                flag = 2
            } else {
                flag = 4
            }
            dirty = flag or changed
        }
        if ((changed and 0x70) == 0) {
            val flag: Int
            if (group.read(style)) {
                val step = flowTick + 71
                flowTock = step % 128
                flag = if (step % 2 == 0) 66 else 32
            } else {
                flag = 16
            }
            dirty = dirty or flag
        }
        // As in writeImage, the masked value equals 18 only when both arguments compared the same
        // and no forced bit is set. Only then can the group be skipped.
        if ((dirty and 0x5b) == 18 && group.skipping) {
            group.skipToGroupEnd()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            val traced: Boolean
            if (tracer != null) {
                val step = flowTock + 15
                flowTick = step % 128
                traced = tracer.AudioAttributesCompatParcelizer()
            } else {
                traced = false
            }
            if (traced) {
                val step = flowTick + 15
                flowTock = step % 128
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.CardText (CardComposables.kt:277)", "")
            }
            group.startReplaceableGroup(-492369756)
            // The state is created only when this position has nothing remembered yet, seeded from
            // the text of that first call. A later call with a different text finds the remembered
            // state and keeps its current value.
            var remembered = group.rememberedValue()
            if (remembered === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                remembered = AudioAttributesImplApi21Parcelizer.read(text, null)
                group.updateRememberedValue(remembered)
            }
            group.endReplaceableGroup()
            // The displayed string is read from the state, not from the text parameter, so any
            // padding added by the layout callback is shown.
            val textState = remembered as `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>
            val currentText = getTextValue(textState)
            val overflow = `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer()
            val alignment = style.IconCompatParcelizer
            val textAlign: Int
            if (alignment != null) {
                val step = flowTock + 77
                flowTick = step % 128
                // The strings "right", "left" and "center" select an alignment. Any other string,
                // and a null alignment, give the same value as "left".
                textAlign = when (alignment) {
                    "right" -> `SaverKt$AutoSaver$2`.write()
                    "left" -> `SaverKt$AutoSaver$2`.AudioAttributesImplBaseParcelizer()
                    "center" -> `SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer()
                    else -> `SaverKt$AutoSaver$2`.AudioAttributesImplBaseParcelizer()
                }
            } else {
                textAlign = `SaverKt$AutoSaver$2`.AudioAttributesImplBaseParcelizer()
            }
            // The font size uses the same packing as the other text writers: the Float bits in the
            // low half and bit 32 set as the unit tag.
            val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                0x100000000L or (style.write.toBits().toLong() and 0xffffffffL)
            )
            val colors = group.IconCompatParcelizer(NoOpUserInfoProvider.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`) as `RumActionScope$Companion`
            val color = ThemeHelper.Companion.read().read(style.read)
            // A colour key the theme cannot map falls back to the value from
            // AudioAttributesImplApi26Parcelizer(), as in writeDivider.
            val colorValue = if (color != null) {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(color.toULong() shl 32)
            } else {
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer()
            }
            val contrast = ContrastModeColor.Foreground1
            val step = flowTick + 31
            flowTock = step % 128
            val resolvedColor = colors.read(colorValue, contrast, false)
            val textStyle = `CommonRippleIndicationInstance$addRipple$2`(
                resolvedColor, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140
            )
            val maxLines = style.AudioAttributesCompatParcelizer
            // The text modifier applies the style's padding through writePadding and then wraps
            // the result. dirty and 0x70 keeps style's bits, which already sit in writePadding's
            // element slot.
            val textModifier = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                writePadding(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer as Modifier,
                    style as PaddedCardElement, group, dirty and 0x70 or 6
                )
            )
            val align = `SaverKt$AutoSaver$2`.IconCompatParcelizer(textAlign)
            group.startReplaceableGroup(511388516)
            // Both comparisons run on every composition, so the composer records style and state
            // in its slots even when the callback is reused.
            val styleChanged = group.read(style)
            val stateChanged = group.read(textState)
            var onLayout = group.rememberedValue()
            var rebuild = styleChanged or stateChanged
            if (!rebuild) {
                val rememberStep = flowTick + 111
                flowTock = rememberStep % 128
                if (rememberStep % 2 == 0) {
                    val empty = `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
                    27 / 0
                    rebuild = onLayout === empty
                } else {
                    rebuild = onLayout === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
                }
            }
            // A new callback is remembered when style or the state compared as changed, or when no
            // callback was remembered yet; otherwise the stored one is passed on.
            if (rebuild) {
                // Pads the text with blank lines until it reaches the minimum line count.
                val created: (`Ripple$rememberUpdatedInstance$1`) -> Unit = { layoutResult ->
                    if (layoutResult.write.read < style.AudioAttributesCompatParcelizer) {
                        // Example: a style line count of 3 and a measured 1 line append "\n "
                        // twice, so "Hi" becomes "Hi\n \n ". Writing to the state triggers another
                        // layout, and once the measured count reaches 3 the condition fails, so
                        // the appending stops.
                        updateTextValue(
                            textState,
                            textValueOf(textState) + "\n ".repeat(style.AudioAttributesCompatParcelizer - layoutResult.write.read)
                        )
                    }
                }
                onLayout = created
                group.updateRememberedValue(onLayout)
            }
            group.endReplaceableGroup()
            // The text call receives the string read earlier, the padded modifier, the alignment,
            // the overflow, the style's line count, the layout callback and the built text style.
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                currentText, textModifier, 0L, 0L, null, null, null, 0L, null, align, 0L, overflow, false,
                maxLines, onLayout as ((`Ripple$rememberUpdatedInstance$1`) -> Unit)?, textStyle, group, 0, 48, 5628
            )
        }
        // The restart reruns with the original text and style; the remembered state keeps its
        // value across the restart.
        group.endRestartGroup()?.write { restartComposer, _ ->
            writeText(text, style, restartComposer, changed or 1)
        }
    }

    /**
     * Reads the state's value by casting the state to its implementation type and calling its
     * getter. A state of any other runtime type throws ClassCastException.
     */
    private fun getTextValue(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>): String {
        val step = flowTock + 35
        flowTick = step % 128
        val value: String
        if (step % 2 != 0) {
            value = (state as `SizeKt$createFillWidthModifier$1`<*>).write() as String
            (null as Array<Any>?)!!.size
        } else {
            value = (state as `SizeKt$createFillWidthModifier$1`<*>).write() as String
        }
        return value
    }

    /**
     * Returns modifier with the element's four padding values applied in dp, in the order write,
     * top, end, read. It opens and closes its own replaceable group, so callers can use it inline
     * in the middle of their own groups.
     */
    private fun writePadding(
        modifier: Modifier,
        element: PaddedCardElement,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int
    ): Modifier {
        val decoded = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), true, byteArrayOf(), decoded)
        // element is checked for null, with a parameter name built at run time, before the
        // replaceable group opens.
        Intrinsics.checkNotNullParameter(element, (decoded[0] as String).intern())
        composer.startReplaceableGroup(1350789738)
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        var traced = false
        if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
            val step = flowTick + 35
            flowTock = step % 128
            traced = step % 2 != 0
        }
        if (traced) {
            Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.cardElementPadding (CardComposables.kt:312)", "")
            val step = flowTick + 89
            flowTock = step % 128
        }
        // padding().read is used as the fourth (bottom) value. write and end are the two
        // horizontal sides, the same two that writeCarousel subtracts from the screen width.
        val top = `SnapshotKt$advanceGlobalSnapshot$2`.read(element.padding().top)
        val bottom = `SnapshotKt$advanceGlobalSnapshot$2`.read(element.padding().read)
        val padded = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.RemoteActionCompatParcelizer(
            modifier,
            `SnapshotKt$advanceGlobalSnapshot$2`.read(element.padding().write), top,
            `SnapshotKt$advanceGlobalSnapshot$2`.read(element.padding().end), bottom
        )
        // The group closes before the modifier is returned, so nothing the caller emits afterwards
        // falls inside it.
        composer.endReplaceableGroup()
        return padded
    }

    /**
     * Stores value into the state through the state's setter. Each write to the state is what lets
     * writeText's layout callback trigger another layout pass.
     */
    private fun setTextValue(state: `IntrinsicMeasureBlocks$VerticalMinHeight$1`<String>, value: String) {
        val step = flowTick + 111
        flowTock = step % 128
        state.IconCompatParcelizer(value)
        val after = flowTick + 57
        flowTock = after % 128
        if (after % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
    }

    // Decodes an obfuscated string and stores it in out[0].
    private fun decodeString(keys: IntArray, reverse: Boolean, mask: ByteArray?, out: Array<Any?>) {
        // The cursor object holds the loop position shared by the mask, reverse and shift loops.
        // It is reset to 0 before the mask and reverse loops begin.
        val cursor = `AbstractFuture$Failure$1`()
        // keys holds, in order, the offset into the pool, the slice length, the shift and the
        // rotation; the shift loop also reads keys[4].
        val offset = keys[0]
        val length = keys[1]
        val shift = keys[2]
        val rotation = keys[3]
        var source: CharArray? = lookupChars
        // The remapping runs over the whole pool on every call, before the slice is taken, so each
        // call pays for the full pool size.
        if (source != null) {
            val size = source.size
            val mapped = CharArray(size)
            var index = 0
            while (index < size) {
                val step = decodeTock + 93
                decodeTick = step % 128
                val current = source[index]
                val value: Char
                try {
                    val args = arrayOf<Any?>(current.code)
                    value = (`ImageLoader$Builder$build$1`.IconCompatParcelizer(
                        29 - KeyEvent.normalizeMetaState(0),
                        TextUtils.getOffsetAfter("", 0) + 61,
                        (18927 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflective failures are unwrapped: when the thrown exception has a cause,
                    // such as the target exception of a failed invoke, that cause is rethrown so
                    // callers see the underlying error.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[index] = value
                index++
            }
            source = mapped
        }
        var chars = CharArray(length)
        // Only length characters starting at offset are copied, and all later steps work on that
        // slice alone.
        System.arraycopy(source, offset, chars, 0, length)
        if (mask != null) {
            val masked = CharArray(length)
            cursor.AudioAttributesCompatParcelizer = 0
            var previous = '\u0000'
            while (cursor.AudioAttributesCompatParcelizer < length) {
                val position = cursor.AudioAttributesCompatParcelizer
                // A mask byte of 1 selects one reflective transform and any other byte selects
                // another. Both receive the current char and the previous output char, so each
                // output depends on the results before it.
                if (mask[position] == 1.toByte()) {
                    val target = cursor.AudioAttributesCompatParcelizer
                    val current = chars[cursor.AudioAttributesCompatParcelizer]
                    val value: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = previous.code
                        args[0] = current.code
                        val decoder = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 31,
                            223 - TextUtils.indexOf("", ""),
                            ExpandableListView.getPackedPositionType(0L).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        value = decoder.getMethod(
                            decodeName(zero, zero, (zero + 3).toByte().toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    masked[target] = value
                } else {
                    val target = cursor.AudioAttributesCompatParcelizer
                    val current = chars[cursor.AudioAttributesCompatParcelizer]
                    val value: Char
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = previous.code
                        args[0] = current.code
                        val decoder = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                            Drawable.resolveOpacity(0, 0) + 3,
                            749 - (ViewConfiguration.getScrollBarSize() shr 8),
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        value = decoder.getMethod(
                            decodeName(zero, zero, (zero + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    masked[target] = value
                }
                // previous is taken from the output array, not the input, so the chain follows
                // transformed characters.
                previous = masked[cursor.AudioAttributesCompatParcelizer]
                // Nothing else in this loop increments the cursor, so this reflective call, which
                // receives the cursor object twice, is what moves the loop to the next position.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val advancer = `ImageLoader$Builder$build$1`.IconCompatParcelizer(
                        -16777213 - Color.rgb(0, 0, 0),
                        ExpandableListView.getPackedPositionType(0L) + 1147,
                        View.MeasureSpec.getMode(0).toChar()
                    ) as Class<*>
                    val zero: Byte = 0
                    advancer.getMethod(decodeName(zero, zero, zero.toShort()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            chars = masked
        }
        // This rotates the slice left by rotation positions. For example, with length 5 and
        // rotation 2, "abcde" becomes "cdeab": copy[0..2) goes to the end and copy[2..5) goes to
        // the front.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Reversal runs after rotation, so their order matters. For example, "cdeab" reversed
        // becomes "baedc".
        if (reverse) {
            val reversed = CharArray(length)
            cursor.AudioAttributesCompatParcelizer = 0
            val step = decodeTick + 99
            decodeTock = step % 128
            while (cursor.AudioAttributesCompatParcelizer < length) {
                reversed[cursor.AudioAttributesCompatParcelizer] = chars[length - cursor.AudioAttributesCompatParcelizer - 1]
                cursor.AudioAttributesCompatParcelizer++
            }
            chars = reversed
        }
        if (shift > 0) {
            val step = decodeTick + 97
            decodeTock = step % 128
            cursor.AudioAttributesCompatParcelizer = if (step % 2 == 0) 1 else 0
            while (cursor.AudioAttributesCompatParcelizer < length) {
                val inner = decodeTick + 101
                decodeTock = inner % 128
                if (inner % 2 != 0) {
                    chars[cursor.AudioAttributesCompatParcelizer] = (chars[cursor.AudioAttributesCompatParcelizer].code - keys[2]).toChar()
                    cursor.AudioAttributesCompatParcelizer++
                    continue
                }
                chars[cursor.AudioAttributesCompatParcelizer] = (chars[cursor.AudioAttributesCompatParcelizer].code / keys[4]).toChar()
                cursor.AudioAttributesCompatParcelizer--
            }
        }
        // The result is returned through out[0] because the method has no return value; callers
        // pass a one-element array and read it back.
        out[0] = String(chars)
    }

    // Builds a reflective method name from emptyBytes.
    private fun decodeName(first: Byte, second: Byte, third: Short): String {
        // length is 1 - second × 3, so second 0 gives a one-byte name. index starts at first × 4 +
        // 4 and the running value at third + 117.
        val length = 1 - second * 3
        val table: ByteArray? = emptyBytes
        var value = third + 117
        var index = first * 4 + 4
        val bytes = ByteArray(length)
        var count: Int
        // With a null table the starting value becomes index - length, and index is advanced
        // before the loop begins.
        if (table == null) {
            val current = index
            index++
            value = current + -length
            count = 0
        } else {
            count = 0
        }
        while (true) {
            val next = count + 1
            bytes[count] = value.toByte()
            // When the name is one byte long, the method returns right after the first write, so
            // the table is never indexed.
            if (next == length) {
                // This String constructor uses its int argument as the high byte of every char, so
                // each byte becomes a char whose high byte is zero.
                return java.lang.String(bytes, 0).toString()
            }
            // For longer names, each following byte is the running value minus the next table
            // entry.
            val delta = table!![index]
            index++
            value += -delta
            count = next
        }
    }
}
