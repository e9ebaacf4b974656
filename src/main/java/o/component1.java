package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/**
 * A form field built from an index and a NativeFormField whose element list is cast to component10
 * elements.
 */
public final class component1
extends component6 {
    component1(int index, NativeFormField field) {
        super(index, field);
    }

    @Override
    public final List<? extends component10> getFormElements() {
        return (List<? extends component10>)super.getFormElements();
    }
}
