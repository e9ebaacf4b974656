package o;

import app.MainApplication;

/** The application, as UserActionTrackingStrategyLegacy reads it (app.MainApplication's instance when first read). */
public final class BatchFileReaderWriter {
    public static final MainApplication RemoteActionCompatParcelizer = MainApplication.getInstance();

    private BatchFileReaderWriter() {
    }
}
