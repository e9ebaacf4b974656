/*
 * Holds Listener, an orientation listener base for subclasses; the outer class has a private
 * constructor and is never instantiated.
 */
package o;

import android.content.Context;
import android.view.OrientationEventListener;

/** The device's orientation events. */
public final class OrientationEvents {
    private OrientationEvents() {
    }

    /** Android's {@link OrientationEventListener}. */
    public abstract static class Listener extends OrientationEventListener {
        public Listener(Context context) {
            super(context);
        }
    }
}
