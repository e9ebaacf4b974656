package o;

import com.pspdfkit.forms.FormType;

/**
 * A form element built from a component1 field and an annotation; it always reports
 * FormType.CHECKBOX.
 */
public class component10
extends component7 {
    component10(component1 formField, getLOGS_US3$annotations annotation) {
        super(formField, annotation);
    }

    @Override
    public final FormType getType() {
        return FormType.CHECKBOX;
    }
}
