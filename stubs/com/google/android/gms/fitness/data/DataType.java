// Stand-in for Google Fit (play-services-fitness, not served here); holds only what the app's code calls.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "location", Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "activity", Field.FIELD_STEPS);

    private final String name;
    private final String scopeKind;
    private final List<Field> fields;

    private DataType(String name, String scopeKind, Field field) {
        this.name = name;
        this.scopeKind = scopeKind;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The OAuth scope that reading (or writing) this type needs. */
    public String scope(int access) {
        return "https://www.googleapis.com/auth/fitness." + scopeKind + (access == 0 ? ".read" : ".write");
    }
}
