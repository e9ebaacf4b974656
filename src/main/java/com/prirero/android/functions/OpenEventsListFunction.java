/*
 * Navigates to the events list destination and passes the function's parameters as a serializable
 * "params" argument when there are any.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.vattenfall.prirero.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class to handle openeventslist function calls
 */
public class OpenEventsListFunction extends PrireRoFunction {

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Fragment frg) {
        Bundle arguments = new Bundle();

        Map<String, Object> parameters = getParameters();
        if (parameters != null) {
            // The parameters are copied into a LinkedHashMap so that the Bundle gets a
            // Serializable value; the copy keeps insertion order.
            arguments.putSerializable("params", new LinkedHashMap<>(parameters));
        }
        NavHostFragment.findNavController(frg).navigate(R.id.to_fragment_event_list, arguments);
    }
}
