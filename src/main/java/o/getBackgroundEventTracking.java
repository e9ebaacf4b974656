package o;

/** A listener of a synced (component12) document. */
public interface getBackgroundEventTracking {
}
