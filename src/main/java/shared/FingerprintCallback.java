package shared;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fingerprint sensor's answers for a fingerprint dialog: a match goes to the listener, a failed touch or an error
 * shows its text under the icon; a cancel the dialog asked for itself stays silent.
 */
public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintManager fingerprintManager;
    public final ImageView icon;
    public final TextView hint;
    public final Listener listener;
    public CancellationSignal cancellationSignal;
    public boolean selfCancelled;

    public FingerprintCallback(FingerprintManager fingerprintManager, ImageView icon, TextView hint, Listener listener,
                               byte flags) {
        this.fingerprintManager = fingerprintManager;
        this.icon = icon;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        listener.onAuthenticated();
    }

    @Override
    public void onAuthenticationFailed() {
        hint.setText(o.Localizer.INSTANCE.translate("event_lock.error.fingerprint_not_recognized"));
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (!selfCancelled) {
            hint.setText(errString);
            listener.onError();
        }
    }

    /** Hands the system's fingerprint manager to a new callback. */
    public static final class Builder {
        public final FingerprintManager fingerprintManager;

        public Builder(FingerprintManager fingerprintManager) {
            this.fingerprintManager = fingerprintManager;
        }
    }

    public interface Listener {
        void onAuthenticated();

        void onError();
    }
}
