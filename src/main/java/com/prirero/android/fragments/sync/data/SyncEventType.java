/*
 * Sync event kinds, each carrying an integer code; from maps a code back to its constant.
 */
package com.prirero.android.fragments.sync.data;

public enum SyncEventType {
    START_ACTIVATION(2),
    EVENT_LOADING(3),
    EVENT_LOADING_COMPLETE(4),
    ERROR(5),
    UNKNOWN(6),
    OFFLINE(7);
    public int value;

    SyncEventType(final int value) {
        this.value = value;
    }

    /**
     * Linear scan over the constants; a code with no match, such as 1, returns null rather than
     * UNKNOWN.
     */
    public static SyncEventType from(int value) {
        for(SyncEventType syncEventType : SyncEventType.values()){
            if(syncEventType.value == value){
                return syncEventType;
            }
        }

        return null;
    }
}
