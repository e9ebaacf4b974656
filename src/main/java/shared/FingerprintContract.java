package shared;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentManager;

/** A fingerprint dialog and what prepares its sensor use. */
public interface FingerprintContract {
    interface DialogView {
        void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

        void show(FragmentManager fragmentManager);
    }

    interface UserActionListener {
    }
}
