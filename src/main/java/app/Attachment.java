package app;

/** What a SurfaceController is attached to; it has no members of its own. */
public interface Attachment {
}
