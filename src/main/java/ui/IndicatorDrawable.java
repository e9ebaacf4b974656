/*
 * Paints a filled triangle along the top edge of whatever canvas it is drawn on, then two stroked
 * segments that almost meet near the centre, forming a V-shaped mark over it. The fill colour and
 * the stroke colour come from the constructor. A null argument keeps the field's default.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class IndicatorDrawable extends Drawable {
    private int color = Color.parseColor("");
    /**
     * -1 is 0xFFFFFFFF, which is opaque white.
     */
    private int strokeColor = -1;

    public IndicatorDrawable() {
    }

    public IndicatorDrawable(Integer color, Integer strokeColor) {
        if (color != null) {
            this.color = color;
        }

        if (strokeColor != null) {
            this.strokeColor = strokeColor;
        }

    }

    public void draw(Canvas canvas) {
        // Bounds are reset to the full canvas size on every draw, so bounds set by the host are
        // overwritten.
        this.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint triangle = new Paint();
        triangle.setAntiAlias(true);
        triangle.setStyle(Paint.Style.FILL_AND_STROKE);
        triangle.setColor(this.color);
        Rect bounds = this.getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        Point a = new Point(0, 0);
        Point b = new Point(width, 0);
        // The apex x equals the height. A 100x40 canvas gives the vertices (0,0), (100,0) and
        // (40,40), so the apex is centred only when the width is twice the height.
        Point c = new Point(height, height);
        Path pathTriangle = new Path();
        pathTriangle.moveTo((float) a.x, (float) a.y);
        pathTriangle.lineTo((float) b.x, (float) b.y);
        pathTriangle.lineTo((float) c.x, (float) c.y);
        canvas.drawPath(pathTriangle, triangle);
        Paint exclamation = new Paint();
        exclamation.setColor(this.strokeColor);
        exclamation.setAntiAlias(true);
        // Bounds start at 0, so right equals the width. A width of 100 gives a stroke of 10 px.
        exclamation.setStrokeWidth((float) (this.getBounds().right / 10));
        exclamation.setStyle(Paint.Style.STROKE);
        // On a 100x40 canvas, centerX = 50 + 20 = 70 and centerY = 20 - 2 = 18. B is (54,12) and C
        // is (95,8). The second segment starts at (65,18).
        int centerX = this.getBounds().centerX() + this.getBounds().right / 5;
        int centerY = this.getBounds().centerY() - this.getBounds().bottom / 20;
        Point exclamA = new Point(centerX, centerY);
        Point exclamB = new Point(centerX - this.getBounds().right / 6, centerY - this.getBounds().bottom / 6);
        Point exclamC = new Point(centerX + this.getBounds().right / 4, centerY - this.getBounds().bottom / 4);
        canvas.drawLine((float) exclamA.x, (float) exclamA.y, (float) exclamB.x, (float) exclamB.y, exclamation);
        canvas.drawLine((float) (exclamA.x - this.getBounds().right / 20), (float) exclamA.y, (float) exclamC.x, (float) exclamC.y, exclamation);
    }

    public int getOpacity() {
        return 0;
    }

    /**
     * Alpha and colour-filter requests are ignored, so only the constructor colours apply.
     */
    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }
}
