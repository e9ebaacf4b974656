// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** One value of a data source over a time interval. */
public final class DataPoint {
    private final DataSource source;
    private final long startMillis;
    private final long endMillis;
    private final int value;

    DataPoint(DataSource source, long startMillis, long endMillis, int value) {
        this.source = source;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.value = value;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getOriginalDataSource() {
        return source;
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    /**
     * The field is ignored: this stub keeps one int per point, whereas Google Fit's DataPoint
     * holds a separate value for each field of its data type.
     */
    public Value getValue(Field field) {
        return new Value(value);
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final DataSource source;
        private long startMillis;
        private long endMillis;
        private int value;

        private Builder(DataSource source) {
            this.source = source;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder setField(Field field, int value) {
            this.value = value;
            return this;
        }

        public DataPoint build() {
            return new DataPoint(source, startMillis, endMillis, value);
        }
    }
}
