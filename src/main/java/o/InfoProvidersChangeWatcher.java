/*
 * Text watcher bound to one FloatingHintEditText. After each edit it handles the field's error
 * state and then requests a redraw.
 */
package o;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.un;

final class InfoProvidersChangeWatcher extends un {

    private FloatingHintEditText infoProvidersEditText;

    InfoProvidersChangeWatcher(@NonNull FloatingHintEditText infoProvidersEditText) {
        super();
        this.infoProvidersEditText = infoProvidersEditText;
    }

    @Override
    public final void afterTextChanged(@NonNull Editable s) {
        // The error is cleared and the listener notified only while hasError is set.
        if (infoProvidersEditText.hasError) {
            FloatingHintEditText.access$5400(infoProvidersEditText);
            // The listener is optional; with no listener the error is still handled.
            if (infoProvidersEditText.editTextListener != null) {
                infoProvidersEditText.editTextListener.notifyChanged();
            }
        }

        if (infoProvidersEditText.editTextListener != null) {
            FloatingHintEditText.PdfEditTextListener listener = infoProvidersEditText.editTextListener;
        }

        // Runs on every change, whether or not an error was set; postInvalidate may be called from
        // any thread.
        infoProvidersEditText.postInvalidate();
    }
}
