/*
 * The class decides whether the app lock must be shown and puts the matching lock dialog on
 * screen. It also tracks when the lock is dismissed and handles a reset request that arrives as an
 * intent. Lock properties arrive asynchronously from LockPropertiesLoader through loadProperties
 * and are kept in an instance field, which getLockProperties and isLocked read afterwards; calling
 * getLockProperties before that callback has fired throws. A boolean preference, whose key is
 * produced by decryptChars, suppresses both showing the lock and reporting it as locked. Every
 * fragment this class shows or replaces uses the tag "app_lock_fragment", which is how duplicates
 * are detected and how the reset path finds the dialog to close.
 */
package app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;
import com.vattenfall.prirero.R;
import o.ClassResolver;
import o.Localizer;
import o.LockEvents;
import common.KeyboardHelper;

/**
 * Singleton that shows, sets and resets the app lock screen.
 */
public class AppLockManager {
    /**
     * tempIndexA and tempIndexB are counters used only by decryptChars; each step stores (other
     * counter + constant) % 128, and the parity of that sum picks which of its two loop bodies
     * runs.
     */
    private static int tempIndexA = 0;
    private static int tempIndexB = 1;
    /**
     * stateIndex and lastStateIndex are shared by nearly every method, static or not; each update
     * stores a non-negative sum modulo 128, so both stay in the range 0 to 127, and several
     * methods pick between branches by the parity of that sum.
     */
    private static int stateIndex = 0;
    private static int lastStateIndex = 1;
    /**
     * decodeKey is XORed with a second constant before being handed to StringDecoder.prepare, and
     * is passed unchanged to the per-character method in decryptChars.
     */
    private static long decodeKey = -5398504840157823083L;

    /**
     * Read once when the singleton is created, so MainApplication.getInstance() must already
     * return the application by the first getInstance call; this context backs preference reads,
     * toasts and the package-name check.
     */
    private MainApplication context = MainApplication.getInstance();

    /**
     * emptyKey is the key array methodName reads; since it is empty, only names of one byte can be
     * built without indexing past its end.
     */
    public static final byte[] emptyKey = {};

    public static final int keyOffset = 107;

    /**
     * The JVM creates INSTANCE when InstanceHolder is first initialized, on the first getInstance
     * call, and class initialization makes that creation happen once even across threads.
     */
    static final class InstanceHolder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private AppLockManager() {
    }

    /**
     * Retrieves singleton instance of AppLockManager
     * @return The instance of Manager
     */
    public static AppLockManager getInstance() {
        // The counter updates here do not affect the result; both return paths below yield
        // InstanceHolder.INSTANCE.
        int length = lastStateIndex + 29;
        stateIndex = length % 128;
        int parity = length % 2;
        AppLockManager instance = InstanceHolder.INSTANCE;
        int length2 = stateIndex + 85;
        lastStateIndex = length2 % 128;
        if ((length2 % 2 == 0 ? 40 : 32) != 32) {
            return instance;
        }
        return instance;
    }

    /**
     * The listener, if any, is called and then cleared, so a second dismissal without a new
     * setDismissListener call reaches nobody. lockDismissed is set either way, and nothing in this
     * class sets it back to false.
     */
    private void notifyDismissed() {
        int length = lastStateIndex + 93;
        stateIndex = length % 128;
        int parity = length % 2;
        LockEvents.OnLockDismissedListener listener = dismissListener;
        if ((listener != null ? '.' : '*') == '.') {
            listener.onSetLockDismissed();
            dismissListener = null;
        }
        lockDismissed = true;
        int length2 = stateIndex + 41;
        lastStateIndex = length2 % 128;
        int parity2 = length2 % 2;
    }

    /**
     * A fragment tagged "app_lock_fragment" counts as present whatever its type; this is the
     * duplicate check used before showing a lock.
     */
    private static boolean hasLockFragment(FragmentManager fragmentManager) {
        int length = stateIndex + 39;
        lastStateIndex = length % 128;
        int parity = length % 2;
        if ((fragmentManager.findFragmentByTag("app_lock_fragment") != null ? 45 : 61) != 61) {
            int length2 = lastStateIndex + 107;
            stateIndex = length2 % 128;
            int parity2 = length2 % 2;
            int length3 = stateIndex + 33;
            lastStateIndex = length3 % 128;
            int parity3 = length3 % 2;
            return true;
        }
        return false;
    }

    /**
     * Does nothing if a lock fragment is already attached. Both parity branches hide the soft
     * keyboard for the dialog's activity and then show the dialog under the shared tag, so the
     * branch taken does not change behaviour.
     */
    private static void showFragment(FragmentManager fragmentManager, DialogFragment dialogFragment) {
        int length = lastStateIndex + 73;
        stateIndex = length % 128;
        int parity = length % 2;
        if (!hasLockFragment(fragmentManager)) {
            int length2 = lastStateIndex + 71;
            stateIndex = length2 % 128;
            if (length2 % 2 == 0) {
                KeyboardHelper.hideKeyboard(dialogFragment.getActivity());
                dialogFragment.show(fragmentManager, "app_lock_fragment");
            } else {
                KeyboardHelper.hideKeyboard(dialogFragment.getActivity());
                dialogFragment.show(fragmentManager, "app_lock_fragment");
            }
        }
        int length3 = lastStateIndex + 95;
        stateIndex = length3 % 128;
        if ((length3 % 2 != 0 ? 'Y' : '2') == '2') {
            return;
        }
    }

    /**
     * Shows the set-lock or show-lock fragment for the given command,
     * unless the stored flag read by {@link #hasStoredLock()} is set.
     *
     * @param command Which lock fragment to show.
     * @param fragmentManager Required so we can show the fragment
     */
    public final void handleCommand(LockCommand command, FragmentManager fragmentManager) {
        // A null manager is rejected with an unchecked RuntimeException before any state is
        // touched.
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        int length = stateIndex + 79;
        lastStateIndex = length % 128;
        int parity = length % 2;
        // When the stored preference flag is true, no lock fragment is shown for any command.
        if (hasStoredLock()) {
            return;
        }
        // Commands are matched by enum ordinal: ordinal 0 opens SetLockFragment, ordinal 1 opens
        // ShowLockFragment, and any other ordinal shows nothing. Reordering the LockCommand
        // constants changes which screen appears.
        if (command.ordinal() == 0) {
            showFragment(fragmentManager, SetLockFragment.newInstance());
            return;
        }
        int length2 = lastStateIndex + 87;
        stateIndex = length2 % 128;
        int parity2 = length2 % 2;
        if (command.ordinal() == 1) {
            showFragment(fragmentManager, ShowLockFragment.newInstance());
            int length3 = lastStateIndex + 69;
            stateIndex = length3 % 128;
            int parity3 = length3 % 2;
        }
    }

    /**
     * Reads a boolean from the default shared preferences with false as the default, so a missing
     * entry counts as no stored flag. The key comes from decryptChars, which writes its result
     * into a one-element array; the cast to String assumes that result is a string.
     */
    private boolean hasStoredLock() {
        SharedPreferences preferences;
        Object key;
        int length = stateIndex + 1;
        lastStateIndex = length % 128;
        if ((length % 2 == 0 ? 41 : 12) != 12) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            float complexToFloat = TypedValue.complexToFloat(0);
            // keyLength is derived from the sign of TypedValue.complexToFloat(0) and passed as the
            // length argument of decryptChars; the two parity branches use different formulas for
            // it.
            int keyLength = 1 >> (complexToFloat > 1.0f ? 1 : (complexToFloat == 1.0f ? 0 : -1));
            char[] encoded = {};
            Object[] result = new Object[1];
            decryptChars(keyLength, encoded, result);
            key = result[0];
        } else {
            preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            float complexToFloat = TypedValue.complexToFloat(0);
            int keyLength = (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 1;
            char[] encoded = {};
            Object[] result = new Object[1];
            decryptChars(keyLength, encoded, result);
            key = result[0];
        }
        // intern() returns the canonical String instance for the key; the preference lookup itself
        // matches keys by equals.
        return preferences.getBoolean(((String) key).intern(), false);
    }

    /**
     * Fails fast rather than returning null: on either parity branch the RuntimeException is
     * thrown whenever loadProperties has not yet delivered properties.
     */
    public final LockProperties getLockProperties() {
        LockProperties lockProperties;
        int length = lastStateIndex + 53;
        stateIndex = length % 128;
        if ((length % 2 != 0 ? 1 : 0) != 1) {
            lockProperties = this.lockProperties;
            if ((lockProperties != null ? 11 : 72) != 72) {
                int length2 = stateIndex + 5;
                lastStateIndex = length2 % 128;
                int parity = length2 % 2;
                return lockProperties;
            }
        } else {
            lockProperties = this.lockProperties;
            if (lockProperties != null) {
                int length2 = stateIndex + 5;
                lastStateIndex = length2 % 128;
                int parity = length2 % 2;
                return lockProperties;
            }
        }
        throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
    }

    /**
     * Written only from the loader callback in loadProperties and null until then, which isLocked
     * treats as not locked and getLockProperties treats as an error.
     */
    private LockProperties lockProperties;

    /**
     * Starts a load only while no properties are held; the result arrives later through the
     * listener, so callers cannot rely on getLockProperties right after this returns. Calling it
     * again before the callback runs registers another listener.
     */
    public final void loadProperties() {
        int length = lastStateIndex + 3;
        stateIndex = length % 128;
        int parity = length % 2;
        if ((this.lockProperties == null ? (char) 26 : 31) != 31) {
            addPropertiesListener(new LockPropertiesLoader.Listener() {
                @Override
                public final void onPropertiesLoaded(LockProperties lockProperties) {
                    int length = stateIndex + 83;
                    lastStateIndex = length % 128;
                    int parity = length % 2;
                    // Each delivered value replaces the previous one, so the latest callback wins.
                    AppLockManager.this.lockProperties = lockProperties;
                    int length2 = lastStateIndex + 3;
                    stateIndex = length2 % 128;
                    if ((length2 % 2 != 0 ? 77 : 12) == 77) {
                    }
                }
            });
        }
        int length2 = stateIndex + 67;
        lastStateIndex = length2 % 128;
        if ((length2 % 2 == 0 ? 0 : 1) != 1) {
        }
    }

    /**
     * Set by setDismissListener and cleared by notifyDismissed after it has run once.
     */
    private LockEvents.OnLockDismissedListener dismissListener;

    /**
     * Delegates to the loader singleton; both branches make the same call, so the parity only
     * moves the counters.
     */
    public static void addPropertiesListener(LockPropertiesLoader.Listener listener) {
        int length = stateIndex + 81;
        lastStateIndex = length % 128;
        if ((length % 2 == 0 ? 'Q' : (char) 11) != 11) {
            LockPropertiesLoader.getInstance().load(listener);
        } else {
            LockPropertiesLoader.getInstance().load(listener);
        }
        int length2 = lastStateIndex + 29;
        stateIndex = length2 % 128;
        int parity = length2 % 2;
    }

    /**
     * Static, so the flag is shared by the whole process rather than tied to the manager instance.
     */
    private static boolean lockDismissed;

    /** True once a shown lock has been dismissed (unlocked or set). */
    public static boolean isLockDismissed() {
        return lockDismissed;
    }

    /** Runs the action once the lock now shown is dismissed. */
    public final void runAfterUnlock(Runnable action) {
        // The method reference adapts the Runnable to an OnLockDismissedListener whose callback
        // runs it; it replaces any listener set earlier.
        setDismissListener(action::run);
    }

    /**
     * Overwrites rather than adds, so only the most recent listener is kept; passing null removes
     * it.
     */
    public final void setDismissListener(LockEvents.OnLockDismissedListener listener) {
        int length = stateIndex + 121;
        lastStateIndex = length % 128;
        int parity = length % 2;
        this.dismissListener = listener;
        int length2 = lastStateIndex + 59;
        stateIndex = length2 % 128;
        int parity2 = length2 % 2;
    }

    // Builds the name of a reflectively invoked decoder method from seed values.
    private static String methodName(byte lengthSeed, int valueSeed, short keySeed) {
        // value starts as 122 minus valueSeed and is the first byte written; each later byte adds
        // key[keyIndex] to the previous one. The name has lengthSeed * 2 + 1 bytes, so every call
        // in this class, which passes 0, builds a one-byte name and returns before key is read.
        int value = 122 - valueSeed;
        int length = lengthSeed * 2 + 1;
        int keyIndex = 3 - keySeed * 4;
        byte[] key = emptyKey;
        byte[] name = new byte[length];
        int last = length - 1;
        int position;
        // key is emptyKey and therefore not null here; the null branch would instead start value
        // from last + keyIndex.
        if (key == null) {
            value = last + keyIndex;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            name[position] = (byte) value;
            keyIndex++;
            if (position == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each char is its
                // byte masked to the range 0 to 255.
                return new String(name, 0);
            }
            position++;
            value += key[keyIndex];
        }
    }

    // Decodes an obfuscated string through reflectively resolved helper methods; the result goes to outputChars[0].
    private static void decryptChars(int length, char[] inputChars, Object[] outputChars) {
        try {
            // StringDecoder.prepare builds the working array from the key, the input and the
            // length. Decoding starts at index 4, and the final string skips those first four
            // chars.
            StringDecoder decoder = new StringDecoder();
            char[] chars = StringDecoder.prepare(decodeKey ^ 0xf62aabf5b2bd89e4L, inputChars, length);
            decoder.index = 4;
            int step = tempIndexB + 37;
            tempIndexA = step % 128;
            int parity = step % 2;
            while (true) {
                // The loop exits only once decoder.index reaches chars.length, so the reflectively
                // invoked methods are what must move index forward.
                if ((decoder.index < chars.length ? 51 : 55) != 51) {
                    outputChars[0] = new String(chars, 4, chars.length - 4);
                    return;
                }
                int step2 = tempIndexA + 13;
                tempIndexB = step2 % 128;
                // Each pass takes one of two branches by the parity of tempIndexA + 13. Both
                // resolve classes with ClassResolver and call a method that returns the char array
                // to write into. They then compute one char from mixed, decoder.seed and decodeKey
                // through a second method, store it and call a third method with the decoder. They
                // differ only in the second XOR operand of mixed: chars[index * 5] here,
                // chars[index % 4] in the other branch.
                if (step2 % 2 == 0) {
                    byte nameSeed = (byte) 0;
                    Object decoded;
                    try {
                        // The three resolve arguments are built from platform calls on fixed
                        // inputs; the method is then looked up by the one-character name from
                        // methodName.
                        Class resolved = (Class) ClassResolver.resolve(2 - ImageFormat.getBitsPerPixel(0),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1090,
                                (char) (7413 - TextUtils.getTrimmedLength("")));
                        decoded = resolved.getMethod(methodName(nameSeed, (byte) (nameSeed | 0x37), nameSeed),
                                Object.class, Object.class, Object.class)
                                .invoke(null, new Object[]{decoder, decoder, chars});
                    } catch (Throwable e) {
                        // Reflection wraps an exception thrown by the invoked method in
                        // InvocationTargetException; rethrowing getCause hands the caller the
                        // underlying exception, and a throwable without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    char[] target = (char[]) decoded;
                    int position = decoder.index;
                    long mixed = chars[decoder.index] ^ chars[decoder.index * 5];
                    long seed = decoder.seed;
                    long key = decodeKey;
                    char decodedChar;
                    try {
                        decodedChar = (Character) ((Class) ClassResolver.resolve((android.os.Process.myPid() >> 22) + 40,
                                TextUtils.indexOf("", "") + 822, (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod(methodName(nameSeed, (byte) (nameSeed | 0x38), nameSeed),
                                        long.class, long.class, long.class)
                                .invoke(null, new Object[]{mixed, seed, key});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // position was captured before the character method and the final decoder call
                    // ran, so the char lands at the index current at that point even if a later
                    // call moves decoder.index.
                    target[position] = decodedChar;
                    try {
                        int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 40;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class resolved = (Class) ClassResolver.resolve(first,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 480,
                                (char) (View.combineMeasuredStates(0, 0) + 35297));
                        resolved.getMethod(methodName(nameSeed, nameSeed, nameSeed), Object.class, Object.class)
                                .invoke(null, new Object[]{decoder, decoder});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    continue;
                }
                byte nameSeed;
                Object decoded;
                try {
                    int first = 2 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class resolved = (Class) ClassResolver.resolve(first,
                            1091 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) (7413 - (ViewConfiguration.getScrollDefaultDelay() >> 16)));
                    nameSeed = (byte) 0;
                    decoded = resolved.getMethod(methodName(nameSeed, (byte) (nameSeed | 0x37), nameSeed),
                            Object.class, Object.class, Object.class)
                            .invoke(null, new Object[]{decoder, decoder, chars});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char[] target = (char[]) decoded;
                int position = decoder.index;
                // Same steps as the even branch; only the index of the second XOR operand differs.
                long mixed = chars[decoder.index] ^ chars[decoder.index % 4];
                long seed = decoder.seed;
                long key = decodeKey;
                char decodedChar;
                try {
                    decodedChar = (Character) ((Class) ClassResolver.resolve(Color.blue(0) + 40,
                            View.combineMeasuredStates(0, 0) + 822, (char) View.getDefaultSize(0, 0)))
                            .getMethod(methodName(nameSeed, (byte) (nameSeed | 0x38), nameSeed),
                                    long.class, long.class, long.class)
                            .invoke(null, new Object[]{mixed, seed, key});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                target[position] = decodedChar;
                try {
                    Class resolved = (Class) ClassResolver.resolve(40 - (ViewConfiguration.getTouchSlop() >> 8),
                            TextUtils.getTrimmedLength("") + 480,
                            (char) (35296 - TextUtils.indexOf("", '0')));
                    resolved.getMethod(methodName(nameSeed, nameSeed, nameSeed), Object.class, Object.class)
                            .invoke(null, new Object[]{decoder, decoder});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow unchanged, which is why this
            // method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Availability depends only on whether the loader holds a cached value, not on this manager's
     * own lockProperties field.
     */
    public static boolean isAppLockAvailable() {
        int length = lastStateIndex + 49;
        stateIndex = length % 128;
        int parity = length % 2;
        boolean available;
        if ((LockPropertiesLoader.getInstance().getCached() != null ? '%' : '!') != '!') {
            available = true;
        } else {
            available = false;
            int length2 = lastStateIndex + 119;
            stateIndex = length2 % 128;
            int parity2 = length2 % 2;
        }
        return available;
    }

    /**
     * Returns true only when properties are loaded, the stored preference flag is false and the
     * properties report the lock as enabled. Example: properties are loaded with the lock enabled
     * but the flag is true, so the result is false.
     */
    public final boolean isLocked() {
        int length = lastStateIndex + 29;
        stateIndex = length % 128;
        int parity = length % 2;
        boolean locked = false;
        if (parity == 0) {
            LockProperties lockProperties = this.lockProperties;
            if (lockProperties == null) {
                return locked;
            }
        } else if (this.lockProperties == null) {
            return locked;
        }
        int length2 = lastStateIndex + 97;
        stateIndex = length2 % 128;
        int parity2 = length2 % 2;
        if (!hasStoredLock()) {
            if ((this.lockProperties.isLockEnabled() ? 63 : 48) == 63) {
                int length3 = lastStateIndex + 121;
                stateIndex = length3 % 128;
                int parity3 = length3 % 2;
                locked = true;
            }
        }
        return locked;
    }

    /**
     * Public entry to the one-shot dismissal; any listener runs synchronously on the calling
     * thread before this returns.
     */
    public final void dismissLock() {
        int length = stateIndex + 59;
        lastStateIndex = length % 128;
        int parity = length % 2;
        notifyDismissed();
        int length2 = lastStateIndex + 119;
        stateIndex = length2 % 128;
        if ((length2 % 2 != 0 ? '=' : 'c') != '=') {
            return;
        }
    }

    /**
     * The reset succeeds only if a stored reset code exists, its appKey equals this app's package
     * name and its code equals the intent's token. Each failure shows the same expired-code toast
     * with duration 1, which is Toast.LENGTH_LONG, and changes nothing else.
     */
    public final void handleResetIntent(ResetAppLockIntent resetAppLockIntent, FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        Localizer localizer = Localizer.getInstance();
        ResetCode resetCode = ResetCodeStore.getResetCode();
        if (resetCode == null) {
            Toast.makeText(this.context, localizer.translate("app_lock.forgot_password.code_expired"), 1).show();
            return;
        }
        int length = lastStateIndex + 27;
        stateIndex = length % 128;
        int parity = length % 2;
        ResetCode storedCode = ResetCodeStore.getResetCode();
        if (!storedCode.appKey.equals(this.context.getPackageName()) || (!storedCode.getCode().equals(resetAppLockIntent.token))) {
            Toast.makeText(this.context, localizer.translate("app_lock.forgot_password.code_expired"), 1).show();
            return;
        }
        int length2 = stateIndex + 45;
        lastStateIndex = length2 % 128;
        int parity2 = length2 % 2;
        // On success the "resetAppCode" entry in the "appLockPreferences" file, opened with mode 0
        // (MODE_PRIVATE), is overwritten with an empty string; apply writes it asynchronously.
        this.context.getSharedPreferences("appLockPreferences", 0).edit().putString("resetAppCode", "").apply();
        // Runs after the preference edit is queued, so the set-lock screen that follows appears
        // once the old code has been cleared in memory.
        dismissLockFragment(fragmentManager);
        int length3 = lastStateIndex + 5;
        stateIndex = length3 % 128;
        if (length3 % 2 != 0) {
        }
    }

    public final void dismissLockFragmentPlaceholderGuard() {
    }

    /**
     * Closes any tagged lock dialog, then replaces the contents of activity_container with a new
     * SetLockFragment under the same tag, so the user lands on setting a new lock. The tagged
     * fragment is cast to DialogFragment, so a fragment of another type under that tag throws
     * ClassCastException.
     */
    private static void dismissLockFragment(FragmentManager fragmentManager) {
        int length = lastStateIndex + 33;
        stateIndex = length % 128;
        int parity = length % 2;
        Fragment fragment = fragmentManager.findFragmentByTag("app_lock_fragment");
        if ((fragment != null ? 7 : 'H') == 7) {
            int length2 = lastStateIndex + 105;
            stateIndex = length2 % 128;
            int parity2 = length2 % 2;
            ((DialogFragment) fragment).dismiss();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130772000, 2130772003, 2130772003, 2130772001);
        transaction.setTransition(4097);
        transaction.replace(R.id.activity_container, SetLockFragment.newInstance(), "app_lock_fragment");
        // commit schedules the transaction instead of running it at once, and like any commit it
        // throws if the activity's state has already been saved.
        transaction.commit();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable propagates as is;
        // the RuntimeException return type only lets callers write throw rethrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
