/*
 * Each animation frame copies the animator's current value into the edit text's hint progress,
 * then redraws the view so the hint moves with it.
 */
package o;

import android.animation.ValueAnimator;

/** Moves a {@link FloatingHintEditText}'s floating hint with its text animation. */
final class TextAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    TextAnimationUpdateListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator, since another value type would throw here.
        editText.hintProgress = (Float) animation.getAnimatedValue();
        editText.invalidate();
    }
}
