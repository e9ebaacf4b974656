package o;

/** What names a synced (component12) document on its server. */
public class getLongTaskTrackingStrategy {
}
