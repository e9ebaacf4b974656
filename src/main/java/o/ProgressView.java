/*
 * Horizontal progress bar drawn as a child view inside a RelativeLayout, where the child's width
 * is set to the filled share of this view's width. Colors, minimum and maximum come from XML
 * attributes. A value set before layout is held and applied on the next draw. The bar's height
 * follows this view's height, copied once after construction and again on each progress update.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;
import core.Units;

public class ProgressView extends RelativeLayout {
    private int max = 100;
    private int min = 0;
    /**
     * Progress waiting for a nonzero width; -1 means none is waiting.
     */
    private int pendingProgress;
    View progressBar;

    public ProgressView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Color.parseColor("#1E88E5");
        this.pendingProgress = -1;
        this.progressBar = new View(getContext());
        // Starts at one pixel square; setProgress later sets the real width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        this.progressBar.setLayoutParams(layoutParams);
        this.progressBar.setBackgroundResource(com.vattenfall.prirero.R.drawable.background_progress);
        addView(this.progressBar);
        // The background is taken first from a color resource, then from a literal integer, and
        // falls back to a fixed default color when neither is given.
        int attributeResourceValue = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (attributeResourceValue != -1) {
            setBackgroundColor(getResources().getColor(attributeResourceValue));
        } else {
            int attributeIntValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (attributeIntValue != -1) {
                setBackgroundColor(attributeIntValue);
            } else {
                setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }
        // Bounds come from the app's own attribute namespace and default to 0 and 100.
        this.min = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.max = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.min);
        // At least 3dp tall, converted to pixels.
        setMinimumHeight(CouchTyper.asIntOrNull(Float.valueOf(Units.dpToPx(3.0f))).intValue());
        final ProgressView progressView = this;
        // The height is not known during construction, so it is copied to the bar in a task that
        // runs later on the UI thread.
        post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.progressBar.getLayoutParams();
                layoutParams.height = progressView.getHeight();
                progressView.progressBar.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = this.pendingProgress;
        // Applies a progress value that arrived before the view had a width; setProgress then
        // clears the pending value.
        if (i != -1) {
            setProgress(i);
        }
    }

    /**
     * Bounds are not checked against each other and affect only later setProgress calls.
     */
    public void setMax(int i) {
        this.max = i;
    }

    public void setMin(int i) {
        this.min = i;
    }

    // Before the first layout the value is kept and applied in onDraw.
    public void setProgress(int progress) {
        if (getWidth() == 0) {
            this.pendingProgress = progress;
            return;
        }
        // Clamps to the range [min, max] before scaling; for example, with min 0 and max 100, a
        // progress of 150 becomes 100 and fills the whole width.
        int currentMax = this.max;
        if (progress > currentMax) {
            progress = currentMax;
        }
        int currentMin = this.min;
        if (progress < currentMin) {
            progress = currentMin;
        }
        double offset = (double) (progress - currentMin);
        double range = (double) (currentMax - currentMin);
        // With min 0, max 100, progress 25 and a 400px width: 25 / 100 * 400 = 100px. When min
        // equals max, the division gives NaN, which the int cast turns into 0.
        int width = (int) ((offset / range) * ((double) getWidth()));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.progressBar.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = getHeight();
        this.progressBar.setLayoutParams(layoutParams);
        this.pendingProgress = -1;
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
    }

    /**
     * Assumes the bar's background is a LayerDrawable holding a GradientDrawable layer with this
     * id; otherwise the casts throw.
     */
    public void setProgressColor(int i) {
        ((GradientDrawable) ((LayerDrawable) this.progressBar.getBackground()).findDrawableByLayerId(com.vattenfall.prirero.R.id.shape_background)).setColor(i);
    }
}
