package o;

import android.animation.ValueAnimator;

/** Moves a {@link FloatingHintEditText}'s focus fraction with its focus animation and tells its listener when it ends. */
final class FocusAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    FocusAnimationUpdateListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editText.focusFraction = (Float) animation.getAnimatedValue();
        editText.invalidate();
        if (animation.getAnimatedFraction() == 1f && editText.editTextListener != null) {
            editText.editTextListener.onFocusAnimationEnd();
        }
    }
}
