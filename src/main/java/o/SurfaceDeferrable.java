/*
 * A DeferrableSurface around a Surface that already exists; provideSurface hands it back in a
 * future that is already complete, so callers never wait.
 */
package o;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceDeferrable extends DeferrableSurface {
    private final Surface surface;

    public SurfaceDeferrable(Surface surface, Size size, int format) {
        super(size, format);
        this.surface = surface;
    }

    /**
     * Leaves size and format to the superclass no-argument constructor.
     */
    public SurfaceDeferrable(Surface surface) {
        this.surface = surface;
    }

    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(this.surface);
    }
}
