// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

import java.util.HashMap;
import java.util.Map;

import o.AsyncResult;
import o.DocumentSession;
import o.LayerRecord;
import o.LongTaskTrackingStrategy;

/** The records of a server document's layers, by key: each key's record is made once and then reused. */
public final class hd {
    private final LongTaskTrackingStrategy owner;
    private final DocumentSession session;
    private final NativeServerDocumentLayer layer;
    private final Map<String, AsyncResult<LayerRecord>> records = new HashMap<>();

    public hd(LongTaskTrackingStrategy owner, DocumentSession session, NativeServerDocumentLayer layer) {
        this.owner = owner;
        this.session = session;
        this.layer = layer;
    }

    public AsyncResult<LayerRecord> a(String key) {
        AsyncResult<LayerRecord> record = records.get(key);
        if (record == null) {
            record = new AsyncResult<>(new LayerRecord(key));
            records.put(key, record);
        }
        return record;
    }
}
