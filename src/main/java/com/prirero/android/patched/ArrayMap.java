package com.prirero.android.patched;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * An androidx ArrayMap that can be serialized, so the documents that hold one (a FiltersDocument's selected
 * choices) travel in bundles and saved states; its entries are written and read back one by one.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(size());
        for (Map.Entry<K, V> entry : entrySet()) {
            out.writeObject(entry.getKey());
            out.writeObject(entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        for (int i = in.readInt(); i > 0; i--) {
            put((K) in.readObject(), (V) in.readObject());
        }
    }
}
