package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable standing for an image that is loaded later (after Markwon's AsyncDrawable, which is not served): once its
 * result is there, the {@link BoundsResolver} sizes it from the canvas width and text size.
 */
public class LoadableDrawable extends Drawable {
    private final BoundsResolver boundsResolver;
    public Drawable result;
    public int canvasWidth;
    public float textSize;
    public boolean awaitingDimensions = true;

    public LoadableDrawable(BoundsResolver boundsResolver) {
        this.boundsResolver = boundsResolver;
    }

    public void applyDimensions() {
        if (result == null) {
            return;
        }
        awaitingDimensions = false;
        Rect bounds = boundsResolver.resolveBounds(this);
        result.setBounds(bounds);
        setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        if (result != null) {
            result.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return result != null ? result.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
