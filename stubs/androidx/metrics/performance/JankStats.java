package androidx.metrics.performance;

import android.os.Handler;
import android.os.Looper;
import android.view.FrameMetrics;
import android.view.Window;

/**
 * Stand-in for androidx.metrics:metrics-performance (JankStats), which the registry doesn't serve and Datadog RUM
 * calls for its frame vitals: only the members RUM calls. It reports each frame the window's frame metrics give
 * (start, UI duration, jank when the frame took longer than twice the display's frame interval).
 */
public final class JankStats {
    public static final Companion Companion = new Companion();

    private final Window window;
    private final OnFrameListener listener;
    private final Window.OnFrameMetricsAvailableListener metricsListener;
    private boolean trackingEnabled;

    private JankStats(Window window, OnFrameListener listener) {
        this.window = window;
        this.listener = listener;
        this.metricsListener = (w, metrics, dropped) -> {
            long start = metrics.getMetric(FrameMetrics.INTENDED_VSYNC_TIMESTAMP);
            long duration = metrics.getMetric(FrameMetrics.TOTAL_DURATION);
            float rate = w.getWindowManager().getDefaultDisplay().getRefreshRate();
            long frame = (long) (1_000_000_000L / rate);
            listener.onFrame(new FrameData(start, duration, duration > 2 * frame));
        };
        setTrackingEnabled(true);
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean enabled) {
        if (enabled == trackingEnabled) return;
        trackingEnabled = enabled;
        if (enabled) {
            window.addOnFrameMetricsAvailableListener(metricsListener, new Handler(Looper.getMainLooper()));
        } else {
            window.removeOnFrameMetricsAvailableListener(metricsListener);
        }
    }

    public interface OnFrameListener {
        void onFrame(FrameData frameData);
    }

    public static final class Companion {
        private Companion() {
        }

        public JankStats createAndTrack(Window window, OnFrameListener frameListener) {
            return new JankStats(window, frameListener);
        }
    }
}
