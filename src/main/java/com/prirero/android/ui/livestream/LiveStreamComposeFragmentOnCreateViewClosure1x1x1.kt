/*
 * Builds the live-stream screen content for the fragment on each composition, unless the composer
 * lets it skip. It first picks a theme, either from the contrast palette or from themeState's own
 * values. It then gets a view state inside a replaceable group and builds the finish,
 * picture-in-picture, back-press, redirect and third-party-button handlers. A remembered
 * back-press callback is registered with the activity's dispatcher against the view lifecycle
 * owner. The fragment, view state and handlers are shared by the closures passed on, and the theme
 * is provided together with the final content closure.
 */
package com.prirero.android.ui.livestream

import android.app.Activity

import androidx.activity.OnBackPressedDispatcher

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.modules.meeting.color
import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.RemoteActionCompatParcelizer
import com.prirero.android.spotmanmenu.read

import o.AudioAttributesImplApi21Parcelizer
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
import o.`IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`
import o.LayoutOrientation
import o.`LazyLayoutKt$LazyLayout$1`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.NoOpUserInfoProvider
import o.OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure
import o.`RumActionScope$Companion`
import o.`RumRawEvent$StopView`
import o.`RumSessionScope$1`
import o.`SaversKt$LocaleSaver$1`
import o.`SnackbarKt$OneRowSnackbar$2$measure$4`
import o.`SwipeableKt$swipeable$3$4$1$1`
import o.`SwipeableState$special$$inlined$filter$1$2$1`
import o.getMetric
import o.`getResourceId$dd_sdk_android_release`
import o.`join$default`
import o.AudioAttributesCompatParcelizer
import o.MediaDescriptionCompat
import o.RemoteActionCompatParcelizer
import o.read
import o.write

/**
 * Composable body that takes a composer and change flags; the fragment is the only state it holds,
 * and each handler built below captures it.
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1(
    private val fragment: LiveStreamComposeFragment,
) : (`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit {

    override fun invoke(composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // When skipped, the earlier output of this group is kept, and neither the theme nor
            // any handler below is rebuilt.
            composer.skipToGroupEnd()
        } else {
            // themeState is read from the composer on every call that is not skipped, and it both
            // picks the branch below and supplies values to each theme build.
            val themeState = composer.IconCompatParcelizer(
                NoOpUserInfoProvider.AudioAttributesCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
            ) as `RumActionScope$Companion`
            // Declared without a value, so the compiler checks that both branches assign it before
            // it is provided at the end.
            val theme: `RumRawEvent$StopView`
            if (themeState.RemoteActionCompatParcelizer()) {
                // Contrast mode: chrome and background colours come from the contrast palette
                val helper: ContrastModeHelper = `join$default`.MediaDescriptionCompat()
                // The four palette colours are read once and reused; foreground1 feeds both the
                // first chrome entry and the last argument of the theme build.
                val foreground1 = helper.color(ContrastModeColor.Foreground1)
                val foreground2 = helper.color(ContrastModeColor.Foreground2)
                val background3 = helper.color(ContrastModeColor.Background3)
                val background4 = helper.color(ContrastModeColor.Background4)
                val baseTheme: `RumRawEvent$StopView` = getMetric.RemoteActionCompatParcelizer()
                // Each colour is converted to Long and shifted left 32 bits before being passed to
                // write, so it sits in the upper half; the third entry is a fixed literal, masked
                // to 32 bits first, giving 0xFFF3F3F3 shl 32 = 0xFFF3F3F300000000.
                val chromeColors = listOf(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(foreground1.toLong() shl 32)
                    ),
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(foreground2.toLong() shl 32)
                    ),
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((0xFFF3F3F3L and 0xffffffffL) shl 32)
                    ),
                )
                val backgroundColors = listOf(
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(background3.toLong() shl 32)
                    ),
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer(
                        `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(background4.toLong() shl 32)
                    ),
                )
                // The contrast build passes both lists and null in the fourth slot, while the
                // default build passes null for both lists and takes its first colour value from
                // themeState.write().
                theme = `RumRawEvent$StopView`.AudioAttributesCompatParcelizer(
                    baseTheme,
                    chromeColors,
                    backgroundColors,
                    null,
                    themeState.read(),
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(foreground1.toLong() shl 32),
                    4,
                )
            } else {
                theme = `RumRawEvent$StopView`.AudioAttributesCompatParcelizer(
                    getMetric.RemoteActionCompatParcelizer(),
                    null,
                    null,
                    null,
                    themeState.write(),
                    themeState.read(),
                    7,
                )
            }

            // The key opened here must be closed by the matching endReplaceableGroup before any
            // other group starts, or the composer's slot table falls out of step.
            composer.startReplaceableGroup(817125394)
            val viewState = `LazyLayoutKt$LazyLayout$1`.read(
                arrayOf<Any?>(),
                `getResourceId$dd_sdk_android_release`.read(),
                null,
                `RumSessionScope$1`.IconCompatParcelizer as Function0<*>,
                composer,
                3144,
                4,
            ) as `getResourceId$dd_sdk_android_release`
            composer.endReplaceableGroup()

            val scope: `SwipeableState$special$$inlined$filter$1$2$1` =
                `SwipeableKt$swipeable$3$4$1$1`.RemoteActionCompatParcelizer(composer)
            val onFinish = LiveStreamComposeFragmentOnCreateViewOnFinishClosure1x1x1x1(fragment)
            val activityEnterPipMode = LiveStreamComposeFragmentOnCreateViewActivityEnterPipModeClosure1x1x1x1(fragment)
            val host = composer.IconCompatParcelizer(
                `SnackbarKt$OneRowSnackbar$2$measure$4`.IconCompatParcelizer() as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`
            )
            // The safe cast yields null when the host is not an Activity, so the back-press
            // handler may receive null.
            val activity = host as? Activity
            val onBackPressed = LiveStreamComposeFragmentOnCreateViewOnBackPressedClosure1x1x1x1(
                viewState,
                fragment,
                scope,
                onFinish,
                activity,
            )
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity at this point.
            val onBackPressedDispatcher: OnBackPressedDispatcher =
                fragment.requireActivity().onBackPressedDispatcher
            // Reading viewLifecycleOwner before the fragment has a view throws
            // IllegalStateException; the owner is handed to the registration below.
            val viewLifecycleOwner: `SaversKt$LocaleSaver$1` = fragment.viewLifecycleOwner

            // Back-press callback is remembered and only recreated when the handler changes
            composer.startReplaceableGroup(1157296644)
            // read reports whether onBackPressed differs from the value stored at this slot. A new
            // wrapper is built when it does, or when rememberedValue returns the same object as
            // the marker compared with ===. Otherwise the earlier wrapper is reused.
            val callbackChanged = composer.read(onBackPressed)
            var backPressedCallback = composer.rememberedValue()
            if (callbackChanged ||
                backPressedCallback === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
            ) {
                backPressedCallback = LiveStreamComposeFragmentOnCreateViewClosure1x1x1x1x1(onBackPressed)
                composer.updateRememberedValue(backPressedCallback)
            }
            composer.endReplaceableGroup()
            // Registration receives the dispatcher, the view lifecycle owner, true and the
            // remembered callback, so a recomposition with an unchanged handler passes the same
            // callback object.
            AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(
                onBackPressedDispatcher,
                viewLifecycleOwner,
                true,
                backPressedCallback as Function1<*, *>,
            )

            val onRedirect = LiveStreamComposeFragmentOnCreateViewOnRedirectClosure1x1x1x1(fragment)
            // A singleton INSTANCE, so it captures nothing and is the same object on every
            // composition.
            val onInternalUrl = `LiveStreamComposeFragment$onCreateView$1$1$1$onPrireRoUrl$1`.INSTANCE
            // Third-party clicks go through onRedirect, so both handlers share the same fragment.
            val onThirdPartyButtonClick = LiveStreamComposeFragmentOnCreateViewOnThirdPartyButtonClickClosure1x1x1x1(
                fragment,
                onRedirect,
            )
            // Receives Unit and a closure over the fragment, viewState and onFinish; this closure
            // is not given the theme or the back-press handler.
            `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.read(
                Unit,
                LiveStreamComposeFragmentOnCreateViewClosure1x1x1x2(fragment, viewState, onFinish),
                composer,
                0,
            )

            // Provide the resolved theme to the live stream content
            val themeLocal: LayoutOrientation = getMetric.AudioAttributesCompatParcelizer()
            // A single entry that pairs themeLocal with the theme chosen above; it is handed over
            // together with the content closure.
            val providedValues = arrayOf(
                OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure(
                    themeLocal as `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$1`,
                    theme,
                    true,
                ),
            )
            // The content closure captures viewState and every handler built above, so any new
            // handler must also be added to its constructor here.
            `IntrinsicMeasureBlocks$HorizontalMaxHeight$1$2`.AudioAttributesCompatParcelizer(
                providedValues,
                AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(
                    composer,
                    330080757,
                    LiveStreamComposeFragmentOnCreateViewClosure1x1x1x3(
                        fragment,
                        viewState,
                        onBackPressed,
                        onFinish,
                        activityEnterPipMode,
                        onRedirect,
                        onInternalUrl,
                        onThirdPartyButtonClick,
                    ),
                ) as Function2<*, *, *>,
                composer,
                56,
            )
        }
    }
}
