/*
 * Draws a view into a bitmap at 30 percent of its size, blurs that bitmap with the RenderScript
 * blur intrinsic and returns the same bitmap object that was drawn into. The renderScript field
 * must be set before captureBlurred is called, because every allocation and the script are created
 * against it.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public final class UserActionTrackingStrategyApi29 {

    public static UserActionTrackingStrategyApi29 instance;
    public RenderScript renderScript;

    /**
     * Method captures a view and returns a blurred version of that.
     *
     * @param viewToBeCaptured that view will be captured
     * @return a blurred view
     */
    public final Bitmap captureBlurred(View viewToBeCaptured) throws IllegalArgumentException {
        try {
            // Downscaling first cuts the number of pixels the blur has to process, and 25 is the
            // largest radius the blur intrinsic accepts.
            float scaleFactor = 0.3f;
            float radius = 25f;

            if (viewToBeCaptured.getWidth() <= 0 || viewToBeCaptured.getHeight() <= 0) {
                throw new IllegalArgumentException("View's width or height is 0");
            }
            // The int cast truncates, so a very small view can produce a zero size: a view 3
            // pixels wide gives (int) 0.9 = 0, and createBitmap then throws
            // IllegalArgumentException itself.
            Bitmap originalBitmap = Bitmap.createBitmap((int) (viewToBeCaptured.getWidth() * scaleFactor),
                    (int) (viewToBeCaptured.getHeight() * scaleFactor), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalBitmap);
            Matrix matrix = new Matrix();
            // The canvas is scaled by the same factor so the whole view fits the smaller bitmap;
            // for example, a 1000x600 view lands in a 300x180 bitmap.
            matrix.preScale(scaleFactor, scaleFactor);
            canvas.setMatrix(matrix);
            viewToBeCaptured.draw(canvas);  //screenshot taken

            Bitmap bitmapToBeBlurred = originalBitmap;


            if (bitmapToBeBlurred.getWidth() <= 0 || bitmapToBeBlurred.getHeight() <= 0) {
                throw new IllegalArgumentException("width and height must be > 0");
            }


            final Allocation input = Allocation.createFromBitmap(renderScript, bitmapToBeBlurred);
            // The output allocation reuses the input's type, so both match the bitmap's size and
            // its four-byte pixel format. Copying the result back into the source bitmap avoids
            // allocating a second bitmap.
            final Allocation output = Allocation.createTyped(renderScript, input.getType());
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmapToBeBlurred);

            // These native resources are released on every successful call.
            input.destroy();
            output.destroy();
            script.destroy();

            return bitmapToBeBlurred;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
