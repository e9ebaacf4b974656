package com.prirero.android.offline.sessiondetails

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.LayoutDirection
import androidx.preference.PreferenceGroup
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`
import o.AudioAttributesImplApi21Parcelizer
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.CoreTextInlineChildrenClosure2
import o.`DrawerKt$Scrim$2`
import o.DrawerValue
import o.`ExpandShrinkModifier$measure$1`
import o.`InspectionTablesKt$LocalInspectionTables$1`
import o.`ModalBottomSheetKt$rememberModalBottomSheetState$2`
import o.PaddingMeasure
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SlideModifier$transitionSpec$1`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`SuspendAnimationKt$animate$9`
import o.`TabKt$TabBaselineLayout$2$measure$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.`TextController$coreModifiers$1`
import o.sendError
import o.setRowOrderPreserved

/**
 * This draws one lazy-list item: a 76 dp image for paperNames[p2] above the name, in colour
 * viewModel and at 14 sp.
 */
class SessionDetailsItemBodyLambda(
    private val paperNames: List<*>,
    private val viewModel: Long,
) : Function4<PreferenceGroup.read, Int, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit> {
    override fun invoke(
        p1: PreferenceGroup.read,
        p2: Int,
        p3: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        p4: Int,
    ) {
        var tmp0: Int
        // When the caller passes no state for p1, the changed-bits flags are 4 if p3 reports p1 as
        // changed and 2 if not.
        if ((p4 and 0b1110) == 0) {
            tmp0 =
                (
                    if (p3.read(p1)) {
                        4
                    } else {
                        2
                    }
                ) or p4
        } else {
            tmp0 = p4
        }

        // Index p2 gets the same treatment in the next bit group, with 32 for changed and 16 for
        // unchanged.
        if ((p4 and 0b1110000) == 0) {
            tmp0 =
                tmp0 or
                    if (p3.RemoteActionCompatParcelizer(p2)) {
                        32
                    } else {
                        16
                    }
        }
        // The value 146 means both parameters are unchanged with no forced flags, so the whole
        // item can be skipped.
        if ((tmp0 and 0b1011011011) == 146 && p3.`MediaSessionCompat$ResultReceiverWrapper`()) {
            p3.`PlaybackStateCompat$CustomAction`()
        } else {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    "",
                )
            }
            // The cast throws ClassCastException if paperNames holds anything other than String at
            // p2.
            val paperName: String = paperNames.get(p2) as String
            var itemDirty: Int = tmp0 and 0xe
            // The name's own changed bit is recomputed from its string value, so two equal names
            // at a reused index still let the body skip.
            if ((itemDirty and 0x70) == 0) {
                itemDirty = itemDirty or if (!p3.read(paperName)) 16 else 32
            }
            if ((itemDirty and 0x2d1) == 144 && p3.`MediaSessionCompat$ResultReceiverWrapper`()) {
                p3.`PlaybackStateCompat$CustomAction`()
            } else {
                // Painter built once from the drawable that matches the paper name
                p3.AudioAttributesCompatParcelizer(-492369756)
                var bitmapPainter = p3.ParcelableVolumeInfo()
                // The slot holds the empty marker only on first composition. After that the cached
                // painter is reused, and the drawable is not decoded again on each recomposition.
                if (bitmapPainter === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    // The drawable is found from the name and from its hashCode. The cast to
                    // Drawable throws if the lookup returns anything else.
                    val location: setRowOrderPreserved = sendError.read(
                        sendError.RemoteActionCompatParcelizer(paperName),
                        sendError.read(paperName.hashCode()),
                    )
                    // The size is 76 dp in pixels from the system density, for example 76 × 2.0 =
                    // 152 px square.
                    val bitmap: Bitmap =
                        AudioAttributesImplApi21Parcelizer.write(
                            location as Drawable,
                            (Resources.getSystem().displayMetrics.density * 76.0f).toInt(),
                            (Resources.getSystem().displayMetrics.density * 76.0f).toInt(),
                            null,
                            4,
                        )
                    bitmapPainter = CoreTextInlineChildrenClosure2(bitmap)
                    p3.RemoteActionCompatParcelizer(bitmapPainter)
                }
                p3.AudioAttributesImplApi26Parcelizer()
                val painter = bitmapPainter as `TextController$coreModifiers$1`

                // 76 dp size modifier, also kept across recompositions
                p3.AudioAttributesCompatParcelizer(-492369756)
                // This uses the same remember pattern as the painter, so the 76 dp modifier keeps
                // its identity and does not force the image to redraw.
                var rememberedSize = p3.ParcelableVolumeInfo()
                if (rememberedSize === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    rememberedSize = `SuspendAnimationKt$animate$9`.write(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(76.0f),
                    )
                    p3.RemoteActionCompatParcelizer(rememberedSize)
                }
                p3.AudioAttributesImplApi26Parcelizer()
                val animateTransition = rememberedSize as `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`

                // This gives 12 of bottom padding. The mask 11 marks start, top and end as
                // defaults.
                val columnModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    0.0f,
                    0.0f,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f),
                    0.0f,
                    11,
                )
                val horizontalAlignment =
                    `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
                // The group keys here match the Column inline expansion and must stay in this
                // order with the end calls that follow.
                p3.AudioAttributesCompatParcelizer(-483455358)
                val measurePolicy: DrawerValue = `SlideModifier$transitionSpec$1`.read(
                    `ExpandShrinkModifier$measure$1`.`MediaBrowserCompat$CustomActionResultReceiver`(),
                    horizontalAlignment,
                    p3,
                    48,
                )
                p3.AudioAttributesCompatParcelizer(-1323940314)
                val density = p3.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                val layoutDirection = p3.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = p3.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                val factory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                val skippableContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
                // A layout node can only be emitted under the UI node applier. Any other applier
                // is rejected here, before the node is created.
                if (p3.MediaDescriptionCompat() !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`) {
                    throw IllegalStateException("Invalid applier")
                }
                // Column layout node: create it on first composition, reuse it afterwards
                p3.ResultReceiver()
                // When inserting, a new node is built with factory. Otherwise the existing one is
                // reused.
                if (p3.`MediaSessionCompat$QueueItem`()) {
                    p3.IconCompatParcelizer(factory)
                } else {
                    p3.initViewTreeOwners()
                }
                p3.AudioAttributesCompatParcelizer()
                // The measure policy, density, layout direction and view configuration are written
                // to the node in this order. Each setter runs only when its value differs from the
                // stored one.
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    p3,
                    measurePolicy,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read(),
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    p3,
                    density,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write(),
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    p3,
                    layoutDirection,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(),
                )
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(
                    p3,
                    viewConfiguration,
                    `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer(),
                )
                p3.IconCompatParcelizer()
                skippableContent.invoke(PaddingMeasure(p3), p3, 0)
                p3.AudioAttributesCompatParcelizer(2058660585)
                p3.AudioAttributesCompatParcelizer(-1163856341)
                // An empty content description is passed. The value 440 flags the painter and size
                // as static.
                `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1`.RemoteActionCompatParcelizer(
                    painter,
                    "",
                    animateTransition,
                    p3,
                    440,
                )
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    paperName,
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        0.0f,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(12.0f),
                        0.0f,
                        0.0f,
                        13,
                    ),
                    viewModel,
                    // 14 sp packed as a text unit
                    `InspectionTablesKt$LocalInspectionTables$1`.write(
                        0x100000000L or (14.0f.toBits().toLong() and 0xffffffffL),
                    ),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    p3,
                    itemDirty shr 3 and 0xe or 0xc30,
                    0,
                    65520,
                )
                // These four end calls close the groups opened above, from the innermost to the
                // outermost, along with the node. Adding or removing a start call without its
                // matching end corrupts the slot table.
                p3.AudioAttributesImplApi26Parcelizer()
                p3.AudioAttributesImplApi26Parcelizer()
                p3.`MediaBrowserCompat$CustomActionResultReceiver`()
                p3.AudioAttributesImplApi26Parcelizer()
                p3.AudioAttributesImplApi26Parcelizer()
            }
        }
    }
}
