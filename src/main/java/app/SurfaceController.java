package app;

import android.util.Size;
import android.view.Surface;

public interface SurfaceController {
    void attach(Attachment attachment);

    ResultFuture<Void> getFuture();

    void setSize(Size size);

    void setSurface(Surface surface, int mode);

    void stop();
}
