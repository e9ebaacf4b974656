/*
 * Maps integer job kind codes to constants, and returns UNKNOWN for any code that matches nothing.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int code;

    JobKindType(int code) {

        this.code = code;
    }

    /**
     * For example, fromCode(1) gives NOTIFICATION, while fromCode(7) and fromCode(-1) both give
     * UNKNOWN.
     */
    public static JobKindType fromCode(int code) {
        for (JobKindType item : JobKindType.values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
