// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.data;

import java.util.List;

/** The aggregated data sets of one time window. */
public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
