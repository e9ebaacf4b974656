/*
 * Holds the lock settings read from a map keyed by JSON names and hands them out through getters.
 * The constructor fills the fields in order and turns the lock off when any value is missing or of
 * the wrong type. isLockEnabled returns the flag only after a reflective check: it resolves
 * classes through ClassResolver, builds member names with read and decodeString, and keeps an int
 * pair and a timestamp in static fields of the resolved classes. That pair is reused while the
 * timestamp is fresh and rebuilt when it is -1 or stale.
 */
package com.prirero.android.lock.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import o.ClassResolver;
import o.DirectExecutor;
import o.DecodeState;
import o.Logger;

@SuppressWarnings("WeakerAccess")
public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType;

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    @JsonCreator
    public LockProperties(Map<String, Object> data) {
        // A null map leaves every field at its Java default: lock off, strings null, ints 0,
        // fingerprint false.
        if (data == null) return;
        try {
            // getOrDefault only falls back when the key is absent, so an explicit null still
            // unboxes to a NullPointerException and reaches the catch.
            lockEnabled = (Boolean) data.getOrDefault("enabled", false);
            lockType = (String) data.get("lock_type");
            lockTitle = (String) data.get("title");
            lockSubtitle = (String) data.get("subtitle");
            minLength = (Integer) data.getOrDefault("min_length", 0);
            // No harmless default here: 0 would lock out at the first wrong code, so a missing key still turns the lock off.
            maxFailedAttempts = (Integer) data.get("max_failed_attempts");
            expirationTime = (Integer) data.getOrDefault("expiration_time", 0);
            isFingerprintAllowed = (Boolean) data.getOrDefault("fingerprint", false);
        } catch (Exception e) {
            // Besides null unboxing, a value of another type, such as a Long or a String, ends
            // here with a ClassCastException.
            Logger.log(e);
            lockEnabled = false;
        }
    }

    // Runs a reflective integrity check before returning the flag; a mismatch ends in a crash.
    public boolean isLockEnabled() {
        try {
            Object[] checkState;
            // Leaving the refresh block jumps to the rebuild at 117, and leaving the verified
            // block skips straight to the comparison at 187.
            verified: {
                byte lengthSeed;
                refresh: {
                    try {
                        // A static long field of the resolved class, named through decodeString,
                        // holds the time of the last rebuild.
                        Class holderClass = (Class) ClassResolver.resolve(3
                                - (KeyEvent.getMaxKeyCode() >> 16), 116 - TextUtils.indexOf("", '0'),
                                (char) (53254 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)));
                        byte indexSeed = (byte) encodedData[17];
                        lengthSeed = (byte) 26;
                        long storedTime = holderClass.getField(decodeString(indexSeed, lengthSeed, (byte) encodedData[6])).getLong(null);
                        // The value -1 marks that no pair has been stored yet, so the pair is
                        // rebuilt.
                        if (storedTime == -1L) {
                            break refresh;
                        }
                        // The stored pair is reused only while the value returned by the method
                        // invoked at 103 is at most storedTime + 2018.
                        long deadline = storedTime + 2018L;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // The sign of the scroll friction picks a length of 22, 23 or 24, and the
                        // other arguments to read are derived the same way.
                        int length = 23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 237;
                        char[] chars = {};
                        int rotation = 15 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] className = new Object[1];
                        read(true, length, offset, chars, rotation, className);
                        Class<?> timeClass = Class.forName((String) className[0]);
                        int methodLength = Drawable.resolveOpacity(0, 0) + 15;
                        int methodOffset = 241 - View.getDefaultSize(0, 0);
                        char[] methodChars = {};
                        int methodRotation = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] methodName = new Object[1];
                        read(true, methodLength, methodOffset, methodChars, methodRotation, methodName);
                        if (deadline < ((Long) timeClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the freshness test is replaced by a bare
                        // RuntimeException, and the cause is dropped.
                        throw new RuntimeException();
                    }
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // On the fast path the cached int pair is read back from a static field of the
                    // resolved class.
                    Class holderClass = (Class) ClassResolver.resolve(4
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            117 - (ViewConfiguration.getTouchSlop() >> 8), (char) (53254 - View.MeasureSpec.getMode(0)));
                    byte[] seeds = encodedData;
                    checkState = (Object[]) holderClass.getField(decodeString((byte) 31, (byte) seeds[14], (byte) (seeds[9] - 1))).get(null);
                    break verified;
                }
                Object instance;
                try {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int classIndex = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 34;
                    int classOffset = Color.green(0) + 189;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The instance comes from the no-argument constructor of the resolved class
                    // and becomes the only argument of the method invoked at 141.
                    instance = ((Class) ClassResolver.resolve(classIndex, classOffset,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 59957)))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // A reflective call wraps an exception thrown inside it, so the cause is
                    // rethrown in its place.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    Object[] args = {instance};
                    Class holderClass = (Class) ClassResolver.resolve(3
                            - ExpandableListView.getPackedPositionGroup(0L), View.resolveSizeAndState(0, 0, 0) + 117,
                            (char) (Color.argb(0, 0, 0, 0) + 53254));
                    byte seed = (byte) encodedData[6];
                    byte seedCopy = (byte) seed;
                    intValue = (Integer) holderClass.getMethod(decodeString(seed, seedCopy, (byte) (seedCopy | 0x36)),
                            (Class) ClassResolver.resolve(9 - Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getTouchSlop() >> 8) + 120,
                            (char) (38747 - TextUtils.lastIndexOf("", '0')))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 always starts at 0 and slot 1 holds the reflective result, so the check
                // passes only when that method returned 0.
                checkState = new Object[]{new int[1], new int[1]};
                ((int[]) checkState[0])[0] = 0;
                ((int[]) checkState[1])[0] = intValue;
                Class holderClass = (Class) ClassResolver.resolve(3 - View.combineMeasuredStates(0, 0),
                        (android.os.Process.myTid() >> 22) + 117, (char) (53253 - TextUtils.indexOf("", '0', 0, 0)));
                byte[] seeds = encodedData;
                // Storing the pair statically lets calls inside the time window skip the rebuild.
                holderClass.getField(decodeString((byte) 31, (byte) seeds[14], (byte) (seeds[9] - 1))).set(null, checkState);
                long longValue;
                try {
                    int length = 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int offset = TextUtils.lastIndexOf("", '0', 0) + 238;
                    char[] chars = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int rotation = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                    Object[] className = new Object[1];
                    read(true, length, offset, chars, rotation, className);
                    Class<?> timeClass = Class.forName((String) className[0]);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int methodLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14;
                    int methodOffset = Color.rgb(0, 0, 0) + 16777457;
                    char[] methodChars = {};
                    int methodRotation = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 13;
                    Object[] methodName = new Object[1];
                    read(true, methodLength, methodOffset, methodChars, methodRotation, methodName);
                    longValue = ((Long) timeClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedTime = longValue;
                Class timeHolderClass = (Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 3, 165 - AndroidCharacter.getMirror('0'),
                        (char) (TextUtils.indexOf("", '0', 0, 0) + 53255));
                byte[] moreSeeds = encodedData;
                // The stamp comes from the same method as the comparison at 103, so the next call
                // within the window takes the fast path.
                timeHolderClass.getField(decodeString((byte) moreSeeds[17], lengthSeed, (byte) moreSeeds[6])).set(null, boxedTime);
            }
            int expected = ((int[]) checkState[1])[0];
            int current = ((int[]) checkState[0])[0];
            // Once the DirectExecutor call returns, the code fails for every current value.
            // Current 0 makes values[-1] throw at 193. For a positive current, current*(current-1)
            // is even, so the index is -1. Example: current 3 gives 3*2 % 2 - 1 = -1. A negative
            // current throws when the array is created.
            if (current != expected) {
                new DirectExecutor(current, expected, 4096);
                int[] values = new int[current];
                int last = current - 1;
                values[last] = 1;
                Toast.makeText(null, values[current * last % 2 - 1], 1).show();
            }
            // The flag is returned only when both slots match.
            return lockEnabled;
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables escape unchanged from a method that declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * The raw string is returned, and LockType.fromValue maps it, giving UNKNOWN for null or
     * unmatched values.
     */
    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }

    /**
     * decodeString reads this table, and the seeds at several call sites in isLockEnabled are also
     * taken from it.
     */
    public static final byte[] encodedData = {};

    public static final int decodeSeed;

    /**
     * read mixes this key with a long constant and truncates the result to int to get the amount
     * subtracted from each char.
     */
    private static int xorKey = 1104275173;

    static {
        decodeSeed = 102;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static void read(boolean reverse, int length, int offset, char[] source, int rotation, Object[] result) {
        DecodeState state = new DecodeState();
        // Only the first length chars of source are read.
        char[] chars = new char[length];
        state.index = 0;
        while (state.index < length) {
            state.current = source[state.index];
            chars[state.index] = (char) (state.current + offset);
            chars[state.index] -= (int) (xorKey ^ 0x3a58282941d1e66fL);
            state.index++;
        }
        // The rotation is to the left: chars from index rotation onward move to the front.
        // Example: "abcde" with rotation 2 becomes "cdeab", and the reverse then gives "baedc".
        // The rotation must not exceed length.
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
            System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1];
                state.index++;
            }
            chars = reversed;
        }
        // The result goes out through the one-element array instead of a return value.
        result[0] = new String(chars);
    }

    // Builds a string from running differences of the encoded bytes.
    private static String decodeString(int indexSeed, int lengthSeed, int valueSeed) {
        // The seeds are offsets, so the first char is 119 - valueSeed, the length is 31 -
        // lengthSeed and the table index starts at 34 - indexSeed.
        int value = 119 - valueSeed;
        int length = 31 - lengthSeed;
        int index = 34 - indexSeed;
        byte[] data = encodedData;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            pos = 0;
            value = value + -length + 2;
        } else {
            pos = 0;
        }
        while (true) {
            // The index is bumped before it is read. Example: indexSeed 31 starts at 3, so the
            // first step is taken from data[4].
            index++;
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                // The two-argument String constructor uses 0 as the high byte, so each output char
                // is its byte taken as 0 to 255.
                return new String(out, 0);
            }
            byte step = data[index];
            pos = next;
            // Each char is the previous one minus the next table byte plus 2. Example: 100
            // followed by a step of 5 gives 97.
            value = value + -step + 2;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the compiler does not require a throws clause for
        // checked throwables.
        throw (T) thrown;
    }

}
