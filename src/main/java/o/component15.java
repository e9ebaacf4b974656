package o;

/**
 * A marker interface with no members, so implementing it adds no methods.
 */
public interface component15 {
}
