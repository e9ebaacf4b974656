// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final List<DataPoint> points;

    DataSet(List<DataPoint> points) {
        this.points = Collections.unmodifiableList(points);
    }

    /**
     * The source is ignored here; Google Fit's DataSet keeps it and returns it from getDataSource.
     */
    public static Builder builder(DataSource source) {
        return new Builder();
    }

    public List<DataPoint> getDataPoints() {
        return points;
    }

    public static final class Builder {
        private final List<DataPoint> points = new ArrayList<>();

        public Builder add(DataPoint point) {
            points.add(point);
            return this;
        }

        public DataSet build() {
            return new DataSet(points);
        }
    }
}
