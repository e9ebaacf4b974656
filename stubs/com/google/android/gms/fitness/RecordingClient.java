// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/** Keeps the data types the app subscribed to. */
public class RecordingClient {
    private static final Set<DataType> subscriptions = new HashSet<>();

    public Task<Void> subscribe(DataType dataType) {
        synchronized (subscriptions) {
            subscriptions.add(dataType);
        }
        return Tasks.forResult(null);
    }
}
