package o;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.un;

/** Text watcher that forwards text changes to its {@link InfoProvidersEditText}. */
final class InfoProvidersTextWatcher extends un {

    private InfoProvidersEditText infoProvidersEditText;

    InfoProvidersTextWatcher(@NonNull InfoProvidersEditText infoProvidersEditText) {
        super();
        this.infoProvidersEditText = infoProvidersEditText;
    }

    @Override
    public final void afterTextChanged(@NonNull Editable s) {
        // All handling of the edited text is delegated to the edit text.
        InfoProvidersEditText.access$5100(infoProvidersEditText, s);
    }
}
