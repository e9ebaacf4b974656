/*
 * Host contract for a listener that is given the rectangle when system windows are fitted.
 */
package o;

import android.graphics.Rect;

public interface FitSystemWindowsHost {
    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener onFitSystemWindowsListener);

    public interface OnFitSystemWindowsListener {
        void onFitSystemWindows(Rect rect);
    }
}
