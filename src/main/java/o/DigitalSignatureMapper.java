/*
 * Form field that also builds signature info from the same native field and index at construction.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class DigitalSignatureMapper extends FormFieldBase {
    public DigitalSignatureInfo signatureInfo;

    @Override // o.FormFieldBase
    public final List<? extends FormElementBase> getElements() {
        // Narrows the parent's element list through an unchecked cast, and the same list object is
        // returned.
        return (List) super.getElements();
    }

    DigitalSignatureMapper(ld ld, int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(ld, i, nativeFormField);
    }
}
