package o;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceDeferrable extends DeferrableSurface {
    private final Surface surface;

    public SurfaceDeferrable(Surface surface, Size size, int format) {
        super(size, format);
        this.surface = surface;
    }

    public SurfaceDeferrable(Surface surface) {
        this.surface = surface;
    }

    @Override
    public final DeferredValue<Surface> provideSurface() {
        return SurfaceFutures.immediateFuture(this.surface);
    }
}
