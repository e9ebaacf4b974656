package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

/** A form field of a document, at its index in the document's form, with the elements that show it. */
public abstract class FormFieldBase {
    private final int index;
    private final NativeFormField nativeFormField;
    final List<FormElementBase> elements = new ArrayList<>();

    FormFieldBase(int index, NativeFormField nativeFormField) {
        this.index = index;
        this.nativeFormField = nativeFormField;
    }

    public List<? extends FormElementBase> getElements() {
        return new ArrayList<>(elements);
    }
}
