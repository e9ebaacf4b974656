package o;

/** The first of the contracts {@link CompositeContract} joins. */
public interface PrimaryContract {
}
