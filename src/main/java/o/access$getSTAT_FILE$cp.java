package o;

/** The running sync of a synced (component12) document, reporting values of type T. */
public class access$getSTAT_FILE$cp<T> {
}
