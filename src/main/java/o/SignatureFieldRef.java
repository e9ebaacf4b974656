package o;

/**
 * The signature form field a signing goes into; SignatureFieldConfig only names it.
 */
public interface SignatureFieldRef {
}
