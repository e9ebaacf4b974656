// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** The device's fitness history: points kept in memory (no sensors here); inserted data is read back by readData. */
public class HistoryClient {
    private static final List<DataPoint> stored = new ArrayList<>();

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (stored) {
            stored.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        synchronized (stored) {
            return Tasks.forResult(new DataReadResponse(request, new ArrayList<>(stored)));
        }
    }
}
