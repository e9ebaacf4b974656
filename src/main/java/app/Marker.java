package app;

/**
 * Empty interface with no methods; implementing it changes only a class's type.
 */
public interface Marker {

}
