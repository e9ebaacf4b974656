/*
 * Abstract value supporting addition, multiplication by an int, and copying.
 */
package o;

public abstract class Measurement {
    public abstract Measurement add(int i);

    public abstract Measurement copy();

    public abstract Measurement multiply(int i);
}
