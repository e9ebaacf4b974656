/*
 * Draws a centered row of page dots in the RecyclerView's top padding: one dot for item 0 and one
 * for each group of up to four later items. In onDrawOver every dot is drawn gray first, then one
 * white dot is drawn over the dot for the layout manager's first visible position.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt

class DotsDecoration : RecyclerView.ItemDecoration() {

  private var spacing = 4.dp
  private val radius = 4.dp.toFloat()
  private val grayPaint = Paint().apply {
    strokeCap = Paint.Cap.ROUND
    strokeWidth = 1.dp.toFloat()
    style = Paint.Style.FILL
    isAntiAlias = true
    color = Color.GRAY
  }
  private val whitePaint = Paint().apply {
    strokeCap = Paint.Cap.ROUND
    strokeWidth = 1.dp.toFloat()
    style = Paint.Style.FILL
    isAntiAlias = true
    color = Color.WHITE
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDrawOver(c, parent, state)
    parent.adapter?.run {
      // Counts the items after item 0. For example, 6 items leave 5, giving 5 / 4 = 1, plus 1 for
      // the remainder, plus 1 for item 0, so 3 dots. With no items the count is -1, which yields 0
      // dots.
      val itemCount = (itemCount - 1)
      val rows = (itemCount / 4) + min(1, itemCount % 4) + 1
      val width = rows * 2 * radius + (rows - 1).coerceAtLeast(0) * spacing
      // Left edge of the dot row, which centers it horizontally. The dots sit halfway down the top
      // padding.
      val centerX = (parent.width - width) / 2
      val centerY = parent.paddingTop / 2f

      var cx = centerX + radius
      for (x in 0 until rows) {
        c.drawCircle(cx, centerY, radius, grayPaint)
        cx += radius * 2 + spacing
      }

      val index = when (val layoutManager = parent.layoutManager) {
        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        else -> return@run
      }
      if (index == RecyclerView.NO_POSITION) return@run
      // Stops when the first visible position has no laid-out view, so only the gray dots are
      // drawn.
      parent.layoutManager?.findViewByPosition(index) ?: return@run

      // item 0 has its own dot, after it every four items share one
      val center = when (index) {
        // For example, index 5 gives (5 - 1) / 4 + 1 = 2, the third dot.
        0 -> 0
        else -> ((index - 1) / 4) + 1
      }
      cx = centerX + radius + (radius * 2 + spacing) * center
      c.drawCircle(cx, centerY, radius, whitePaint)
    }
  }
}

/** This many dp in pixels on this device's display. */
private val Int.dp: Int
  get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).roundToInt()
