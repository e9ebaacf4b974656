// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Listeners of one kind; an action is run on each of them in turn. */
public final class je<T> {
    private final List<T> listeners = new ArrayList<>();

    /** An action run on a listener. */
    public interface a {
        void apply(Object target);
    }

    public void a(Function1<? super T, Unit> action) {
        for (T listener : new ArrayList<>(listeners)) {
            action.invoke(listener);
        }
    }
}
