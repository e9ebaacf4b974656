package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/** A form field whose elements are form elements of the SDK's form model (component7). */
public abstract class component6 extends FormFieldBase {
    component6(int index, NativeFormField field) {
        super(index, field);
    }

    @SuppressWarnings("unchecked")
    public List<? extends component7> getFormElements() {
        return (List<? extends component7>) (List<?>) getElements();
    }
}
