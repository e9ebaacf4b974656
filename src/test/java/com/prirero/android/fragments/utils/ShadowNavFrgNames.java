package com.prirero.android.fragments.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * NavFrg names the home, spot-man and bottom-navigation docs and its theme broadcast only through its hidden table,
 * so a nav fragment stops in onCreate where it reads them. Tests of a nav fragment begin behind that read: no name
 * is read, so the doc opened is none of those docs and no theme broadcast reaches it.
 */
@Implements(className = "com.prirero.android.fragments.utils.NavFrg$Companion")
public class ShadowNavFrgNames {
    @Implementation
    protected String decodeString(boolean reverse, byte[] mask, int[] spec) {
        return "";
    }
}
