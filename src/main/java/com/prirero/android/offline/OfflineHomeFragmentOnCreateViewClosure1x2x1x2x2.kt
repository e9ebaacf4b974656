package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration

import androidx.compose.ui.unit.LayoutDirection

import coil.request.CachePolicy
import coil.size.Scale

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`
import o.AudioAttributesImplApi21Parcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.`ComposerKt$skipToGroupEndInstance$1`
import o.`DefaultFloatingActionButtonElevation$elevation$2`
import o.`DraggableKt$draggable$6`
import o.`DrawerKt$Scrim$2`
import o.`ExpandShrinkModifier$measure$1`
import o.ImageLoaders
import o.`InspectionTablesKt$LocalInspectionTables$1`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.`ModalBottomSheetKt$rememberModalBottomSheetState$2`
import o.OfflineContext
import o.PaddingMeasure
import o.`ProgressIndicatorKt$LinearProgressIndicator$2`
import o.`ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`
import o.`ScrollState$Companion$Saver$1`
import o.`SizeKt$createFillSizeModifier$1`
import o.`SizeKt$createFillWidthModifier$1`
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SlideModifier$transitionSpec$1`
import o.`SnackbarKt$OneRowSnackbar$2$measure$4`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.SnackbarResult
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`SpringEstimationKt$estimateOverDamped$fnPrime$1`
import o.`SuspendAnimationKt$animate$9`
import o.`TabKt$TabBaselineLayout$2$measure$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.`TextFieldKeyInput$process$2`
import o.`TransitionKt$updateTransition$2`
import o.Localizer
import o.evictionCount
import o.getSelectedItemId
import o.requireView
import o.restoreState
import o.setAnimations

internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2(
    private val context: OfflineContext,
    private val darkTheme: Boolean,
    private val companion: Localizer,
    private val buttonColor: Long,
    private val buttonContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val result: SnackbarResult,
) : Lambda<Unit>(3),
    Function3<`ProgressIndicatorKt$LinearProgressIndicator$2`.AudioAttributesCompatParcelizer, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit> {
    override fun invoke(
        scope: `ProgressIndicatorKt$LinearProgressIndicator$2`.AudioAttributesCompatParcelizer,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ) {
        // When none of the inputs changed (the masked bits equal 16) and the composer allows
        // skipping, the whole body is skipped. Any new captured input that affects the output must
        // be part of this check, or the screen will not update when it changes.
        if ((changed and 0x51) == 16 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                // This runs only when a tracer is present and enabled. The string is only a trace
                // label, so changing it has no effect on layout.
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:125)",
                    ""
                )
            }

            // Outer column
            composer.AudioAttributesCompatParcelizer(-483455358)
            val columnModifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer
            val verticalArrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            val columnMeasurePolicy = `SlideModifier$transitionSpec$1`.read(
                verticalArrangement,
                `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(), composer,
                0
            )
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val nodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val columnContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
            // Layout nodes can only be emitted into the expected applier type. Any other applier
            // fails fast instead of corrupting the tree.
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            // While inserting, a new node is built from the factory. Otherwise the existing node
            // is reused.
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(nodeFactory)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            // The measure policy, density, layout direction and view configuration are pushed onto
            // the node in this fixed order. The same order repeats for the card and the row below.
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, columnMeasurePolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            // Children are composed only after the node and its properties are in place.
            columnContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-1163856341)

            // Header image, loaded without disk caching
            val androidContext = composer.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.IconCompatParcelizer()) as Context
            val requestBuilder = restoreState.IconCompatParcelizer(androidContext)
            // The same image URL is set on two fields of the request.
            requestBuilder.RemoteActionCompatParcelizer = context.imageUrl
            // One cache policy is disabled and the other is read-only, so existing cached entries
            // can be read but this request stores nothing there.
            requestBuilder.`MediaBrowserCompat$CustomActionResultReceiver` = CachePolicy.DISABLED
            requestBuilder.write = context.imageUrl
            requestBuilder.read = CachePolicy.READ_ONLY
            val sizedBuilder = requestBuilder.IconCompatParcelizer(getSelectedItemId.AudioAttributesCompatParcelizer)
            // FIT scales the image to fit inside the target size instead of cropping it.
            sizedBuilder.RatingCompat = Scale.FIT
            val imageRequest = sizedBuilder.read()
            // The painter is created with the shared image loader from ImageLoaders.
            val painter = setAnimations.write(imageRequest, ImageLoaders.imageLoader, null, null, null, 0, composer, 72, 60)
            val screenWidthDp = (composer.IconCompatParcelizer(`SnackbarKt$OneRowSnackbar$2$measure$4`.RemoteActionCompatParcelizer()) as Configuration).screenWidthDp

            // Remembered height calculation, keyed on the painter and the screen width
            composer.AudioAttributesCompatParcelizer(511388516)
            // Both keys are always read, with no short-circuit. Each `read` call consumes a slot,
            // so calling only one would misalign later slots.
            val painterChanged = composer.read(painter)
            val widthChanged = composer.read(screenWidthDp)
            var maxHeightCalculation = composer.ParcelableVolumeInfo()
            // The height calculation is rebuilt when the painter or the screen width changes, or
            // on first composition when the slot still holds the empty marker. Otherwise the
            // stored instance is reused.
            if ((painterChanged or widthChanged) ||
                maxHeightCalculation === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()
            ) {
                // This closure captures the painter and the width in dp, so it must be replaced
                // whenever either of them changes.
                maxHeightCalculation = OfflineHomeFragmentOnCreateViewMaxHeightClosure1x2x1x2x2x1x2x1(painter, screenWidthDp)
                composer.RemoteActionCompatParcelizer(maxHeightCalculation)
            }
            composer.AudioAttributesImplApi26Parcelizer()
            // The calculation is passed in as a Function0, so the maximum height is read lazily
            // from the returned state.
            val maxHeight = `SizeKt$createFillSizeModifier$1`.write(maxHeightCalculation as Function0<*>)
            val imageScale = `DefaultFloatingActionButtonElevation$elevation$2`.AudioAttributesCompatParcelizer.write()
            val imageModifier = `SuspendAnimationKt$animate$9`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer)
            // When the painter state is of this type, both bounds are 0 and the image takes no
            // height. Otherwise the minimum is 45.
            val minImageHeight = if ((painter.AudioAttributesImplApi26Parcelizer as `SizeKt$createFillWidthModifier$1`<*>)
                    .write() is requireView.write.RemoteActionCompatParcelizer
            ) `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f) else `SnapshotKt$advanceGlobalSnapshot$2`.read(45.0f)
            val maxImageHeight: Float
            if ((painter.AudioAttributesImplApi26Parcelizer as `SizeKt$createFillWidthModifier$1`<*>).write() is requireView.write.RemoteActionCompatParcelizer) {
                maxImageHeight = `SnapshotKt$advanceGlobalSnapshot$2`.read(0.0f)
            } else {
                // The computed maximum may be null. In that case it falls back to 45, the same as
                // the minimum.
                val maxHeightValue = maxHeight.write() as Float?
                maxImageHeight = `SnapshotKt$advanceGlobalSnapshot$2`.read(if (maxHeightValue != null) maxHeightValue.toInt() else 45)
            }
            // The image height is clamped between the two bounds worked out above.
            val sizedImageModifier = `SuspendAnimationKt$animate$9`.read(imageModifier, minImageHeight, maxImageHeight)
            `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.write(painter,
                null, sizedImageModifier, null, imageScale, 0.0f, null, composer, 24624, 104)

            // Message card
            val cardModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 0.0f, 13)
            val cardBackground: Long = if (darkTheme) {
                // The 32-bit value is placed in the upper half of the Long, and the low 32 bits
                // stay zero.
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4280624679L and 0xffffffffL) shl 32)
            } else {
                // In the light theme, the card background comes from this call instead of a packed
                // constant.
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer()
            }
            // The 16 padding is applied after the background, so it pads the content inside the
            // card and not the card itself.
            val cardContentModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(evictionCount.AudioAttributesCompatParcelizer(cardModifier,
                cardBackground, `TextFieldKeyInput$process$2`.AudioAttributesCompatParcelizer()),
                `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f))
            // The card repeats the column setup above with its own modifier. The same applier
            // check and node creation rules apply here.
            composer.AudioAttributesCompatParcelizer(-483455358)
            val cardArrangement = `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`()
            val cardMeasurePolicy = `SlideModifier$transitionSpec$1`.read(cardArrangement,
                `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.MediaMetadataCompat(), composer,
                0)
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val cardDensity = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val cardLayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val cardViewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val cardNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val cardContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(cardContentModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(cardNodeFactory)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, cardMeasurePolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, cardDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, cardLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, cardViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            cardContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-1163856341)

            // Title row with the offline icon
            val rowAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            // The mask argument marks which padding arguments use defaults. Here only the 12
            // bottom padding is given explicitly.
            val rowModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                0.0f, 0.0f, 0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 7)
            composer.AudioAttributesCompatParcelizer(693286680)
            // The row uses this vertical alignment for the icon and the title.
            val rowMeasurePolicy = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(`ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer(),
                rowAlignment, composer, 48)
            composer.AudioAttributesCompatParcelizer(-1323940314)
            val rowDensity = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
            val rowLayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val rowViewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
            val rowNodeFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
            val rowContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(rowModifier)
            if (composer.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.ResultReceiver()
            if (composer.`MediaSessionCompat$QueueItem`()) {
                composer.IconCompatParcelizer(rowNodeFactory)
            } else {
                composer.initViewTreeOwners()
            }
            composer.AudioAttributesCompatParcelizer()
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowMeasurePolicy,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowDensity,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowLayoutDirection,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
            `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, rowViewConfiguration,
                `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
            composer.IconCompatParcelizer()
            rowContent.invoke(PaddingMeasure(composer), composer, 0)
            composer.AudioAttributesCompatParcelizer(2058660585)
            composer.AudioAttributesCompatParcelizer(-678309503)
            // Compose loads the drawable with the composer, so it is resolved again if the
            // resources change.
            val offlineIcon = AudioAttributesImplApi21Parcelizer.write(com.vattenfall.prirero.R.drawable.ic_offline,
                composer)
            // In the dark theme the icon tint and the title colour share the same packed value.
            val iconTint: Long = if (darkTheme)
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4293191403L and 0xffffffffL) shl 32)
            else
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4290691009L and 0xffffffffL) shl 32)
            // The icon is 36 square, with 12 of end padding before the title.
            `DraggableKt$draggable$6`.AudioAttributesCompatParcelizer(offlineIcon, null,
                `SuspendAnimationKt$animate$9`.write(`SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    0.0f, 0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 11),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(36.0f)), iconTint, composer, 440, 0)
            // Text comes from the translations. A missing key yields whatever `translate` returns
            // for it.
            val title = companion.translate("offline.notification.title")
            // The font size is packed with the float bits in the low 32 bits and 1 in the upper 32
            // bits. For example, 17f becomes 0x1_4188_0000.
            val titleFontSize = `InspectionTablesKt$LocalInspectionTables$1`.write((17.0f.toBits().toLong() and 0xffffffffL)
                or 0x100000000L)
            val titleColor: Long = if (darkTheme)
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4293191403L and 0xffffffffL) shl 32)
            else
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4279835162L and 0xffffffffL) shl 32)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(title, null, titleColor, titleFontSize, null,
                `ComposerKt$skipToGroupEndInstance$1`.write(), null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                199680, 0, 65490)
            // These calls close the row's groups and node in reverse order of their starts. The
            // count and order must match the opens above.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()

            // Message text and retry button
            val message = companion.translate("offline.home.message")
            val messageColor: Long = if (darkTheme)
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4289835960L and 0xffffffffL) shl 32)
            else
                `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write((4283124814L and 0xffffffffL) shl 32)
            // Here 14f packs to 0x1_4160_0000, in the same layout as the title size.
            val messageFontSize = `InspectionTablesKt$LocalInspectionTables$1`.write((14.0f.toBits().toLong() and 0xffffffffL)
                or 0x100000000L)
            `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(message,
                `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    0.0f, 0.0f, 0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 7), messageColor, messageFontSize, null, null, null,
                0L, null, null, 0L, 0, false, 0, null, null, composer, 3120, 0, 65520)
            // The content colour is passed for both the enabled and the disabled content, so only
            // the container colour differs when disabled.
            val buttonColors = `ScrollKt$scroll$2$semantics$1$accessibilityScrollState$2`.RemoteActionCompatParcelizer(buttonColor,
                buttonContentColor, `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.IconCompatParcelizer(), buttonContentColor, composer,
                33152, 0)
            // Retry is bound to the fragment's viewModel as it is when this composes.
            val retryAction = OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x2(fragment.viewModel)
            // The button label is a restartable lambda with a fixed key. It captures the
            // translations, the content colour and the offline context.
            @Suppress("UNCHECKED_CAST")
            `ScrollState$Companion$Saver$1`.IconCompatParcelizer(retryAction as Function0<Unit>,
                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer, false, null, null, null, null,
                buttonColors, null,
                AudioAttributesImplApi21Parcelizer.RemoteActionCompatParcelizer(composer, 608405357,
                    OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x3(companion, buttonContentColor, context)) as Function3<Any?, Any?, Any?, Unit>,
                composer, 805306416, 380)
            // These calls close the card column's groups and node.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()

            // List below the card
            @Suppress("UNCHECKED_CAST")
            `TransitionKt$updateTransition$2`.AudioAttributesCompatParcelizer(`SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                0.0f, `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f), 0.0f, 0.0f, 13), null, null, false, null,
                null, null, false, OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x2(context, result) as Function1<Any?, Unit>,
                composer, 6, 254)
            // These calls close the outer column's groups and node. After this, every start made
            // in this body has been matched.
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.`MediaBrowserCompat$CustomActionResultReceiver`()
            composer.AudioAttributesImplApi26Parcelizer()
            composer.AudioAttributesImplApi26Parcelizer()
        }
    }
}
