/*
 * Function that pops the current destination off the fragment's navigation back stack and then
 * dispatches the nav events listed under "on" in its parameters with a Success type, or with Fail
 * if popping throws. The event list is null when no parameters are given, and an empty
 * RenderValues goes to the dispatcher in both cases.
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

public class CloseFullScreenNavFunction extends PrireRoFunction {

    protected static final String TAG = CloseFullScreenNavFunction.class.getSimpleName();

    public static class CloseParams {
        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;
        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }

    @Override
    public void execute(Fragment fragment) {
        List<NavEvent> navEventSpecs = null;
        CloseParams closeParams = getParameters(CloseParams.class);
        if (closeParams != null) {
            navEventSpecs = closeParams.getNavEventSpecs();
        }

        RenderValues closeParamsRenderValues = new RenderValues();
        try {
            // findNavController throws when the fragment is not hosted in a NavHostFragment, which
            // leads to the Fail dispatch; popBackStack returning false does not throw, so an empty
            // back stack still dispatches Success.
            NavHostFragment.findNavController(fragment).popBackStack();

            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Success, closeParamsRenderValues, fragment.getContext());
        } catch (Exception e) {
            Logger.logError(TAG, "Unable to pop backstack!", e);

            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Fail, closeParamsRenderValues, fragment.getContext());
        }
    }
}
