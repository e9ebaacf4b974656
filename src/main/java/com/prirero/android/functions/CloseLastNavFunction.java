/*
 * Pops the current destination off the fragment's navigation back stack, then dispatches the "on"
 * nav events from its parameters as Success, or as Fail if popping throws. It behaves like
 * CloseFullScreenNavFunction and differs only in the logging call.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.Logger;
import o.NavEventDispatcher;

public class CloseLastNavFunction extends PrireRoFunction {

    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;
        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment currentFragment) {
        List<NavEvent> navEventSpecs = null;
        CloseParams closeParams = getParameters(CloseParams.class);
        if (closeParams != null) {
            navEventSpecs = closeParams.getNavEventSpecs();
        }

        RenderValues closeParamsRenderValues = new RenderValues();
        try {
            // An exception from findNavController, when there is no navigation host, or from
            // popBackStack is caught below; a false return from popBackStack is not, so it still
            // counts as Success.
            NavHostFragment.findNavController(currentFragment).popBackStack();

            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Success, closeParamsRenderValues, currentFragment.getContext());
        } catch (Exception e) {
            Logger.logError(e, "Unable to pop backstack!");

            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Fail, closeParamsRenderValues, currentFragment.getContext());
        }
    }
}
