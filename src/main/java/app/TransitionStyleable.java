/*
 * Attribute arrays for reading transition styles; indices follow element order, so ANIMATOR_ATTRS
 * index 0 is interpolator and index 3 is matchOrder.
 */
package app;

final class TransitionStyleable {
    static final int[] ANIMATOR_ATTRS = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startDelay, android.R.attr.matchOrder};
    static final int[] RESIZE_CLIP_ATTRS = {android.R.attr.resizeClip};
    static final int[] TRANSITION_VISIBILITY_ATTRS = {android.R.attr.transitionVisibilityMode};
    static final int[] FADING_MODE_ATTRS = {android.R.attr.fadingMode};
    static final int[] SLIDE_EDGE_ATTRS = {android.R.attr.slideEdge};
    static final int[] TRANSITION_ORDERING_ATTRS = {android.R.attr.transitionOrdering};
}
