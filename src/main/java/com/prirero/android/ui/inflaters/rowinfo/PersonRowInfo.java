/*
 * Adds a position string to BaseRowInfo for person rows. It overrides toString to show that string
 * too.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo {

    public String position;

    /**
     * Puts position first, then repeats the base fields. Like the parent's version, it leaves out
     * swipeActions.
     */
    @Override
    public String toString() {
        return "PersonRowInfo{" +
                "position='" + position + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + rawData +
                '}';
    }
}
