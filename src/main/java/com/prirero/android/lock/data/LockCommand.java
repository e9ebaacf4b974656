/*
 * Three lock commands, with no data or behaviour attached to them.
 */
package com.prirero.android.lock.data;

public enum  LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK,
    SHOW_RESET_LOCK
}
