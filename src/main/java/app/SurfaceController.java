/*
 * Contract for attaching, sizing, giving a Surface with an int mode, stopping, and exposing a
 * ResultFuture of Void.
 */
package app;

import android.util.Size;
import android.view.Surface;

import o.ResultFuture;

public interface SurfaceController {
    void attach(Attachment attachment);

    ResultFuture<Void> getFuture();

    void setSize(Size size);

    void setSurface(Surface surface, int mode);

    void stop();
}
