package o;

/**
 * Source of the contents of a digital signature; SignatureFieldConfig only names it.
 */
public interface SignatureContentsSource {
}
