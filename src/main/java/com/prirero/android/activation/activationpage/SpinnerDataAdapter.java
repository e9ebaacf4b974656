/*
 * Builds the dropdown's rows from each value's text and keeps the value list itself. A selected
 * row's position then indexes straight into values to find the value to send.
 */
package com.prirero.android.activation.activationpage;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.prirero.android.models.ActivationInfo;

import java.util.ArrayList;
import java.util.List;

/** A select field's choices: shows their texts, keeps the values to send their identifiers. */
public class SpinnerDataAdapter extends ArrayAdapter<String> {
    public final List<ActivationInfo.Value> values;

    public SpinnerDataAdapter(Context context, List<ActivationInfo.Value> values) {
        // The texts list is built in the same order as values, so dropdown row i matches
        // values.get(i).
        super(context, android.R.layout.simple_spinner_dropdown_item, texts(values));
        this.values = values;
    }

    public List<ActivationInfo.Value> getValues() { return values; }

    private static List<String> texts(List<ActivationInfo.Value> values) {
        List<String> texts = new ArrayList<>();
        for (ActivationInfo.Value value : values) texts.add(value.text);
        return texts;
    }
}
