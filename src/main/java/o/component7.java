package o;

import com.pspdfkit.forms.FormType;

/** A form element: the widget annotation that shows a form field on a page. */
public abstract class component7 extends FormElementBase {
    private final component6 formField;
    private final getLOGS_US3$annotations annotation;

    component7(component6 formField, getLOGS_US3$annotations annotation) {
        this.formField = formField;
        this.annotation = annotation;
        formField.elements.add(this);
    }

    public abstract FormType getType();
}
