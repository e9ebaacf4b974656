package o;

import com.pspdfkit.internal.jni.NativeFormField;

/** A form field whose elements are Configuration$Feature$RUM elements (component11 narrows the list to them). */
public abstract class component4 extends component6 {
    component4(int index, NativeFormField field) {
        super(index, field);
    }
}
