package app;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * EventListAdapter names its "show the account of each row" preference only through its hidden table, so the
 * adapter stops in its constructor where it reads it. Tests of the event list begin behind that read: the key read
 * is none, so no account name is shown.
 */
@Implements(className = "app.EventListAdapter$Companion")
public class ShadowEventListAdapterKey {
    @Implementation
    protected void decodeChars(int len, char[] chars, Object[] retval) {
        retval[0] = "";
    }
}
