/*
 * Animation listener that sets its view to GONE when the animation ends; fadeOut attaches it and
 * fadeIn clears it.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {

    private View view;

    HideAnimatorListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
