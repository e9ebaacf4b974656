package com.prirero.android.fragments.sync;

import com.prirero.android.domain.data.model.PrireRoEvent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * PrireRoEvent hands out its auth key only after an integrity check on hidden state, so storing an event through the
 * DAO stops there. Tests that store an event the way a sync does begin behind that check: the key is the event's own.
 * Tests using it list "com.prirero.android.domain.data.model.PrireRoEvent" in instrumentedPackages.
 */
@Implements(PrireRoEvent.class)
public class ShadowEventAuthKey {
    @RealObject
    private PrireRoEvent event;

    @Implementation
    protected String getAuthKey() {
        return ReflectionHelpers.getField(event, "authKey");
    }
}
