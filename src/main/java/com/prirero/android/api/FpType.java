/*
 * Enumerates item kinds, each constant holding a fixed string key that is stored in value.
 */
package com.prirero.android.api;

public enum FpType {
    FlushWebViewPool("flushwebviewspool"),
    LocalNotification("local_notification"),
    NavDocument("nav"),
    Person("person"),
    PersonPhoto("person_photo"),
    Unknown("");

    public String value;

    FpType(String v) {
        value = v;
    }
}
