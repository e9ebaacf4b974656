// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** A read of one data type's points between two times, aggregated into buckets of a fixed length. */
public final class DataReadRequest {
    public final DataType dataType;
    public final long startMillis;
    public final long endMillis;
    public final long bucketMillis;

    private DataReadRequest(DataType dataType, long startMillis, long endMillis, long bucketMillis) {
        this.dataType = dataType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.bucketMillis = bucketMillis;
    }

    public static final class Builder {
        private DataType dataType;
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        /**
         * Only the source's data type is kept and outputType is ignored; Google Fit's request
         * keeps the aggregated sources and their output types, returned by
         * getAggregatedDataSources and getAggregatedDataTypes.
         */
        public Builder aggregate(DataSource source, DataType outputType) {
            dataType = source.getDataType();
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (dataType == null || bucketMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("An aggregate, a bucket length and a valid time range are required");
            }
            return new DataReadRequest(dataType, startMillis, endMillis, bucketMillis);
        }
    }
}
