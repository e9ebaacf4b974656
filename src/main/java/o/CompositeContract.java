/*
 * Joins PrimaryContract and SecondaryContract into a single type and adds no members of its own.
 */
package o;

public interface CompositeContract extends PrimaryContract, SecondaryContract {
}
