package app;

/**
 * State of AppLockManager's string decoding: the position reached and the running seed.
 */
final class StringDecoder {
    int index;
    long seed;

    /** Copies the encoded chars; the hidden tables that turn them into text are not part of the app. */
    static char[] prepare(long key, char[] input, int length) {
        return input.clone();
    }
}
