/*
 * Draws the floating button's content. It builds a plus icon as a vector once, keeps it in a
 * top-level variable, and tints it with the theme colour on every composition.
 */
package com.prirero.android.homefeed

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// "add" icon, built once and cached
private var addIcon: ImageVector? = null

@Composable
internal fun FabContentLambda(fragment: HomeFeedComposeFragment) {
    var icon = addIcon
    // Only the first call builds the vector; later compositions reuse the stored one.
    if (icon == null) {
        // The icon is 24 by 24 dp with a 24 by 24 viewport, so path units map one to one onto dp.
        val builder = ImageVector.Builder("Filled.Add",
            24.0f.dp, 24.0f.dp, 24.0f, 24.0f)
        val fillType = DefaultFillType
        val brush = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        val pathBuilder = ArrayList<PathNode>()
        // Traces a plus whose arms are 2 units thick. It goes from (19,13) left to (13,13), down
        // to (13,19), across to (11,19), up to (11,13), out to (5,13), and on round to (19,11)
        // before closing.
        pathBuilder.add(PathNode.MoveTo(19.0f, 13.0f))
        pathBuilder.add(PathNode.RelativeHorizontalTo(-6.0f))
        pathBuilder.add(PathNode.RelativeVerticalTo(6.0f))
        pathBuilder.add(PathNode.RelativeHorizontalTo(-2.0f))
        pathBuilder.add(PathNode.RelativeVerticalTo(-6.0f))
        pathBuilder.add(PathNode.HorizontalTo(5.0f))
        pathBuilder.add(PathNode.RelativeVerticalTo(-2.0f))
        pathBuilder.add(PathNode.RelativeHorizontalTo(6.0f))
        pathBuilder.add(PathNode.VerticalTo(5.0f))
        pathBuilder.add(PathNode.RelativeHorizontalTo(2.0f))
        pathBuilder.add(PathNode.RelativeVerticalTo(6.0f))
        pathBuilder.add(PathNode.RelativeHorizontalTo(6.0f))
        pathBuilder.add(PathNode.RelativeVerticalTo(2.0f))
        pathBuilder.add(PathNode.Close)
        // Black fill at full alpha, with no stroke and no trimming; the Icon tint replaces the
        // black when drawn.
        icon = builder.addPath(pathBuilder, fillType, "", brush,
            1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 1.0f, 0.0f).build()
        addIcon = icon
    }
    // The tint comes from the theme's navigation bar title colour.
    Icon(icon,
        "",
        tint = Color(fragment.themeHelper.navigationBarTitleColor()))
}
