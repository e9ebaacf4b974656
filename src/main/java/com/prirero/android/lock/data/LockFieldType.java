/*
 * Four lock field kinds, three password fields plus UNKNOWN, carrying no values.
 */
package com.prirero.android.lock.data;

public enum LockFieldType {
    PASSWORD,
    CONFIRM_PASSWORD,
    OLD_PASSWORD,
    UNKNOWN
}
