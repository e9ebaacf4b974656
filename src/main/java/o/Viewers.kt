/*
 * Renders a live stream's viewer list by driving the Compose composer directly. ViewersList opens
 * a box node, then either emits one ViewerRow per participant through a lazy-list scope keyed by
 * pid or, when the participant list is empty, shows a translated placeholder text. ViewerRow
 * builds a clickable row node holding an avatar image and a weighted column with name and subtitle
 * texts, and passes the participant's pid to the caller's callback on click. Every group and node
 * each function opens must be closed in exact reverse order, and each function ends by registering
 * a lambda that re-invokes it with the same arguments on recomposition.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import coil.size.Scale
import com.prirero.android.ui.livestream.model.Participant
import kotlin.jvm.internal.Intrinsics
import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.RemoteActionCompatParcelizer
import com.prirero.android.spotmanmenu.read
import o.AudioAttributesCompatParcelizer
import o.IconCompatParcelizer
import o.RemoteActionCompatParcelizer
import o.read
import o.write

class Viewers(
    @JvmField val value: `WidgetRun$RunType`.RemoteActionCompatParcelizer,
    @JvmField val isLive: Boolean
) {
    companion object {
        /**
         * Lists the viewers of a live stream, or shows a placeholder text when nobody is watching.
         */
        @JvmStatic
        fun ViewersList(
            modifier: Modifier?,
            viewers: `getUrl$dd_sdk_android_release`,
            isLoading: Boolean,
            onViewerClick: (String) -> Unit,
            composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            defaultMask: Int
        ) {
            // Opens the restart group for this call; the endRestartGroup near the end of the
            // function must match it, and the key must stay fixed so the composer can line up slot
            // data across recompositions.
            val restartComposer = composer.startRestartGroup(648790153)
            // Bit 0 of defaultMask set means the caller omitted the modifier, so a default is
            // built from the base Modifier; otherwise the caller's value, which may be null, is
            // used as given.
            val appliedModifier: Modifier? = if (defaultMask and 1 != 0) {
                `SuspendAnimationKt$animate$9`.read(Modifier.AudioAttributesImplBaseParcelizer as Modifier)
            } else {
                modifier
            }
            // The tracer is read once here and is consulted only when it is non-null.
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.ViewersList (Viewers.kt:33)",
                    ""
                )
            }
            // Two values are read through the composer: a translations object, used only for the
            // empty-state text, and a palette whose entry 0 supplies that text's colour.
            val translations = restartComposer.IconCompatParcelizer(NoOpUserInfoProvider.write()) as `LogEvent$Network$Companion`
            val palette = restartComposer.IconCompatParcelizer(getMetric.AudioAttributesCompatParcelizer()) as `RumRawEvent$StopView`
            // List state obtained through the composer and handed to the lazy list below, so its
            // scroll position lives in this call's slots.
            val listState = `VectorConvertersKt$IntToVector$2`.read(restartComposer)
            // Keeps the three change bits belonging to the first parameter, the modifier; for
            // example changed = 0b10110 gives 0b0110 = 6.
            val modifierFlags: Int = changed and 14
            restartComposer.startReplaceableGroup(733328855)
            val boxAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`()
            // modifierFlags is at most 14, so this shift yields 0 or 1, and the mask passed to the
            // measure-policy call works out to 0 or 0 in either case.
            val shiftedFlags: Int = modifierFlags shr 3
            // Builds the box's measure policy from the alignment read above; the boolean argument
            // is passed as false.
            val boxMeasurePolicy: DrawerValue = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(
                boxAlignment,
                false,
                restartComposer,
                (shiftedFlags and 14) or (shiftedFlags and 112)
            )
            restartComposer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read now, before the node is
            // opened, because they are written into that node right after it is created or reused.
            val boxDensity = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val boxLayoutDirection = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val boxViewConfiguration = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val boxNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            // Wraps the modifier in the content lambda invoked once the node's properties are set.
            val boxContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(appliedModifier)
            // Kotlin evaluates these infix calls left to right: with modifierFlags = 14 the steps
            // are 112, 112, 57344, 0, then or 6, giving 6; the mask 7168 shares no bits with the
            // shifted value, so any value 0..14 also ends at 6.
            val boxFlags: Int = modifierFlags shl 3 and 112 shl 9 and 7168 or 6
            // The node can only be emitted into this applier type; any other applier aborts
            // composition with an IllegalStateException.
            if (restartComposer.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                throw IllegalStateException("Invalid applier")
            }
            // On first composition (inserting) a new node is created from the factory; on later
            // passes the existing node at this slot is reused instead.
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(boxNodeFactory)
            } else {
                restartComposer.useNode()
            }
            restartComposer.disableReusing()
            // Sets measure policy, density, layout direction and view configuration on the node,
            // with reuse switched off around the four writes so they land on the current node.
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, boxMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, boxDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, boxLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, boxViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            restartComposer.enableReusing()
            // With boxFlags = 6, the mask passed here, boxFlags shr 3 and 112, is 0.
            boxContent.invoke(`PaddingModifier$measure$1`<`ModalBottomSheetKt$rememberModalBottomSheetState$2`>(restartComposer), restartComposer, boxFlags shr 3 and 112)
            restartComposer.startReplaceableGroup(2058660585)
            restartComposer.startReplaceableGroup(-2137368960)
            // Either skip condition requires the composer to be skipping; when one holds, the
            // box's children are left as they were and the group is jumped to its end.
            if (boxFlags shr 9 and 14 and 11 == 2 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else if ((modifierFlags shr 6 and 112 or 6) and 81 == 16 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else if (!viewers.write.isEmpty()) {
                restartComposer.startReplaceableGroup(-1727655001)
                // Lazy list over the participants, given the (possibly defaulted) modifier and the
                // list state; 252 is the mask handed through for the remaining arguments.
                `TransitionKt$updateTransition$2`.AudioAttributesCompatParcelizer(
                    appliedModifier,
                    listState,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    { scope: `VectorConvertersKt$IntSizeToVector$2` ->
                        val participants = viewers.write
                        // Items are keyed by participant id and carry no content type
                        val key: ((Participant) -> Any)? = { participant: Participant -> participant.pid }
                        val contentType: (Participant) -> Any? = { null }
                        val itemCount: Int = participants.size
                        // key is assigned a lambda just above, so keyByIndex maps index i to
                        // participants[i].pid; two participants sharing a pid therefore produce
                        // the same key.
                        val keyByIndex: ((Int) -> Any)? = if (key != null) {
                            { index: Int -> key(participants[index]) }
                        } else {
                            null
                        }
                        // Every index resolves to null because contentType ignores its argument.
                        val contentTypeByIndex: (Int) -> Any? = { index: Int -> contentType(participants[index]) }
                        // Each item renders a ViewerRow with modifier defaulted (defaultMask 1)
                        // and changed 0, so the row compares its other arguments itself; isLoading
                        // and onViewerClick are shared by all rows.
                        val itemContent = { _: Any?, index: Int, itemComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                            ViewerRow(null, participants[index], isLoading, onViewerClick, itemComposer, 0, 1)
                        }
                        // Wraps the item content in a composable lambda object with a fixed key so
                        // the scope can invoke it per index.
                        val composableItem = `LazyAnimateScrollKt$animateScrollToItem$2$5`(-632812321, true)
                        composableItem.read(itemContent)
                        // Registers itemCount entries with their key and content-type lookups; an
                        // item's content runs only when the scope requests that index.
                        scope.AudioAttributesCompatParcelizer(itemCount, keyByIndex, contentTypeByIndex, composableItem as ItemFoundInScroll)
                    },
                    restartComposer,
                    modifierFlags,
                    252
                )
                restartComposer.endReplaceableGroup()
            } else {
                restartComposer.startReplaceableGroup(-1727655287)
                // Empty state: the placeholder text gets 32dp of padding on top of the applied
                // modifier.
                val paddedModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    appliedModifier,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(32.0f)
                )
                // The text comes from the translations object by key, so its wording is whatever
                // that lookup returns.
                val emptyText: String = translations.IconCompatParcelizer("live-stream.who_is_watching.empty")
                // Reads entry 0 of the palette, the same entry ViewerRow uses for the participant
                // name.
                val textColor: Long = palette.IconCompatParcelizer[0].IconCompatParcelizer
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    emptyText, paddedModifier, textColor, 0L, null, null, null, 0L, null,
                    `SaverKt$AutoSaver$2`.IconCompatParcelizer(`SaverKt$AutoSaver$2`.AudioAttributesCompatParcelizer()),
                    0L, 0, false, 0, null, null, restartComposer, 0, 0, 65016
                )
                restartComposer.endReplaceableGroup()
            }
            // Closes, in order, the group keyed -2137368960, the group keyed 2058660585, the box
            // node, then the groups keyed -1323940314 and 733328855, undoing the openings above in
            // reverse; these run on every path, including the skip paths.
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            // A non-null result means this call can be recomposed on its own; the lambda
            // registered below re-runs it with the same arguments.
            val scopeUpdate = restartComposer.endRestartGroup()
            if (scopeUpdate != null) {
                // Passes appliedModifier, which already holds the default if one was built, and
                // sets bit 0 of changed, keeping the caller's other change bits and defaultMask.
                scopeUpdate.write { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                    ViewersList(appliedModifier, viewers, isLoading, onViewerClick, nextComposer, changed or 1, defaultMask)
                }
            }
        }

        /**
         * One row of the viewers list: avatar, name and subtitle. A click reports the participant's id.
         */
        @JvmStatic
        fun ViewerRow(
            modifier: Modifier?,
            participant: Participant,
            isLoading: Boolean,
            onClick: (String) -> Unit,
            composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            defaultMask: Int
        ) {
            // The calls between here and endRestartGroup must stay balanced on both the skipping
            // and the composing paths.
            val restartComposer = composer.startRestartGroup(-1296953428)
            // Bit 0 of defaultMask marks the modifier as omitted; it is kept so the default can be
            // built after the skip check.
            val modifierDefaulted: Int = defaultMask and 1
            var appliedModifier: Modifier? = modifier
            // dirty packs three bits per parameter: modifier in bits 0-2, participant in bits 3-5,
            // isLoading in bits 6-8, onClick in bits 9-11. A defaulted parameter gets 6 in its
            // slot, a slot already set in changed is kept, and otherwise the composer comparison
            // sets 4 (changed) or 2 (same) for the modifier, and likewise 32/16, 256/128 and
            // 2048/1024 for the others.
            var dirty: Int = if (modifierDefaulted != 0) {
                changed or 6
            } else if (changed and 14 == 0) {
                (if (restartComposer.read(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if (defaultMask and 2 != 0) {
                dirty = dirty or 48
            } else if (changed and 112 == 0) {
                dirty = dirty or (if (restartComposer.read(participant)) 32 else 16)
            }
            if (defaultMask and 4 != 0) {
                dirty = dirty or 384
            } else if (changed and 896 == 0) {
                dirty = dirty or (if (restartComposer.changed(isLoading)) 256 else 128)
            }
            if (defaultMask and 8 != 0) {
                dirty = dirty or 3072
            } else if (changed and 7168 == 0) {
                dirty = dirty or (if (restartComposer.read(onClick)) 2048 else 1024)
            }
            // Masking each slot with 3 and also testing bit 12 means the call skips only when
            // every slot reads 2 and bit 12 is clear. Example: changed 0, defaultMask 1, all three
            // compared values unchanged gives 6+16+128+1024 = 1174, and 1174 and 5851 = 1170, so a
            // skipping composer skips.
            if (dirty and 5851 == 1170 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // The default modifier is built only on the composing path, so a skipped call
                // never builds it.
                if (modifierDefaulted != 0) {
                    appliedModifier = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(Modifier.AudioAttributesImplBaseParcelizer as Modifier)
                }
                val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.ViewerRow (Viewers.kt:66)",
                        ""
                    )
                }
                // Palette entries 0 and 1 are used below for the name and subtitle colours, so the
                // palette must provide both.
                val palette = restartComposer.IconCompatParcelizer(getMetric.AudioAttributesCompatParcelizer()) as `RumRawEvent$StopView`
                // 8dp of padding goes around the whole row before the click handling is attached.
                val paddedModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    appliedModifier,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)
                )
                restartComposer.startReplaceableGroup(511388516)
                // Both comparisons run on every pass, before the remembered value is read, so
                // their slots stay aligned however the condition below turns out.
                val clickChanged: Boolean = restartComposer.read(onClick)
                val participantChanged: Boolean = restartComposer.read(participant)
                // The sentinel comparison detects the empty slot on first composition, so a
                // handler always exists before it is cast and used.
                var onRowClick: Any? = restartComposer.rememberedValue()
                // The click handler is remembered until the callback or the participant changes
                if (clickChanged or participantChanged || onRowClick === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    // Captures the current onClick and participant; the click reports
                    // participant.pid, not the whole participant.
                    onRowClick = { onClick(participant.pid) }
                    restartComposer.updateRememberedValue(onRowClick)
                }
                restartComposer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = maxSize.read(paddedModifier, false, null, null, onRowClick as () -> Unit, 7)
                restartComposer.startReplaceableGroup(693286680)
                val rowArrangement = `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer()
                // Row measure policy from the arrangement and a vertical alignment, both read from
                // shared objects.
                val rowMeasurePolicy: DrawerValue = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
                    rowArrangement,
                    `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.RatingCompat(),
                    restartComposer,
                    0
                )
                restartComposer.startReplaceableGroup(-1323940314)
                // Same node setup as the outer box: the values are read first and then written
                // into the row node in a fixed order.
                val rowDensity = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                val rowLayoutDirection = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val rowViewConfiguration = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                val rowNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                // The clickable modifier goes to the row node, so the whole row, padding included,
                // takes the click.
                val rowContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(clickableModifier)
                if (restartComposer.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(rowNodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, rowMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, rowDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, rowLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, rowViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                restartComposer.enableReusing()
                rowContent.invoke(`PaddingModifier$measure$1`<`ModalBottomSheetKt$rememberModalBottomSheetState$2`>(restartComposer), restartComposer, 0)
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-678309503)
                // Row scope taken from a shared object; the avatar modifiers below use it for
                // align and the text column uses it for weight.
                val rowScope = `SuspendAnimationKt$callWithFrameNanos$2`.read as RowScope
                // Two different images and group keys: when isLoading is true an avatar is built
                // from the participant; otherwise an image request loads a fixed icon path.
                if (isLoading) {
                    restartComposer.startReplaceableGroup(1606838340)
                    restartComposer.startReplaceableGroup(-492369756)
                    // Remembered without keys, so the bitmap is built the first time this slot
                    // composes and reused on later passes at the same slot.
                    var avatar: Any? = restartComposer.rememberedValue()
                    if (avatar === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                        // Avatar drawable built from the participant, rendered once as a 32dp bitmap
                        val drawable: setRowOrderPreserved = sendError.read(
                            if (participant.participant != null) {
                                sendError.RemoteActionCompatParcelizer(participant.participant)
                            } else {
                                sendError.IconCompatParcelizer(participant.pid.hashCode())
                            },
                            sendError.read(participant.pid.hashCode())
                        )
                        // Width and height are 32dp converted to pixels with the system display
                        // density, truncated by toInt; at density 2.75 that is 88 px a side.
                        val bitmap: Bitmap = AudioAttributesImplApi21Parcelizer.write(
                            drawable as Drawable,
                            (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                            (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                            null,
                            4
                        )
                        avatar = `CoreTextKt$InlineChildren$2`(bitmap)
                        restartComposer.updateRememberedValue(avatar)
                    }
                    restartComposer.endReplaceableGroup()
                    val avatarImage = avatar as `TextController$coreModifiers$1`
                    // The displayed image is 32dp, matching the bitmap built above, and is aligned
                    // inside the row.
                    val avatarModifier = `SuspendAnimationKt$animate$9`.write(
                        Modifier.AudioAttributesImplBaseParcelizer as Modifier,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(32.0f)
                    )
                    // The empty string is passed as the content description.
                    `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.RemoteActionCompatParcelizer(
                        avatarImage,
                        "",
                        with(rowScope) { avatarModifier.align(`AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()) },
                        restartComposer,
                        56
                    )
                    restartComposer.endReplaceableGroup()
                } else {
                    restartComposer.startReplaceableGroup(1606838767)
                    // Resolves the fixed relative path "icon.nophoto/file.png" into the request
                    // data string.
                    val placeholderUrl: String = onSingleTapUp.RemoteActionCompatParcelizer("icon.nophoto/file.png", null, false, 6, null)
                    restartComposer.startReplaceableGroup(309201794)
                    // The Context comes from the composer, so the request builder uses the context
                    // of the current composition.
                    val context = restartComposer.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.IconCompatParcelizer()) as Context
                    val requestBuilder = restoreState.IconCompatParcelizer(context)
                    requestBuilder.RemoteActionCompatParcelizer = placeholderUrl
                    // A list holding one `SpecialEffectsController$Operation$State` is installed
                    // as the request's transformation list.
                    requestBuilder.`MediaSessionCompat$QueueItem` = AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(
                        arrayOf<FragmentTagUsageViolation>(`SpecialEffectsController$Operation$State`()).toList()
                    )
                    // Scale.FILL is Coil's fill scaling mode for the loaded image.
                    requestBuilder.RatingCompat = Scale.FILL
                    requestBuilder.IconCompatParcelizer(getSelectedItemId.AudioAttributesCompatParcelizer)
                    // Builds the request and turns it into a painter bound to this composer,
                    // inside its own replaceable group.
                    val painter: requireView = AudioAttributesImplApi21Parcelizer.write(requestBuilder.read(), restartComposer)
                    restartComposer.endReplaceableGroup()
                    val imageModifier = `SuspendAnimationKt$animate$9`.write(
                        Modifier.AudioAttributesImplBaseParcelizer as Modifier,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(32.0f)
                    )
                    val alignedImageModifier = with(rowScope) {
                        imageModifier.align(`AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                    }
                    // Draws the painter at 32dp, aligned within the row, again with an empty
                    // content description.
                    `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.write(
                        painter as `AndroidSelectionHandles_androidKt$drawSelectionHandle$1`,
                        "",
                        alignedImageModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        restartComposer,
                        48,
                        120
                    )
                    restartComposer.endReplaceableGroup()
                }
                // weight(1f, fill = true) gives the text column all row width left after the 32dp
                // image; the 8dp value is passed as the first padding argument.
                val textColumnModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    with(rowScope) { (Modifier.AudioAttributesImplBaseParcelizer as Modifier).weight(1.0f, true) },
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    14
                )
                val columnArrangement = `ExpandShrinkModifier$measure$1`.AudioAttributesCompatParcelizer() as Arrangement.Vertical
                restartComposer.startReplaceableGroup(-483455358)
                // Column measure policy from a vertical arrangement and a horizontal alignment;
                // the column node then repeats the same create-or-reuse setup as the row.
                val columnMeasurePolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
                    columnArrangement,
                    `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(),
                    restartComposer,
                    6
                )
                restartComposer.startReplaceableGroup(-1323940314)
                val columnDensity = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                val columnLayoutDirection = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val columnViewConfiguration = restartComposer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                val columnNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                val columnContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(textColumnModifier)
                if (restartComposer.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(columnNodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, columnMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, columnDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, columnLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(restartComposer, columnViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                restartComposer.enableReusing()
                columnContent.invoke(`PaddingModifier$measure$1`<`ModalBottomSheetKt$rememberModalBottomSheetState$2`>(restartComposer), restartComposer, 0)
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-1163856341)
                // A null name or subtitle is shown as empty text, so the column keeps both lines
                // even when data is missing.
                val name: String = participant.participant ?: ""
                // Name uses palette entry 0 and subtitle entry 1; both texts pass the same style
                // object and the same trailing masks.
                val nameColor: Long = palette.IconCompatParcelizer[0].IconCompatParcelizer
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    name, null, nameColor, 0L, null, null, null, 0L, null, null, 0L,
                    `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer(), false, 1, null, null,
                    restartComposer, 0, 3120, 55290
                )
                val subtitle: String = participant.subtitle ?: ""
                val subtitleColor: Long = palette.IconCompatParcelizer[1].IconCompatParcelizer
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L,
                    `GlobalSnapshot$takeNestedMutableSnapshot$1`.AudioAttributesCompatParcelizer(), false, 1, null, null,
                    restartComposer, 0, 3120, 55290
                )
                // Closes the column's inner groups, its node and its outer groups, then the row's
                // groups, node and outer groups, the reverse of the order they were opened.
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                // The tracer is re-read here and called only on the composing path; the skip path
                // never reaches this.
                val endTracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (endTracer != null) {
                    endTracer.AudioAttributesCompatParcelizer()
                }
            }
            // Runs on both paths; if the scope is non-null it re-invokes ViewerRow with the stored
            // modifier, setting bit 0 of changed and keeping defaultMask.
            val scopeUpdate = restartComposer.endRestartGroup()
            if (scopeUpdate != null) {
                scopeUpdate.write { nextComposer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, _: Int ->
                    ViewerRow(appliedModifier, participant, isLoading, onClick, nextComposer, changed or 1, defaultMask)
                }
            }
        }
    }
}
