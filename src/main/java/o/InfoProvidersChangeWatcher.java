package o;

import android.text.Editable;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.un;

final class InfoProvidersChangeWatcher extends un {

    private InfoProvidersEditText infoProvidersEditText;

    InfoProvidersChangeWatcher(@NonNull InfoProvidersEditText infoProvidersEditText) {
        super();
        this.infoProvidersEditText = infoProvidersEditText;
    }

    @Override
    public final void afterTextChanged(@NonNull Editable s) {
        // The hint state is updated and the listener notified only while showHint is set.
        if (infoProvidersEditText.showHint) {
            InfoProvidersEditText.access$5400(infoProvidersEditText);
            if (infoProvidersEditText.listener != null) {
                infoProvidersEditText.listener.notifyChanged();
            }
        }

        if (infoProvidersEditText.listener != null) {
            InfoProvidersEditText.Listener listener = infoProvidersEditText.listener;
        }

        // postInvalidate requests a redraw after every change, whether or not the hint is shown.
        infoProvidersEditText.postInvalidate();
    }
}
