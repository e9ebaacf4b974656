/*
 * Sets up fingerprint unlocking for the app lock. The constructor creates an AES key named
 * lock_key in the Android keystore that needs user authentication. It opens an encrypting cipher
 * on that key through initCipher and, if that succeeds, gives the host a CryptoObject wrapping the
 * cipher. When the host's parent view can be dismissed, authenticate records fingerprint use in
 * the stored lock state and then dismisses both the lock screen and the app lock.
 */
package o;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import com.prirero.android.PrireRoActivity;

import app.AppLockManager;
import app.MainApplication;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintPresenter implements FingerprintSetup.Authenticator {
    private static final String TAG = FingerprintPresenter.class.getSimpleName();
    private Cipher cipher;
    private FingerprintSetup.Host host;
    private LockStore lockStateProvider;

    public FingerprintPresenter(LockStore lockStateProvider, FingerprintSetup.Host host) {
        LockSettings.Holder.getInstance();
        this.lockStateProvider = lockStateProvider;
        this.host = host;
        try {
            KeyStore.getInstance(KeyStore.getDefaultType()).load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 is encrypt plus decrypt. CBC with PKCS7 padding matches the transformation
            // that initCipher requests, and the key is usable only after the user authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
            keyGenerator.generateKey();
            // Only a cipher that initialised reaches the host; on false the host gets no
            // CryptoObject.
            if (this.initCipher()) {
                host.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            Logger.logError(TAG, "Fingerprint auth is not available, was not able to generate a key " + e);
        }
    }

    /**
     * Reads lock_key back from the Android keystore and opens the cipher in encrypt mode (1).
     * Keystore or key-access failures and an invalid key throw RuntimeException; an unsupported
     * algorithm or padding returns false.
     */
    private boolean initCipher() {
        KeyStore keyStore = null;
        SecretKey key;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            key = (SecretKey) keyStore.getKey("lock_key", null);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            this.cipher.init(1, key);
            return true;
        } catch (InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (NoSuchPaddingException e) {
            return false;
        }
    }

    @Override
    public final void authenticate() {
        if (host.getParentView() != null) {
            if (host.getParentView() instanceof LockScreenView.Dismissible) {
                // Stores -1 under appLeftAttempts in the private appLockPreferences file; apply
                // writes it asynchronously.
                MainApplication.getInstance().getSharedPreferences("appLockPreferences", 0).edit().putInt("appLeftAttempts", -1).apply();
                LockState lockState = lockStateProvider.load();
                // With no stored lock state the save is skipped, but the lock is still hidden and
                // dismissed; nothing waits on the empty save callback.
                if (lockState != null) {
                    lockState.useFingerprint = true;
                    lockStateProvider.save(lockState, new LockStore.SaveCallback() {
                        @Override
                        public final void onSaved() {
                        }
                    });
                }
                host.hide();
                ((LockScreenView.Dismissible) host.getParentView()).dismiss(new LockScreenView.Dismissible.DismissCallback() {
                    @Override
                    public final void onDismissed(PrireRoActivity prireRoActivity) {
                        AppLockManager.getInstance().dismissLock();
                    }
                });
            }
        }
    }
}
