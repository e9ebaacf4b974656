/*
 * Defines an abstract callback that receives the outcome of an asynchronous signing step, and a
 * proxy subclass that wraps a native handle and forwards each completion to native code. The proxy
 * keeps a nonzero native reference and passes complete calls straight to native_complete. It
 * releases the native side in destroy, which finalize also calls. Before releasing, destroy runs a
 * reflective consistency check: it reads a cached timestamp and state array from a resolved holder
 * class, rebuilds them when the timestamp is unset or stale, and compares two entries of that
 * state. Class and member names for the reflective calls are built at run time by the static
 * helpers, from the tables and keys set during class initialization.
 */
package com.pspdfkit.internal.jni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import o.ClassResolver;
import o.DecodeState;

/**
 * Callback through which an asynchronous signing operation reports its result.
 */
public abstract class NativeAsyncSignatureCallback {
    /**
     * Completes the asynchronous signing with its result.
     */
    public abstract void complete(boolean success, byte[] signature);

    /**
     * Java side of a native object: it owns one native reference, forwards completions to it and
     * frees it once. The static fields are tables and integer keys read by the string-building
     * helpers below. Some are filled by the static initializer and the rest by initStatics, so
     * each helper depends on class initialization having finished.
     */
    public static final class CppProxy extends NativeAsyncSignatureCallback {
        private static byte[] byteTableA;
        private static int keyIntA;
        private static short[] shortTable;
        private static int keyIntB;
        private static int offsetBase;
        public static final byte[] keyTableB = {};
        public static final int maxIndexA;
        public static final byte[] keyTableA;
        public static final int maxIndexB;
        private static byte[] byteTableB;
        public static final int seedC;
        /**
         * Flipped once by destroy through getAndSet, so nativeDestroy runs at most once even when
         * destroy is called explicitly and again from finalize, or from two threads at once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Handle to the native peer. The constructor rejects zero, and the value is passed
         * unchanged to both native methods.
         */
        private final long nativeRef;

        static {
            maxIndexA = 61;
            keyTableA = new byte[]{};
            maxIndexB = 180;
            byteTableB = new byte[]{};
            seedC = 49;
            // Runs last in the static block and sets the keys and byte table that decodeInto
            // reads; no helper is called before this point.
            initStatics();
        }

        /**
         * Private, and nothing in this class calls it. A zero reference is refused up front so the
         * native methods never receive a zero handle from this object.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native peer after a consistency check that may refresh cached state. If the
         * stored timestamp is -1, or the current clock reading exceeds it plus 1939, the state
         * array is rebuilt from an application context and a new timestamp is stored; otherwise
         * the stored state is reused. The first int of state[0] is then compared with that of
         * state[1]. When no context is available the comparison is skipped and control goes
         * straight to the release. Any throwable leaves through rethrow without being wrapped.
         */
        public final void destroy() {
            try {
                verify: {
                    Object[] state;
                    loaded: {
                        refresh: {
                            try {
                                // TextUtils.lastIndexOf on an empty string returns -1, so
                                // holderLength is 31 and holderOffset is 158 here.
                                int holderLength = TextUtils.lastIndexOf("", '0', 0) + 32;
                                int holderOffset = 157 - TextUtils.lastIndexOf("", '0');
                                // The sign of the scroll friction picks one of three char values
                                // around 25430 for the resolver call.
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class<?> holderClass = (Class<?>) ClassResolver.resolve(holderLength, holderOffset,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 25430));
                                byte nameKey = keyTableA[31];
                                long lastCheck = holderClass.getField(decodeStringA(nameKey, nameKey, keyTableA[6])).getLong(null);
                                // A value of -1 marks a timestamp that was never recorded and
                                // forces the rebuild path.
                                if (lastCheck == -1L) {
                                    break refresh;
                                }
                                // The cached result counts as fresh for 1939 units of the
                                // reflected clock. For example, a stored 10000 stays fresh while
                                // the clock reads at most 11939.
                                long expiry = lastCheck + 1939L;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                int classSeed = 1889427073
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                                short classShift = (short) (TextUtils.indexOf("", '0') + 1);
                                int classLength = View.MeasureSpec.getMode(0) + 22;
                                int classIndex = 34438278 - (ViewConfiguration.getEdgeSlop() >> 16);
                                byte classMask = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 54);
                                Object[] className = new Object[1];
                                // decodeInto writes the built name into className[0]; the
                                // one-element array serves as an out parameter.
                                decodeInto(classSeed, classShift, classLength, classIndex, classMask, className);
                                Class<?> clockClass = Class.forName((String) className[0]);
                                int methodSeed = 1889427076 - View.MeasureSpec.getMode(0);
                                short methodShift = (short) TextUtils.indexOf("", "");
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int methodLength = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                int methodIndex = Gravity.getAbsoluteGravity(0, 0) + 34438299;
                                byte methodMask = (byte) (ExpandableListView.getPackedPositionGroup(0L) - 64);
                                Object[] methodName = new Object[1];
                                decodeInto(methodSeed, methodShift, methodLength, methodIndex, methodMask, methodName);
                                // The reflected static no-arg method must return a Long. A reading
                                // later than expiry sends control to the rebuild path.
                                if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                // Reflection failures here surface as a bare RuntimeException, and
                                // the original cause is dropped.
                                throw new RuntimeException();
                            }
                            // Fresh timestamp: reuse the state array already held in the holder's
                            // static field and go straight to the comparison.
                            Class<?> holderClass = (Class<?>) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                                    >> 16) + 31, 158 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    (char) (25431 - (ViewConfiguration.getTouchSlop() >> 8)));
                            byte stateKey = keyTableA[6];
                            state = (Object[]) holderClass.getField(decodeStringA(stateKey, stateKey, keyTableA[31])).get(null);
                            break loaded;
                        }
                        // Rebuild path: obtain a Context through a reflected static no-arg method.
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int classSeed = 1889427073
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        short classShift = (short) (MotionEvent.axisFromString("") + 1);
                        int classLength = 26 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int classIndex = 34438313 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        byte classMask = (byte) (37 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        Object[] className = new Object[1];
                        decodeInto(classSeed, classShift, classLength, classIndex, classMask, className);
                        Class<?> contextSource = Class.forName((String) className[0]);
                        int methodSeed = 1889427074 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        short methodShift = (short) (1
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodLength = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        int methodIndex = 34438338 - TextUtils.indexOf("", "");
                        byte methodMask = (byte) (TextUtils.lastIndexOf("", '0', 0) + 121);
                        Object[] methodName = new Object[1];
                        decodeInto(methodSeed, methodShift, methodLength, methodIndex, methodMask, methodName);
                        Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                        // Reducing to the application context keeps the state tied to the
                        // application rather than to whatever context the method returned.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        if (context == null) {
                            // Without a context the state cannot be rebuilt, so the check is
                            // skipped entirely and only the release below runs.
                            break verify;
                        }
                        int token;
                        try {
                            // Derives an int token from this proxy through a reflected static
                            // method that takes one Object.
                            Object[] tokenArgs = {this};
                            byte tokenClassStart = byteTableB[25];
                            byte tokenClassLength = byteTableB[9];
                            byte tokenClassOffset = (byte) -byteTableB[32];
                            Object[] tokenClassName = new Object[1];
                            decodeNameInto(tokenClassStart, tokenClassLength, tokenClassOffset, tokenClassName);
                            Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                            byte tokenMethodStart = (byte) -byteTableB[31];
                            byte tokenMethodLength = byteTableB[9];
                            byte tokenMethodOffset = (byte) (byteTableB[30] + 1);
                            Object[] tokenMethodName = new Object[1];
                            decodeNameInto(tokenMethodStart, tokenMethodLength, tokenMethodOffset, tokenMethodName);
                            token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                        } catch (Throwable e) {
                            // Method.invoke wraps what the target threw in
                            // InvocationTargetException. Rethrowing getCause surfaces the target's
                            // own exception instead of the wrapper; the same pattern repeats after
                            // each reflective call below.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // Order matches the parameter types built below: the context first,
                            // then the token, then the constant 4.
                            Object[] stateArgs = new Object[3];
                            stateArgs[2] = 4;
                            stateArgs[1] = token;
                            stateArgs[0] = context;
                            byte stateClassKey = keyTableB[9];
                            Class<?> stateClass = Class.forName(decodeStringB(stateClassKey, stateClassKey, stateClassKey));
                            byte stateMethodKey = keyTableB[32];
                            String stateMethodName = decodeStringB(stateMethodKey, stateMethodKey, stateMethodKey);
                            Class<?>[] parameterTypes = new Class<?>[3];
                            byte contextTypeKey = byteTableB[25];
                            Object[] contextTypeName = new Object[1];
                            decodeNameInto((byte) 37, contextTypeKey, contextTypeKey, contextTypeName);
                            parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            // The returned array becomes the new state that is compared below.
                            state = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, stateArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        Class<?> stateHolder = (Class<?>) ClassResolver.resolve(31
                                - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                ImageFormat.getBitsPerPixel(0) + 159,
                                (char) (25431 - (ViewConfiguration.getKeyRepeatDelay() >> 16)));
                        byte stateKey = keyTableA[6];
                        // Stores the new state so that a later destroy, within the freshness
                        // window, can reuse it without rebuilding.
                        stateHolder.getField(decodeStringA(stateKey, stateKey, keyTableA[31])).set(null, state);
                        long now;
                        try {
                            // Reads the current clock through the same kind of reflected static
                            // no-arg method returning Long, for use as the new timestamp.
                            int nowClassSeed = TextUtils.lastIndexOf("", '0') + 1889427073;
                            short nowClassShift = (short) (KeyEvent.getMaxKeyCode() >> 16);
                            int nowClassLength = TextUtils.indexOf("", "") + 22;
                            int nowClassIndex = Color.rgb(0, 0, 0) + 51215494;
                            byte nowClassMask = (byte) (54 - TextUtils.indexOf("", "", 0, 0));
                            Object[] nowClassName = new Object[1];
                            decodeInto(nowClassSeed, nowClassShift, nowClassLength, nowClassIndex, nowClassMask, nowClassName);
                            Class<?> nowClass = Class.forName((String) nowClassName[0]);
                            int nowMethodSeed = TextUtils.indexOf("", '0', 0) + 1889427077;
                            short nowMethodShift = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int nowMethodLength = 14 - TextUtils.lastIndexOf("", '0', 0);
                            int nowMethodIndex = 34438299 - Drawable.resolveOpacity(0, 0);
                            byte nowMethodMask = (byte) (-65 - android.os.Process.getGidForName(""));
                            Object[] nowMethodName = new Object[1];
                            decodeInto(nowMethodSeed, nowMethodShift, nowMethodLength, nowMethodIndex, nowMethodMask, nowMethodName);
                            now = ((Long) nowClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Boxed because Field.set takes an Object when writing the holder's
                        // timestamp field.
                        Long checkTime = now;
                        Class<?> timeHolder = (Class<?>) ClassResolver.resolve((ViewConfiguration.getLongPressTimeout()
                                >> 16) + 31, 158 - TextUtils.indexOf("", "", 0, 0),
                                (char) (25430 - TextUtils.lastIndexOf("", '0', 0)));
                        byte timeKey = keyTableA[31];
                        timeHolder.getField(decodeStringA(timeKey, timeKey, keyTableA[6])).set(null, checkTime);
                    }
                    // state[0] and state[1] must each be int arrays with at least one element;
                    // only their first entries are compared.
                    int expected = ((int[]) state[1])[0];
                    int actual = ((int[]) state[0])[0];
                    if (actual != expected) {
                        // Before the deliberate failure, two reflected static calls receive the
                        // state array and their results are collected.
                        List<Object> list = new ArrayList<>();
                        Object first;
                        try {
                            Object[] args = {state};
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            first = ((Class<?>) ClassResolver.resolve((currentThreadTimeMillis
                                    < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 32,
                                    1692 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (char) (KeyEvent.keyCodeFromString("") + 10652))).getMethod("write", Object[].class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(first);
                        Object second;
                        try {
                            Object[] args = {state};
                            second = ((Class<?>) ClassResolver.resolve((ViewConfiguration.getEdgeSlop()
                                    >> 16) + 33, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1692,
                                    (char) (10652 - (ViewConfiguration.getLongPressTimeout() >> 16))))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(second);
                        // Deliberately fails when the state check does not match.
                        int[] crashValues = new int[actual];
                        int lastIndex = actual - 1;
                        crashValues[lastIndex] = 1;
                        Toast.makeText(null, crashValues[actual * lastIndex % 2 - 1], 1).show();
                    }
                }
                // getAndSet returns the previous value, so only the first caller to flip the flag
                // frees the native object.
                if (!destroyed.getAndSet(true)) {
                    nativeDestroy(nativeRef);
                }
            } catch (Throwable thrown) {
                // rethrow throws the original throwable unchanged. Checked exceptions from the
                // reflective calls therefore leave destroy as they are, not wrapped.
                throw rethrow(thrown);
            }
        }

        @Override
        protected final void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        @Override
        public final void complete(boolean success, byte[] signature) {
            native_complete(nativeRef, success, signature);
        }

        // Decodes a string from the encoded tables and stores it in typeF[0].
        private static void decodeInto(int typeA, short typeB, int typeC, int typeD, byte typeE, Object[] typeF) {
            // The worker carries the read index, the current and previous characters and the loop
            // position across iterations.
            DecodeState worker = new DecodeState();
            StringBuilder stringBuilder = new StringBuilder();
            // length starts from typeC adjusted by a key; only the value -1 selects the branch
            // that reads the length from a table entry instead.
            int length = typeC + (int) (keyIntA ^ 0x659b5ef0549aabecL);
            int designFlag;
            if (length == -1) {
                designFlag = 1;
            } else {
                designFlag = 0;
            }
            if (designFlag != 0) {
                byte[] byteArray = byteTableA;
                if (byteArray != null) {
                    int size = byteArray.length;
                    // This masked copy is used only to test whether byteTableA exists; the values
                    // below are read from byteTableA and masked one element at a time.
                    byte[] copy = new byte[size];
                    for (int i = 0; i < size; i++) {
                        copy[i] = (byte) (int) (byteArray[i] ^ 0x659b5ef0549aabecL);
                    }
                    byteArray = copy;
                }
                if (byteArray != null) {
                    // The byte table takes priority, and shortTable is used only when byteTableA
                    // is null.
                    length = (byte) ((byte) (int) (byteTableA[typeD + (int) (offsetBase ^ 0x659b5ef0549aabecL)]
                            ^ 0x659b5ef0549aabecL) + (int) (keyIntA ^ 0x659b5ef0549aabecL));
                } else {
                    length = (short) ((short) (int) (shortTable[typeD
                            + (int) (offsetBase ^ 0x659b5ef0549aabecL)] ^ 0x659b5ef0549aabecL)
                            + (int) (keyIntA ^ 0x659b5ef0549aabecL));
                }
            }
            // A length of zero or less leaves the builder empty, so typeF[0] receives an empty
            // string.
            if (length > 0) {
                // Table reads go backwards from this index, one element for each character after
                // the first.
                worker.index = typeD + length - 2 + (int) (offsetBase ^ 0x659b5ef0549aabecL) + designFlag;
                // The first character comes from typeA and a key alone, not from the table.
                worker.current = (char) (typeA + (int) (keyIntB ^ 0x659b5ef0549aabecL));
                stringBuilder.append(worker.current);
                worker.previous = worker.current;
                byte[] byteArray = byteTableA;
                if (byteArray != null) {
                    int size = byteArray.length;
                    byte[] copy = new byte[size];
                    for (int i = 0; i < size; i++) {
                        copy[i] = (byte) (int) (byteArray[i] ^ 0x659b5ef0549aabecL);
                    }
                    byteArray = copy;
                }
                int customFlag = byteArray != null ? 1 : 0;
                worker.position = 1;
                while (worker.position < length) {
                    if (customFlag != 0) {
                        byte value = (byte) (int) (byteTableA[worker.index--] ^ 0x659b5ef0549aabecL);
                        // Each later character is the previous one plus the masked table value,
                        // offset by typeB and XORed with typeE, so the table holds differences
                        // between characters.
                        worker.current = (char) (worker.previous + ((byte) (value + typeB) ^ typeE));
                    } else {
                        short value = (short) (int) (shortTable[worker.index--] ^ 0x659b5ef0549aabecL);
                        worker.current = (char) (worker.previous + ((short) (value + typeB) ^ typeE));
                    }
                    stringBuilder.append(worker.current);
                    worker.previous = worker.current;
                    worker.position++;
                }
            }
            // The caller reads the result from typeF[0] and casts it to String.
            typeF[0] = stringBuilder.toString();
        }

        /**
         * Builds count bytes, starting from offset; each later byte is the previous byte plus the
         * next keyTableA entry plus 2. origin, count and offset are linear in the arguments; for
         * example, typeB 1 gives count 31 - 27 = 4. The String constructor with hibyte 0 maps each
         * byte to the char of its unsigned value, so no charset is involved.
         */
        private static String decodeStringA(byte typeA, int typeB, short typeC) {
            byte[] mask = keyTableA;
            int origin = 6 - typeA * 3;
            int count = 31 - typeB * 27;
            int offset = 114 - typeC * 49;
            byte[] data = new byte[count];
            int last = count - 1;
            int cursor;
            if (mask == null) {
                cursor = 0;
                offset = last + offset + 2;
            } else {
                cursor = 0;
            }
            while (true) {
                data[cursor] = (byte) offset;
                origin++;
                int next = cursor + 1;
                // The byte is written before this check, so exactly count bytes are filled and the
                // table is read count - 1 times.
                if (cursor == last) {
                    return new String(data, 0);
                }
                byte step = mask[origin];
                cursor = next;
                offset = offset + step + 2;
            }
        }

        /**
         * Uses the same scheme with keyTableB, but subtracts each table entry from the previous
         * byte. For example, typeB 1 and typeC 1 start at 99 and produce 49 bytes.
         */
        private static String decodeStringB(int typeA, int typeB, byte typeC) {
            byte[] mask = keyTableB;
            int origin = 52 - typeA * 48;
            int offset = typeB * 34 + 65;
            int count = typeC * 18 + 31;
            byte[] data = new byte[count];
            int cursor;
            if (mask == null) {
                int nextOrigin = origin;
                nextOrigin++;
                cursor = 0;
                offset = -origin + offset;
                origin = nextOrigin;
            } else {
                cursor = 0;
            }
            while (true) {
                data[cursor] = (byte) offset;
                // The cursor advances before the check, which gives count bytes and count - 1
                // table reads, matching decodeStringA.
                if (++cursor == count) {
                    return new String(data, 0);
                }
                byte step = mask[origin];
                origin++;
                offset = -step + offset;
            }
        }

        /**
         * Sets the integer keys and byte table that decodeInto combines with its 64-bit constant
         * before narrowing to int. The static initializer calls it after its own assignments.
         */
        static void initStatics() {
            offsetBase = -1452791658;
            keyIntB = -604304883;
            byteTableA = new byte[]{};
            keyIntA = 1419422700;
        }

        // Decodes a name from byteTableB and stores it in typeD[0].
        private static void decodeNameInto(byte typeA, short typeB, byte typeC, Object[] typeD) {
            byte[] mask = byteTableB;
            // origin, offset and count are linear in the arguments; for example, typeB 2 gives
            // count 23 - 14 = 9.
            int origin = 40 - typeA;
            int offset = typeC + 97;
            int count = 23 - typeB * 7;
            byte[] data = new byte[count];
            int last = count - 1;
            int cursor;
            if (mask == null) {
                cursor = 0;
                offset = offset - origin - 4;
            } else {
                cursor = 0;
            }
            while (true) {
                data[cursor] = (byte) offset;
                int next = cursor + 1;
                if (cursor == last) {
                    typeD[0] = new String(data, 0);
                    return;
                }
                // Unlike the other helpers, origin advances before the read, so the first table
                // entry used is at 41 - typeA.
                origin++;
                byte step = mask[origin];
                cursor = next;
                // Each byte is the previous byte minus the table entry minus 4.
                offset = offset - step - 4;
            }
        }

        /**
         * Frees the native object; destroy guards the call so it runs at most once per proxy.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * Delivers the completion to the native object identified by nativeRef.
         */
        private native void native_complete(long nativeRef, boolean success, byte[] signature);

        /**
         * The cast to T is erased at run time, so the original throwable is thrown as it is. The
         * declared RuntimeException return type lets callers write throw rethrow(...), which tells
         * the compiler the path ends there.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
