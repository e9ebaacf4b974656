/*
 * Wraps a single AppScriptInfo as the params of a block action.
 */
package com.prirero.android.models.block;

import com.prirero.android.models.AppScriptInfo;

public class Action {
    public AppScriptInfo params;
}
