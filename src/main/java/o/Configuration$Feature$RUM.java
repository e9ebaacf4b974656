package o;

/** A form element of the fields that component11 holds. */
public abstract class Configuration$Feature$RUM extends component7 {
    Configuration$Feature$RUM(component4 formField, getLOGS_US3$annotations annotation) {
        super(formField, annotation);
    }
}
