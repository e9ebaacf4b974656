package shared;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import o.Logger;

/**
 * Prepares a fingerprint dialog: a key in the device's key store that only a fingerprint unlocks, and the cipher over
 * it that the sensor checks (the dialog's CryptoObject). Without a key store, fingerprint is not offered.
 */
public final class FingerprintUserActionListener implements FingerprintContract.UserActionListener {
    private static final String KEY_NAME = "event_lock_key";

    public FingerprintUserActionListener(FingerprintContract.DialogView view) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, 3).setBlockModes("CBC")
                    .setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            keyGenerator.generateKey();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            view.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
        } catch (Exception e) {
            Logger.logError("FingerprintUserActionListener", "Fingerprint auth is not available: " + e);
        }
    }
}
