package o;

/** The second of the contracts {@link CompositeContract} joins. */
public interface SecondaryContract {
}
