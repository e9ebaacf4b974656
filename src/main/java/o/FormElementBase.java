package o;

/** An element of a form field on a page. */
public abstract class FormElementBase {
}
