package com.prirero.android.homefeed

import kotlin.jvm.internal.Intrinsics
import o.ColorKt
import o.ColorValue
import o.ColumnMeasurePolicyHolder
import o.Composer
import ui.DpConverter
import ui.IconCache
import o.IconPainter
import ui.IconSet
import ui.LineCap
import ui.LineJoin
import o.PathNode
import ui.VectorDefaults
import ui.VectorImage

internal class FabContentLambda(private var fragment: HomeFeedComposeFragment) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Masked value 2 means no parameter changed, so an active skip jumps past the whole group.
        if ((flags and 11) != 2 || !composer.isSkipping()) {
            // composition trace marker
            val tracer = ColumnMeasurePolicyHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:125)",
                    "")
            }
            Intrinsics.checkNotNullParameter(IconSet.shared.filled, "")
            // "add" icon, built once and cached
            var addIcon = IconCache.addIcon
            if (addIcon == null) {
                // A 24 by 24 canvas; the path below draws a plus sign with bars 2 units thick.
                val builder = VectorImage.Builder("Filled.Add",
                    DpConverter.dp(24.0f), DpConverter.dp(24.0f))
                val fillType = VectorDefaults.fillType()
                val brush = ColorValue(ColorKt.black())
                val strokeCap = LineCap.butt()
                val strokeJoin = LineJoin.bevel()
                val pathBuilder = com.google.accompanist.pager.R()
                // Starts at the right arm's top edge (19,13) and traces the outline clockwise,
                // alternating horizontal and vertical segments.
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.MoveTo(19.0f, 13.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeHorizontalTo(-6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeVerticalTo(6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeHorizontalTo(-2.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeVerticalTo(-6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.HorizontalTo(5.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeVerticalTo(-2.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeHorizontalTo(6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.VerticalTo(5.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeHorizontalTo(2.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeVerticalTo(6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeHorizontalTo(6.0f))
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.RelativeVerticalTo(2.0f))
                // Closing returns to (19,13); the order of nodes fixes the shape, so reordering
                // distorts the icon.
                pathBuilder.AudioAttributesCompatParcelizer.add(PathNode.Close.INSTANCE)
                addIcon = builder.addPath(pathBuilder.AudioAttributesCompatParcelizer, fillType, "", brush,
                    1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f).build()
                IconCache.addIcon = addIcon
            }
            // Non-null here because the cache was filled just above when it was empty; the tint
            // comes from the theme's fab color.
            IconPainter.render(addIcon!!,
                "",
                null,
                ColorKt.toColor(this.fragment.themeHelper.fabColor().toLong() shl 32),
                composer,
                48,
                4)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
