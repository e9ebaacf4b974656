package app;

import android.view.ViewGroup;

public abstract class DelayPropagation {
    public abstract long startDelay(ViewGroup viewGroup,
                                    TransitionBase change, TransitionValueSet startValues, TransitionValueSet endValues);

    public abstract String[] propertyNames();

    public abstract void captureValues(TransitionValueSet values);
}
