/*
 * Callback interface with four events: footer, encode error, system info and completion. NONE is a
 * shared implementation whose methods all do nothing, for callers that need a non-null listener.
 */
package o;

import androidx.annotation.NonNull;
import androidx.camera.video.internal.encoder.EncodeException;

/**
 * Listener for overflow events.
 */
public interface OverflowListener {
    /**
     * This is a no op implementation of the listener.
     */
    @NonNull
    OverflowListener NONE = new OverflowListener() {
        @Override
        public final void onFooter(@NonNull FooterContract footer) {}

        @Override
        public final void onEncodeError(@NonNull EncodeException encodeException) {}

        @Override
        public final void onSystemInfo(@NonNull SystemInfo systemInfo) {}

        @Override
        public final void onComplete() {}
    };

    void onFooter(@NonNull FooterContract footer);

    void onEncodeError(@NonNull EncodeException encodeException);

    void onSystemInfo(@NonNull SystemInfo systemInfo);

    /**
     * The only callback without an argument.
     */
    void onComplete();
}
