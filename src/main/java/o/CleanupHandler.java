package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

/**
 * Handler for cleaning up (*destroying*) cached views.
 */
final class CleanupHandler extends Handler {
    CleanupHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        // Handle callback with a CachedView that needs to be cleaned up and destroyed.
        CachedView view = (CachedView) msg.obj;

        // Destroyed views are skipped, so a repeated message for the same view does nothing.
        if (view.isDestroyed()) {
            return;
        }

        // Clear cache and disconnect from view.
        view.clearCache(false);
        // Cleanup runs before the view is detached, and destroy runs last, after it has left its
        // parent.
        view.clearView();

        // And remove from parent as all the cleanup is done now.
        ViewParent vp = view.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Destroy cached view
        view.destroy();
    }
}
