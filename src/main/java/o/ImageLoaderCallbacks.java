package o;

/** Callbacks of an image load. */
public final class ImageLoaderCallbacks {
    private ImageLoaderCallbacks() {
    }

    /** A loading listener that does nothing on its own; subclasses take the calls they need. */
    public static class SimpleLoadingListener {
        public void onLoadingFailed(Exception exception) {
        }
    }
}
