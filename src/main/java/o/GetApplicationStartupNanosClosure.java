/*
 * Loading-failure override that only delegates to the inherited handler and adds nothing.
 */
package o;

final class GetApplicationStartupNanosClosure extends ImageLoaderCallbacks.SimpleLoadingListener {
    @Override
    public final void onLoadingFailed(Exception exception) {
        super.onLoadingFailed(exception);
    }
}
