// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Answer to an aggregate read: one bucket per window of the request's bucket length that holds points of its data
 * type starting in that window; a bucket holds one data set per original source, whose one point sums the steps.
 */
public final class DataReadResponse {
    private final List<Bucket> buckets = new ArrayList<>();

    public DataReadResponse(DataReadRequest request, List<DataPoint> stored) {
        Map<Long, Map<Object, DataPoint>> windows = new LinkedHashMap<>();
        for (DataPoint point : stored) {
            long start = point.getStartTime(TimeUnit.MILLISECONDS);
            if (!point.getDataType().getName().equals(request.dataType.getName())
                    || start < request.startMillis || start >= request.endMillis) continue;
            long window = (start - request.startMillis) / request.bucketMillis;
            Map<Object, DataPoint> bySource = windows.computeIfAbsent(window, w -> new LinkedHashMap<>());
            DataPoint sum = bySource.get(point.getOriginalDataSource());
            int steps = point.getValue(point.getDataType().getFields().get(0)).asInt()
                    + (sum == null ? 0 : sum.getValue(sum.getDataType().getFields().get(0)).asInt());
            long from = request.startMillis + window * request.bucketMillis;
            bySource.put(point.getOriginalDataSource(), DataPoint.builder(point.getOriginalDataSource())
                    .setTimeInterval(from, from + request.bucketMillis, TimeUnit.MILLISECONDS)
                    .setField(point.getDataType().getFields().get(0), steps).build());
        }
        for (Map<Object, DataPoint> bySource : windows.values()) {
            List<DataSet> sets = new ArrayList<>();
            for (DataPoint point : bySource.values()) {
                sets.add(DataSet.builder(point.getOriginalDataSource()).add(point).build());
            }
            buckets.add(new Bucket(sets));
        }
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    public List<DataSet> getDataSets() {
        return Collections.emptyList();
    }
}
