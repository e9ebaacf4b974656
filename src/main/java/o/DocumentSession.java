package o;

/** The session with the document server that a server document's layers (LongTaskTrackingStrategy) are opened in. */
public class DocumentSession {
}
