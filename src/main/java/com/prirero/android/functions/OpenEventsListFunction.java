package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class to handle openeventslist function calls
 */
public class OpenEventsListFunction extends PrireRoFunction {

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Fragment frg) {
        NavDirections navDirection = EventListFragment.navDirection();

        Map<String, Object> parameters = getParameters();
        if (parameters != null) {
            navDirection.getArguments().putSerializable("params", new LinkedHashMap<>(parameters));
        }
        NavHostFragment.findNavController(frg).navigate(navDirection);
    }
}
