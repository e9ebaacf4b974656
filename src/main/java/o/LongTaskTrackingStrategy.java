/*
 * Wraps an hd store built from a document session and a server layer, and looks up layer records
 * by key.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd;

public final class LongTaskTrackingStrategy {
    public final hd store;

    LongTaskTrackingStrategy(DocumentSession session, NativeServerDocumentLayer layer) {
        this.store = new hd(this, session, layer);
    }

    public final AsyncResult<LayerRecord> get(String key) {
        AsyncResult<LayerRecord> result;
        // Locking on this object serializes concurrent lookups made through it.
        synchronized (this) {
            result = this.store.a(key);
        }
        return result;
    }
}
