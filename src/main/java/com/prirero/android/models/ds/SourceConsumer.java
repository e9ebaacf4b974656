package com.prirero.android.models.ds;

import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface SourceConsumer {

    String TAG = "SourceConsumer";

    /**
     * Is called with data of a source that was requested.
     */
    void onSourceLoaded(List<Map<String, Object>> data);

    /**
     * By default the throwable is dropped and the no-argument onError is called, which does
     * nothing.
     */
    default void onError(Throwable _e) {
        onError();
    }

    default void onError() {
    }
}
