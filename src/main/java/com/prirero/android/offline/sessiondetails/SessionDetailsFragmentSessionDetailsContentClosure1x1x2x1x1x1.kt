package com.prirero.android.offline.sessiondetails

import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`Clickable_androidKt$isComposeRootInScrollableContainer$1`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.`InspectionTablesKt$LocalInspectionTables$1`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.RumActionScope
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.evictionCount

internal class SessionDetailsFragmentSessionDetailsContentClosure1x1x2x1x1x1(
    private val rows: List<RumActionScope.RemoteActionCompatParcelizer>,
) : Function2<`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int, Unit> {
    override fun invoke(
        p1: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        p2: Int,
    ) {
        // With the bits of p2 that this check masks equal to 2, nothing has changed, so when p1
        // also allows skipping, the whole row list is left as it is.
        if ((p2 and 0xb) == 2 && p1.`MediaSessionCompat$ResultReceiverWrapper`()) {
            p1.`PlaybackStateCompat$CustomAction`()
        } else {
            // The trace call only runs when a tracer is set and reports itself enabled; with none
            // set, the body just draws.
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.SessionDetailsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:160)",
                    "",
                )
            }
            // The result of map is discarded, so the loop is used only for its side effect of
            // emitting one text per row; an empty list emits nothing.
            rows.map { row ->
                val text = row.read
                // 13 sp packed as a text unit
                val fontSize = `InspectionTablesKt$LocalInspectionTables$1`.write(
                    0x100000000L or (13.0f.toBits().toLong() and 0xffffffffL),
                )
                // The parsed ARGB int is moved into the upper 32 bits of a ULong. -16777216 is
                // 0xFF000000, opaque black, and is used when row.AudioAttributesCompatParcelizer
                // does not parse.
                val textColor = `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                    ThemeHelper.Companion.getInstance()
                        .parseColor(row.AudioAttributesCompatParcelizer, -16777216).toULong() shl 32,
                )
                // The background colour comes from row.write with the same black fallback. Padding
                // of 14 sits inside it and 8 outside, and the shape takes 4.
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    text,
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        evictionCount.AudioAttributesCompatParcelizer(
                            `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                                `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                                `SnapshotKt$advanceGlobalSnapshot$2`.read(4.0f),
                            ),
                            `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                                ThemeHelper.Companion.getInstance()
                                    .parseColor(row.write, -16777216).toULong() shl 32,
                            ),
                            `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(
                                `SnapshotKt$advanceGlobalSnapshot$2`.read(14.0f),
                            ),
                        ),
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                    ),
                    textColor,
                    fontSize,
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
                    p1,
                    3072,
                    0,
                    65520,
                )
            }
        }
    }
}
