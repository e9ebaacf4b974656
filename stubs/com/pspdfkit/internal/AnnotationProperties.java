// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The properties of one annotation, by key (1 page, 3 contents, 7 modified date, 9 bounding box, 10 colour). */
public final class AnnotationProperties {
    private final Map<Integer, Object> values = new HashMap<>();

    public AnnotationProperties() {
    }

    public AnnotationProperties(AnnotationProperties other) {
        values.putAll(other.values);
    }

    public void a(int key, Object value) {
        values.put(key, value);
    }

    public Integer a(int key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public Date b(int key) {
        Object value = values.get(key);
        return value instanceof Date ? (Date) value : null;
    }

    public Object get(int key) {
        return values.get(key);
    }
}
