/*
 * Abstract propagation contract: subclasses capture values into TransitionValues, name the
 * properties they record, and compute a per-view start delay from the start and end values.
 */
package app;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public abstract class DelayPropagation {
    public abstract long startDelay(ViewGroup viewGroup,
                                    Transition change, TransitionValues startValues, TransitionValues endValues);

    public abstract String[] propertyNames();

    public abstract void captureValues(TransitionValues values);
}
