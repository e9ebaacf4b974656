package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/**
 * A form field built from an index and a NativeFormField whose getFormElements casts the
 * superclass list to Configuration$Feature$RUM elements without copying it.
 */
public final class component11
extends component4 {
    component11(int index, NativeFormField field) {
        super(index, field);
    }

    @Override
    public final List<? extends Configuration$Feature$RUM> getFormElements() {
        return (List<? extends Configuration$Feature$RUM>)super.getFormElements();
    }
}
