/*
 * Maps lock-type strings to constants, and fromValue scans them in order, returning UNKNOWN for
 * null or unmatched input.
 */
package com.prirero.android.lock.data;

public enum LockType {

    PASSWORD("password"),
    PIN("pin"),
    UNKNOWN("unknown");

    private String value;
    LockType(String type) {
        value = type;
    }

    public static LockType fromValue(String type) {
        for (LockType entry : LockType.values()) {
            if (entry.value.equals(type)) return entry;
        }
        return UNKNOWN;
    }
}
