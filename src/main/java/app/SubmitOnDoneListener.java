/*
 * Editor listener that completes the form when the user submits from the keyboard.
 */
package app;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SubmitOnDoneListener implements TextView.OnEditorActionListener {
    private FormController form;

    // Reacts to the IME "done" action (6) or the enter key (66).
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        FormController form = this.form;
        if (i != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        // Completion runs only once; later submits still return true, consuming the event without
        // completing the form again.
        if (!form.isCompleted()) {
            form.complete(true);
        }
        return true;
    }

    public SubmitOnDoneListener(FormController form) {
        this.form = form;
    }
}
