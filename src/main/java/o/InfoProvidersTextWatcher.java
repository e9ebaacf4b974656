/*
 * Text watcher that passes its field and the edited text to a static FloatingHintEditText method
 * after every change.
 */
package o;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.un;

/** Text watcher that forwards text changes to its {@link FloatingHintEditText}. */
final class InfoProvidersTextWatcher extends un {

    /**
     * Set once in the constructor; each watcher serves exactly one field.
     */
    private FloatingHintEditText infoProvidersEditText;

    InfoProvidersTextWatcher(@NonNull FloatingHintEditText infoProvidersEditText) {
        super();
        this.infoProvidersEditText = infoProvidersEditText;
    }

    @Override
    public final void afterTextChanged(@NonNull Editable s) {
        FloatingHintEditText.access$5100(infoProvidersEditText, s);
    }
}
