/*
 * Renders a claps area for a live stream with composable code. ClappingBox checks flags on its
 * state object, picks a bottom padding, emits one layout node and places ClappingComposeView
 * inside it. ClappingComposeView builds a RumRawEvent$StartView that carries the stream id and the
 * localOnly flag, and shares it with a lifecycle observer through an AtomicReference. On ON_RESUME
 * the observer starts jobs and hands listeners for that view to shared objects, and on ON_STOP it
 * cancels and unhands them. Both functions register a lambda that calls them again with the same
 * arguments, with bit 0 of changed set. The activity lifecycle callbacks do nothing.
 */
package o

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Intrinsics
import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.read
import o.read
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Implements Application.ActivityLifecycleCallbacks with empty bodies; the companion holds the two
 * composable functions, which use no instance state.
 */
class getLoadingTime : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Composable entry point: it returns without emitting anything when the
         * MediaMetadataCompat flag on clapsState is false, and otherwise wraps ClappingComposeView
         * in one padded node. changed and defaults are bit sets from the caller. In changed, bit 0
         * forces a rerun, and 3-bit fields follow for the arguments: bits 1-3 modifier, 4-6
         * clapsState, 7-9 liveStreamId and 10-12 localOnly. In defaults, bits 1, 2, 4 and 8 mark
         * those same four arguments as defaulted.
         */
        @JvmStatic
        fun ClappingBox(
            modifier: Modifier,
            clapsState: `getResourceId$dd_sdk_android_release`,
            liveStreamId: String,
            localOnly: Boolean,
            composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            defaults: Int
        ) {
            val restartComposer = composer.startRestartGroup(432241718)
            val modifierDefault = defaults and 1
            // Bits of "dirty" record which arguments changed since the last composition
            var dirty: Int
            var resolvedModifier: Modifier
            // A defaulted modifier gets field value 6. If the caller left the field at 0, it is
            // filled from restartComposer.read: 4 when that returns true and 2 when it returns
            // false. Any non-zero caller field is kept.
            if (modifierDefault != 0) {
                dirty = changed or 6
                resolvedModifier = modifier
            } else if ((changed and 0xe) == 0) {
                resolvedModifier = modifier
                dirty = (if (restartComposer.read(modifier)) 4 else 2) or changed
            } else {
                resolvedModifier = modifier
                dirty = changed
            }
            // The other three arguments follow the same pattern in their own fields. Defaulted
            // gives 3 in the field (0x30, 0x180, 0xc00), and otherwise the field gets 2 or 4
            // (16/32, 128/256, 1024/2048). localOnly is tested with changed rather than read.
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (restartComposer.read(clapsState)) 32 else 16
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (restartComposer.read(liveStreamId)) 256 else 128
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or if (restartComposer.changed(localOnly)) 2048 else 1024
            }
            // The mask 0x16db keeps bit 0 and the low and high bit of each field, ignoring the
            // middle bit; 1170 needs every low bit set and every high bit and bit 0 clear.
            // Example: defaults 0, changed 0 and all four checks false give dirty 2|16|128|1024 =
            // 1170, which passes, so the body is skipped when skipping is true. If read(modifier)
            // is true, dirty is 1172 and masks to 1168, so the body runs. The rerun lambdas pass
            // changed or 1, so bit 0 blocks the skip for them.
            if ((dirty and 0x16db) == 1170 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // The default modifier is only put in place after the skip test, so a skipped call
                // keeps the caller's value in resolvedModifier for the rerun lambda.
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier.AudioAttributesImplBaseParcelizer
                }
                val trace = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (trace != null && trace.AudioAttributesCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter(
                        "com.sampleco.android.ui.livestream.compose.composables.ClappingBox (Claps.kt:20)",
                        ""
                    )
                }
                // When this flag is false nothing is emitted: the restart group is closed here and
                // the same rerun lambda is registered. The return then bypasses the
                // endRestartGroup at the bottom, so the group is ended exactly once on this path.
                if (!((clapsState.MediaMetadataCompat as `SizeKt$createFillWidthModifier$1`<*>).write() as Boolean)) {
                    val earlyScope = restartComposer.endRestartGroup()
                    if (earlyScope != null) {
                        earlyScope.write { nestedComposer: Any?, _: Any? ->
                            ClappingBox(
                                resolvedModifier,
                                clapsState,
                                liveStreamId,
                                localOnly,
                                nestedComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                                changed or 1,
                                defaults
                            )
                        }
                    }
                    return
                }
                // Bottom padding is 72 when the IconCompatParcelizer flag is true. Otherwise it is
                // 12 when both the MediaBrowserCompat$CustomActionResultReceiver and
                // MediaSessionCompat$ResultReceiverWrapper flags are false, and 52 when either of
                // them is true. Example: flags false, true, false give 52.
                val bottomPadding: Dp =
                    if ((clapsState.IconCompatParcelizer as `SizeKt$createFillWidthModifier$1`<*>).write() as Boolean) {
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(72.0f)
                    } else if (!((clapsState.`MediaBrowserCompat$CustomActionResultReceiver` as `SizeKt$createFillWidthModifier$1`<*>).write() as Boolean)
                        && !((clapsState.`MediaSessionCompat$ResultReceiverWrapper` as `SizeKt$createFillWidthModifier$1`<*>).write() as Boolean)
                    ) {
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f)
                    } else {
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(52.0f)
                    }
                // Passes 0, 0, 8 and the chosen bottom value together with the flag 3. The result
                // feeds skippableUpdate, so it is the modifier the node below receives.
                val paddedModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    resolvedModifier,
                    0.0f,
                    0.0f,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                    bottomPadding,
                    3
                )
                // The four replaceable groups opened in this branch and the reusable node are
                // closed in reverse order at the end of the branch. An extra or missing end call
                // here would leave the composer's groups unbalanced.
                restartComposer.startReplaceableGroup(733328855)
                val measurePolicy = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(
                    `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                    false,
                    restartComposer,
                    0
                )
                restartComposer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from the composer by
                // key and then cast; a value of another type makes the cast throw
                // ClassCastException.
                val density = restartComposer.IconCompatParcelizer(
                    `SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
                ) as `SnapshotKt$emptyLambda$1`
                val layoutDirection = restartComposer.IconCompatParcelizer(
                    `SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
                ) as LayoutDirection
                val viewConfiguration = restartComposer.IconCompatParcelizer(
                    `SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
                ) as `TabKt$TabBaselineLayout$2$measure$1`
                val nodeFactory =
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                val skippableUpdate = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(paddedModifier)
                // This check runs before startReusableNode, so a wrong applier type throws before
                // any node is started.
                if (restartComposer.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.startReusableNode()
                // A new node is built from nodeFactory only while inserting; otherwise the node
                // already at this position is reused.
                if (restartComposer.inserting) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                // Each of the four values read above is paired with its own member of the same
                // RemoteActionCompatParcelizer object. These calls sit between disableReusing and
                // enableReusing.
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    restartComposer,
                    measurePolicy,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read()
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    restartComposer,
                    density,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write()
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    restartComposer,
                    layoutDirection,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    restartComposer,
                    viewConfiguration,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer()
                )
                restartComposer.enableReusing()
                // Applies the update built from paddedModifier, with a PaddingMeasure over this
                // composer. It runs after the node's values are set and before its children are
                // emitted.
                skippableUpdate.invoke(PaddingMeasure(restartComposer), restartComposer, 0)
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-2137368960)
                // The node's content is an empty modifier aligned through the box scope object,
                // passed on to ClappingComposeView.
                val boxScope = `SlideModifier$measure$1`.IconCompatParcelizer as `SizeAnimationModifier$measure$1`
                val emptyModifier = Modifier.AudioAttributesImplBaseParcelizer
                val alignedModifier = boxScope.RemoteActionCompatParcelizer(
                    emptyModifier,
                    `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer()
                )
                // The owner is cast to a non-null type, so ClappingComposeView always receives one
                // from here and sets up its lifecycle observer.
                val lifecycleOwner = restartComposer.IconCompatParcelizer(
                    `SnackbarKt$OneRowSnackbar$2$measure$4`.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
                ) as `SaversKt$LocaleSaver$1`
                // Shifting by 3 moves the liveStreamId field (bits 7-9) and the localOnly field
                // (bits 10-12) to bits 4-6 and 7-9, where ClappingComposeView keeps them. The
                // modifier bits stay 0, so the child tests its modifier itself, and 0x1000 sets
                // the high bit of the owner field. With defaults 0, the child's skip test fails
                // because it needs defaults bit 8, so the child body runs every time this body
                // does.
                val shiftedDirty = dirty shr 3
                ClappingComposeView(
                    alignedModifier,
                    liveStreamId,
                    localOnly,
                    lifecycleOwner,
                    restartComposer,
                    (shiftedDirty and 0x70) or 0x1000 or (shiftedDirty and 0x380),
                    0
                )
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
            }
            // Reached after both the skip and the full body. It registers the rerun lambda with
            // the resolved modifier and changed or 1.
            val endScope = restartComposer.endRestartGroup()
            if (endScope != null) {
                endScope.write { nestedComposer: Any?, _: Any? ->
                    ClappingBox(
                        resolvedModifier,
                        clapsState,
                        liveStreamId,
                        localOnly,
                        nestedComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                        changed or 1,
                        defaults
                    )
                }
            }
        }

        /**
         * Emits a view built by a lambda on a modifier given 120 and, when an owner is present,
         * attaches a lifecycle observer that drives that view. Its changed fields mirror
         * ClappingBox: bits 1-3 modifier, 4-6 liveStreamId, 7-9 localOnly and 10-12
         * lifecycleOwner. Defaults bit 8 marks the owner as defaulted.
         */
        @JvmStatic
        fun ClappingComposeView(
            modifier: Modifier,
            liveStreamId: String,
            localOnly: Boolean,
            lifecycleOwner: `SaversKt$LocaleSaver$1`?,
            composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
            changed: Int,
            defaults: Int
        ) {
            val restartComposer = composer.startRestartGroup(1229207385)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (restartComposer.read(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or if (restartComposer.read(liveStreamId)) 32 else 16
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or if (restartComposer.changed(localOnly)) 256 else 128
            }
            // The body is skipped only when the owner is defaulted, skipping is true and the
            // fields pass the same 0x16db/1170 test, with 0x400 filling the low bit of the owner
            // field for that test. A skipped call keeps lifecycleOwner for the rerun lambda. A run
            // with the owner defaulted uses null instead.
            val ownerDefault = defaults and 8
            val owner: `SaversKt$LocaleSaver$1`?
            if (ownerDefault == 8
                && ((if (ownerDefault != 0) dirty or 0x400 else dirty) and 0x16db) == 1170
                && restartComposer.skipping
            ) {
                restartComposer.skipToGroupEnd()
                owner = lifecycleOwner
            } else {
                if (ownerDefault != 0) {
                    owner = null
                } else {
                    owner = lifecycleOwner
                }
                val trace = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (trace != null && trace.AudioAttributesCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter(
                        "com.sampleco.android.ui.livestream.compose.composables.ClappingComposeView (Claps.kt:48)",
                        ""
                    )
                }
                // Holds the view created by the factory so the lifecycle observer can reach it
                val viewRef = AtomicReference<`RumRawEvent$StartView`?>()
                // The lambda below creates the view from the Context it receives. It copies
                // liveStreamId into RemoteActionCompatParcelizer and localOnly into write, and
                // stores the view in viewRef before returning it.
                val sizedModifier = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(
                    modifier,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(120.0f)
                )
                `SnapshotStateObserver$applyObserver$1$2`.read(
                    { context: Any? ->
                        val view = `RumRawEvent$StartView`(context as Context)
                        view.RemoteActionCompatParcelizer = liveStreamId
                        view.write = localOnly
                        viewRef.set(view)
                        view
                    },
                    sizedModifier,
                    `getLoadingTime$4`.write,
                    restartComposer,
                    384,
                    0
                )
                // Without an owner no observer is set up, so none of the resume or stop work below
                // ever runs for this view.
                if (owner != null) {
                    val effectOwner = owner
                    `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.read(owner, { _: Any? ->
                        val observer = `SaversKt$OffsetSaver$1` { _, event ->
                            when (event) {
                                // Does nothing until the view lambda has filled viewRef. A
                                // listener left from an earlier resume is first passed to
                                // RemoteActionCompatParcelizer on the same shared object that
                                // ON_STOP uses.
                                Lifecycle.Event.ON_RESUME -> {
                                    val view = viewRef.get()
                                    if (view != null) {
                                        if (view.`MediaBrowserCompat$ItemReceiver` != null) {
                                            `join$default`.addOnConfigurationChangedListener()
                                                .RemoteActionCompatParcelizer(view.`MediaBrowserCompat$ItemReceiver`!!)
                                        }
                                        val streamId = view.RemoteActionCompatParcelizer
                                        if (streamId != null) {
                                            // This first job is launched only for views whose
                                            // localOnly flag is false.
                                            if (!view.write) {
                                                `join$default`.RemoteActionCompatParcelizer.launch(
                                                    block = RumRawEventStartViewClosure(view)
                                                )
                                            }
                                            // The previous job is cancelled before a new one
                                            // replaces it, so repeated resumes leave one running
                                            // job in this field.
                                            view.AudioAttributesCompatParcelizer?.cancel()
                                            view.AudioAttributesCompatParcelizer =
                                                `join$default`.RemoteActionCompatParcelizer.launch(
                                                    block = RumRawEventStartViewClosure3(view)
                                                )
                                            if (!view.write) {
                                                // Example: streamId "abc" gives the key
                                                // "cv_interactions_abc" and the path
                                                // "liveStream/abc/interactions". Both go into a new
                                                // listener that replaces the one passed on above.
                                                val interactionsKey = String.format("cv_interactions_%s", streamId)
                                                val interactionsPath = String.format("liveStream/%s/interactions", streamId)
                                                view.`MediaBrowserCompat$ItemReceiver` =
                                                    `RumRawEvent$StartView$write`(view, interactionsKey, interactionsPath) as SignalSocketManager.SignalListener
                                                `join$default`.addOnConfigurationChangedListener()
                                                    .AudioAttributesCompatParcelizer(view.`MediaBrowserCompat$ItemReceiver`!!)
                                            }
                                            // A localOnly view swaps its gesture entry instead.
                                            // The old entry is removed from the shared collection
                                            // before a new one is built and added, so repeated
                                            // resumes do not pile up entries from this view.
                                            if (view.write) {
                                                if (view.IconCompatParcelizer != null) {
                                                    AudioAttributesImplApi21Parcelizer.write().AudioAttributesCompatParcelizer.remove(view.IconCompatParcelizer!!)
                                                }
                                                view.IconCompatParcelizer =
                                                    `RumRawEvent$StartView$IconCompatParcelizer`(view) as NoOpGesturesTracker
                                                val callback = AudioAttributesImplApi21Parcelizer.write()
                                                callback.AudioAttributesCompatParcelizer.add(view.IconCompatParcelizer!!)
                                            }
                                        } else {
                                            // Reached only when the view's stream id field is
                                            // null.
                                            Logger.log("No live stream id set")
                                        }
                                    }
                                }
                                // Reverses the resume work. It passes the listener to
                                // RemoteActionCompatParcelizer, removes the gesture entry, cancels
                                // and clears the job, and clears the view's handler, then launches
                                // one more job for the view. The listener and gesture fields stay
                                // set, and the next resume passes or removes them again before
                                // replacing them.
                                Lifecycle.Event.ON_STOP -> {
                                    val view = viewRef.get()
                                    if (view != null) {
                                        if (view.`MediaBrowserCompat$ItemReceiver` != null) {
                                            `join$default`.addOnConfigurationChangedListener()
                                                .RemoteActionCompatParcelizer(view.`MediaBrowserCompat$ItemReceiver`!!)
                                        }
                                        if (view.IconCompatParcelizer != null) {
                                            val callback = AudioAttributesImplApi21Parcelizer.write()
                                            callback.AudioAttributesCompatParcelizer.remove(view.IconCompatParcelizer!!)
                                        }
                                        view.AudioAttributesCompatParcelizer?.cancel()
                                        view.AudioAttributesCompatParcelizer = null
                                        // A null token makes removeCallbacksAndMessages drop every
                                        // pending callback and message, not just those for one
                                        // token.
                                        view.read?.removeCallbacksAndMessages(null)
                                        view.read = null
                                        `join$default`.RemoteActionCompatParcelizer.launch(
                                            block = RumRawEventStartViewClosure5(view)
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                        // The observer is handed to the owner's lifecycle through write. The
                        // effect lambda then returns an object built from the owner and the
                        // observer.
                        effectOwner.lifecycle.write(observer as `SaversKt$LocaleListSaver$2`)
                        `getLoadingTime$5$write`(effectOwner, observer) as `IntrinsicMeasureBlocks$HorizontalMinHeight$1$1`
                    }, restartComposer, 8)
                }
                val endTrace = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
                if (endTrace != null && endTrace.AudioAttributesCompatParcelizer()) {
                }
            }
            // The rerun lambda passes the resolved owner, so after a run with a defaulted owner
            // the rerun passes null.
            val endScope = restartComposer.endRestartGroup()
            if (endScope != null) {
                endScope.write { nestedComposer: Any?, _: Any? ->
                    ClappingComposeView(
                        modifier,
                        liveStreamId,
                        localOnly,
                        owner,
                        nestedComposer as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
                        changed or 1,
                        defaults
                    )
                }
            }
        }
    }

    /**
     * All seven activity callbacks have empty bodies, so this class reacts to no activity events.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
