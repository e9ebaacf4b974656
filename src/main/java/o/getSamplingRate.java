package o;

/** The progress of a sync of a synced (component12) document. */
public class getSamplingRate {
}
