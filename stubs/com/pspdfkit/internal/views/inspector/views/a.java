// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.pspdfkit.internal.ne;

import java.util.ArrayList;
import java.util.List;

/** An inspector view that offers items, each with its preview, under a title, and is told which one is picked. */
public abstract class a<T> extends LinearLayout {
    /** An item: its preview and its value. */
    public static final class b<T> {
        public final ne preview;
        public final T value;

        public b(ne preview, T value) {
            this.preview = preview;
            this.value = value;
        }
    }

    private final String title;
    private final List<b<T>> items;
    private final T selected;

    public a(Context context, String title, List<b<T>> items, T selected) {
        super(context);
        this.title = title;
        this.items = new ArrayList<>(items);
        this.selected = selected;
    }

    public abstract void onItemPicked(T item);
}
