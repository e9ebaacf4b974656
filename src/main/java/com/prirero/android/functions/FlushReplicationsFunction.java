/*
 * Function whose execute sets the flush flag of the singleton ReplicationManager to false.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.ReplicationManager;

public class FlushReplicationsFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        ReplicationManager.getInstance().setFlushEnabled(false);
    }
}
