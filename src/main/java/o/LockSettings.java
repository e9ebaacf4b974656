/*
 * Single shared instance holding one mutable enabled flag. The private constructor leaves Holder's
 * instance as the only one, created when Holder is first used.
 */
package o;

public final class LockSettings {
    public boolean enabled;

    public static final class Holder {
        private static final LockSettings INSTANCE = new LockSettings();

        public static LockSettings getInstance() {
            return INSTANCE;
        }
    }

    private LockSettings() {
    }

}
