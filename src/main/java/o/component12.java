package o;

/**
 * Extends the document interface with listener registration, a client and descriptor, connectivity
 * notification, a sync delay, a server-change switch and asynchronous annotation syncing.
 */
public interface component12
extends getTracesConfig$dd_sdk_android_release {
    public void addInstantDocumentListener(getBackgroundEventTracking listener);

    public Configuration$Feature$Logs getInstantClient();

    public getLongTaskTrackingStrategy getInstantDocumentDescriptor();

    public void notifyConnectivityChanged(boolean connected);

    public void removeInstantDocumentListener(getBackgroundEventTracking listener);

    public void setDelayForSyncingLocalChanges(long delay);

    public void setListenToServerChanges(boolean listen);

    public access$getSTAT_FILE$cp<getSamplingRate> syncAnnotationsAsync();
}
