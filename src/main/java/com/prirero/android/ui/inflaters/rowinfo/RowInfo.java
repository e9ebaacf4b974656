/*
 * The Serializable root of all row-info types. It carries only the rawData value that every
 * subclass inherits.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

public class RowInfo implements Serializable {

    private static final long serialVersionUID = -1903289689874966015L;

    /**
     * Inherited by every subclass and printed by each toString shown here.
     */
    public RenderValues rawData;

    @Override
    public String toString() {
        return "RowInfo{" +
                "rawData=" + rawData +
                '}';
    }
}
