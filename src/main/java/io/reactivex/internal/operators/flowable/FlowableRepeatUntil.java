/*
 * Repeats a source Flowable each time it completes, until a BooleanSupplier returns true or the
 * downstream cancels. subscribeActual gives the downstream a SubscriptionArbiter, and
 * RepeatSubscriber then subscribes to the source. On each onComplete it asks the condition, then
 * either completes the downstream or calls subscribeNext again. The arbiter carries the
 * downstream's outstanding request across the successive upstream subscriptions, reduced by the
 * number of items each pass delivered. Before every round, subscribeNext also runs a reflective
 * check: it refreshes or reuses a static results array and compares two of its entries.
 */
package io.reactivex.internal.operators.flowable;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import o.ClassResolver;
import org.reactivestreams.Subscriber;
import io.reactivex.exceptions.Exceptions;
import o.IndexHolder;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import io.reactivex.functions.BooleanSupplier;

import org.reactivestreams.Subscription;

public final class FlowableRepeatUntil<T> extends AbstractFlowableWithUpstream<T, T> {
    /**
     * A true result means stop. It is only evaluated after a pass completes, so the source is
     * always subscribed at least once.
     */
    private BooleanSupplier condition;

    public FlowableRepeatUntil(Flowable<T> source, BooleanSupplier condition) {
        super(source);
        this.condition = condition;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> child) {
        // The false argument means setting a new upstream does not cancel the one it replaces.
        // That is acceptable here because a replaced upstream has always completed already.
        SubscriptionArbiter arbiter = new SubscriptionArbiter(false);
        // The downstream gets its Subscription before any upstream exists, so its early requests
        // accumulate in the arbiter and are forwarded to each source subscription as it arrives.
        child.onSubscribe(arbiter);
        // Starts the first pass; later passes are started from onComplete.
        new RepeatSubscriber<>(child, this.condition, arbiter, this.source).subscribeNext();
    }

    /**
     * The inherited AtomicInteger is the work-in-progress counter of the drain loop in
     * subscribeNext. It lets only one thread or call frame re-subscribe at a time.
     */
    static final class RepeatSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T> {
        /**
         * Byte tables, seeds and keys read only by the decoding helpers further down.
         */
        public static final byte[] stringDataD = new byte[0];
        public static final int stringSeedE = 29;
        public static final byte[] stringDataA = new byte[0];
        public static final int stringSeedB = 80;
        private static byte[] stringDataC = new byte[0];
        public static final int keyMask = 247;
        private static char keyCharA = '\u36d1';
        private static char keyCharB = '\uca2e';
        private static char keyCharC = '\u958d';
        private static char keyCharD = '\uae58';
        private static final long serialVersionUID = -7098360935104053232L;
        private SubscriptionArbiter arbiter;
        private Subscriber<? super T> downstream;
        /**
         * Items delivered during the current pass that are not yet reported to the arbiter;
         * subscribeNext reports them and resets this to zero.
         */
        private long emitted;
        private BooleanSupplier condition;
        private Publisher<? extends T> source;

        RepeatSubscriber(Subscriber<? super T> actual, BooleanSupplier condition, SubscriptionArbiter sa, Publisher<? extends T> source) {
            this.downstream = actual;
            this.arbiter = sa;
            this.source = source;
            this.condition = condition;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Each pass's upstream replaces the previous one in the arbiter, which then requests
            // the remaining downstream demand from it.
            this.arbiter.setSubscription(s);
        }

        @Override
        public final void onNext(T t) {
            // Counted so the next pass can lower the arbiter's outstanding request. For example,
            // with 10 requested and 3 delivered, the next subscription inherits a demand of 7.
            this.emitted++;
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            // An error ends the whole repeat; the condition is not consulted and nothing is
            // re-subscribed.
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            boolean stop;
            try {
                stop = this.condition.getAsBoolean();
            } catch (Throwable t) {
                // Fatal JVM errors are rethrown by throwIfFatal; any other failure of the
                // condition is delivered downstream as onError and ends the sequence.
                Exceptions.throwIfFatal(t);
                this.downstream.onError(t);
                return;
            }
            if (stop) {
                this.downstream.onComplete();
                return;
            }
            // A false condition starts another pass on this same subscriber object.
            subscribeNext();
        }

        /**
         * Runs a reflective check first, which either reuses cached results or rebuilds them and
         * stores a new timestamp, then runs the re-subscription drain loop. Any Throwable, checked
         * or not, escapes through rethrow.
         */
        final void subscribeNext() {
            try {
                int missed;
                integrityCheck: {
                    Object[] results;
                    resultsReady: {
                        refresh: {
                            try {
                                // Resolves a class through ClassResolver using three arguments
                                // derived from platform values, then reads a static long field
                                // from it.
                                int storedClassSeed = 31 - (ViewConfiguration.getTapTimeout() >> 16);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                long storedValue = ((Class) ClassResolver.resolveClass(storedClassSeed,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 157,
                                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25431)))
                                        .getField(decodeStringA((byte) stringDataA[31], (byte) stringDataA[6], (byte) stringDataA[31])).getLong(null);
                                // The drain loop starts with one missed unit; missed is assigned
                                // here, before any branch can leave the labelled blocks.
                                missed = 1;
                                // A stored value of -1 means nothing is cached yet, so the block
                                // jumps to the rebuild path.
                                if (storedValue == -1L) {
                                    break refresh;
                                }
                                int classNameLength = 22 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                char[] classNameChars = {};
                                Object[] classNameOut = new Object[1];
                                decodeCharStringA(classNameLength, classNameChars, classNameOut);
                                Class<?> valueClass = Class.forName((String) classNameOut[0]);
                                int methodNameLength = 15 - Color.green(0);
                                char[] methodNameChars = {};
                                Object[] methodNameOut = new Object[1];
                                decodeCharStringA(methodNameLength, methodNameChars, methodNameOut);
                                // Rebuilds when the stored value lags the freshly fetched one by
                                // more than 1966. For example, stored 1000 and current 3000 gives
                                // 2966 < 3000, so it rebuilds; with current 2500 it keeps the
                                // cached results.
                                if (storedValue + 1966L < ((Long) valueClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                    break refresh;
                                }
                            } catch (Exception e) {
                                // Any reflection failure while reading or comparing becomes a bare
                                // RuntimeException, and the original cause is not attached.
                                throw new RuntimeException();
                            }
                            Class cachedClass = (Class) ClassResolver.resolveClass(View.MeasureSpec.makeMeasureSpec(0,
                                    0) + 31, AndroidCharacter.getMirror('0') + 110,
                                    (char) (25430 - TextUtils.indexOf("", '0')));
                            byte[] cachedNames = stringDataA;
                            // Reads the cached results array from the same static field the
                            // rebuild path writes, then jumps straight to the comparison.
                            results = (Object[]) cachedClass.getField(decodeStringA((byte) cachedNames[6], (byte) cachedNames[31], (byte) cachedNames[6])).get(null);
                            break resultsReady;
                        }
                        int contextClassLength = 26 - View.getDefaultSize(0, 0);
                        char[] contextClassChars = {};
                        Object[] contextClassOut = new Object[1];
                        decodeCharStringA(contextClassLength, contextClassChars, contextClassOut);
                        Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                        int contextMethodLength = 66 - AndroidCharacter.getMirror('0');
                        char[] contextMethodChars = {};
                        Object[] contextMethodOut = new Object[1];
                        decodeCharStringA(contextMethodLength, contextMethodChars, contextMethodOut);
                        // Obtains a Context from a static no-argument method found by reflection,
                        // preferring the application context when one is returned.
                        Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        if (context == null) {
                            // Without a Context the comparison is skipped entirely and control
                            // goes straight to the drain loop.
                            break integrityCheck;
                        }
                        int intValue;
                        try {
                            // This subscriber is passed as the only argument to a resolved static
                            // method whose Integer result is used in the next call.
                            Object[] selfArgs = {this};
                            byte firstOffset = (byte) (keyMask & 0x2c);
                            byte firstLength = (byte) stringDataC[25];
                            Object[] firstClassOut = new Object[1];
                            decodeStringC(firstOffset, firstLength, (byte) firstLength, firstClassOut);
                            Class<?> firstClass = Class.forName((String) firstClassOut[0]);
                            byte firstMethodOffset = (byte) (keyMask & 0x1d);
                            byte firstMethodLength = (byte) stringDataC[25];
                            byte firstMethodValue = (byte) stringDataC[9];
                            Object[] firstMethodOut = new Object[1];
                            decodeStringC(firstMethodOffset, firstMethodLength, firstMethodValue, firstMethodOut);
                            intValue = (Integer) firstClass.getMethod((String) firstMethodOut[0], Object.class).invoke(null, selfArgs);
                        } catch (Throwable e) {
                            // Reflection wraps callee exceptions, so the cause, when present, is
                            // thrown instead; the outer catch then rethrows it unchecked.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The arguments are the Context, the integer just computed and the
                            // constant 4, matching the parameter types built below.
                            Object[] callArgs = new Object[3];
                            callArgs[2] = 4;
                            callArgs[1] = intValue;
                            callArgs[0] = context;
                            Class<?> secondClass = Class.forName(decodeStringB((byte) stringDataD[19], (byte) stringDataD[20], (byte) stringDataD[19]));
                            byte secondSeed = (byte) stringDataD[12];
                            String secondMethodName = decodeStringB(secondSeed, (byte) (secondSeed | 0x3c), (byte) stringDataD[12]);
                            Class[] parameterTypes = new Class[3];
                            byte typeOffset = (byte) stringDataC[7];
                            byte typeLength = (byte) stringDataC[9];
                            byte typeValue = (byte) -stringDataC[32];
                            Object[] typeNameOut = new Object[1];
                            decodeStringC(typeOffset, typeLength, typeValue, typeNameOut);
                            parameterTypes[0] = Class.forName((String) typeNameOut[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            results = (Object[]) secondClass.getMethod(secondMethodName, parameterTypes).invoke(null, callArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int resultsClassSeed = View.combineMeasuredStates(0, 0) + 31;
                        float maxVolume = AudioTrack.getMaxVolume();
                        float maxVolumeAgain = AudioTrack.getMaxVolume();
                        Class resultsClass = (Class) ClassResolver.resolveClass(resultsClassSeed,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 157,
                                (char) (25432 - (maxVolumeAgain > 0.0F ? 1 : maxVolumeAgain == 0.0F ? 0 : -1)));
                        byte[] resultsNames = stringDataA;
                        // Stores the fresh results in the static field that the cached path reads,
                        // so later calls reuse them until they are judged stale again.
                        resultsClass.getField(decodeStringA((byte) resultsNames[6], (byte) resultsNames[31], (byte) resultsNames[6])).set(null, results);
                        long latestValue;
                        try {
                            int latestClassLength = View.combineMeasuredStates(0, 0) + 22;
                            char[] latestClassChars = {};
                            Object[] latestClassOut = new Object[1];
                            decodeCharStringA(latestClassLength, latestClassChars, latestClassOut);
                            Class<?> latestClass = Class.forName((String) latestClassOut[0]);
                            int latestMethodLength = 15 - TextUtils.indexOf("", "", 0);
                            char[] latestMethodChars = {};
                            Object[] latestMethodOut = new Object[1];
                            decodeCharStringA(latestMethodLength, latestMethodChars, latestMethodOut);
                            // Fetches the current value from the same class and method used in the
                            // staleness test above. It is then stored as the new reference value.
                            latestValue = ((Long) latestClass.getDeclaredMethod((String) latestMethodOut[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Long boxedValue = latestValue;
                        int storeClassSeed = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 31;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class storeClass = (Class) ClassResolver.resolveClass(storeClassSeed,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 157,
                                (char) (25430 - (byte) KeyEvent.getModifierMetaStateMask()));
                        byte[] storeNames = stringDataA;
                        // Writes the new reference value into the field that is read at the start
                        // of the next check.
                        storeClass.getField(decodeStringA((byte) storeNames[31], (byte) storeNames[6], (byte) storeNames[31])).set(null, boxedValue);
                    }
                    // Compares two cached values and deliberately crashes when they differ.
                    int expected = ((int[]) results[1])[0];
                    // Both entries are int arrays, and only their first elements are compared.
                    int actual = ((int[]) results[0])[0];
                    if (actual != expected) {
                        // When the entries differ, the results array is handed to two resolved
                        // static methods in turn, and their return values are added to this list.
                        List collected = new ArrayList<>();
                        Object first;
                        try {
                            Object[] firstArgs = {results};
                            first = ((Class) ClassResolver.resolveClass(33
                                    - (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.indexOf("", "", 0) + 1692,
                                    (char) (AndroidCharacter.getMirror('0') + 10604)))
                                    .getMethod("write", Object[].class).invoke(null, firstArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        collected.add(first);
                        Object second;
                        try {
                            Object[] secondArgs = {results};
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            second = ((Class) ClassResolver.resolveClass((currentThreadTimeMillis
                                    < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 32,
                                    TextUtils.indexOf("", '0', 0) + 1693,
                                    (char) ((ViewConfiguration.getTouchSlop() >> 8) + 10652)))
                                    .getMethod("IconCompatParcelizer", Object[].class).invoke(null, secondArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        collected.add(second);
                        int[] trap = new int[actual];
                        int lastIndex = actual - 1;
                        trap[lastIndex] = 1;
                        Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
                    }
                }
                // Re-subscribes to the source until cancelled, handing over the produced count each round.
                if (getAndIncrement() == 0) {
                    do {
                        // Once the downstream cancels, no further pass is started.
                        if (this.arbiter.isCancelled()) {
                            return;
                        }
                        long produced = this.emitted;
                        // The delivered count is reported before subscribing, so the arbiter
                        // lowers its outstanding request first. The new upstream is then asked
                        // only for what the downstream still wants.
                        if (produced != 0L) {
                            this.emitted = 0L;
                            this.arbiter.produced(produced);
                        }
                        this.source.subscribe(this);
                        // Subtracts the work already handled. For example, if a synchronous
                        // completion raised the counter to 2 during subscribe, missed becomes 1
                        // and the loop runs again; it stops when the counter returns to zero.
                        missed = addAndGet(-missed);
                    } while (missed != 0);
                }
            } catch (Throwable t) {
                // Passes any Throwable through unchanged, including checked ones, without
                // wrapping.
                throw rethrow(t);
            }
        }

        // Deciphers pairs of chars in 16 rounds and keeps the first tmpInt chars.
        private static void decodeCharStringA(int tmpInt, char[] tmpChars, Object[] tmpObjects) {
            // Works on tmpChars two chars at a time, so its length must be even. The result keeps
            // only the first tmpInt chars, so tmpInt must not exceed that length.
            IndexHolder tmpDecoder = new IndexHolder();
            char[] tmpChars2 = new char[tmpChars.length];
            tmpDecoder.index = 0;
            char[] tmpEntry = new char[2];
            while (tmpDecoder.index < tmpChars.length) {
                tmpEntry[0] = tmpChars[tmpDecoder.index];
                tmpEntry[1] = tmpChars[tmpDecoder.index + 1];
                int tmpKey = 58224;
                for (int tmpInt2 = 0; tmpInt2 < 16; tmpInt2++) {
                    // Each key char is XORed with a long constant, and the char cast keeps only
                    // its low 16 bits. The round key drops by 40503 on each of the 16 rounds.
                    tmpEntry[1] -= (((tmpEntry[0] << 4) + ((char) ((int) (keyCharD ^ 0xaf6394dcb48d6460L))) ^ (tmpEntry[0] + tmpKey)) ^ ((tmpEntry[0] >>> 5) + ((char) ((int) (keyCharB ^ 0xaf6394dcb48d6460L)))));
                    tmpEntry[0] -= (((tmpEntry[1] << 4) + ((char) ((int) (keyCharC ^ 0xaf6394dcb48d6460L))) ^ (tmpEntry[1] + tmpKey)) ^ ((tmpEntry[1] >>> 5) + ((char) ((int) (keyCharA ^ 0xaf6394dcb48d6460L)))));
                    tmpKey -= 40503;
                }
                tmpChars2[tmpDecoder.index] = tmpEntry[0];
                tmpChars2[tmpDecoder.index + 1] = tmpEntry[1];
                tmpDecoder.index += 2;
            }
            tmpObjects[0] = new String(tmpChars2, 0, tmpInt);
        }

        /**
         * Builds a string of 31 - lengthSeed * 27 bytes. The first byte is the starting value, and
         * each later byte adds data[index] + 2 to the previous one, starting at index 7 - tmpInt *
         * 3. For example, tmpInt 0 and lengthSeed 1 read four bytes' worth from index 7.
         */
        private static String decodeStringA(int tmpInt, byte valueSeed, short lengthSeed) {
            byte[] data = stringDataA;
            int index = 7 - tmpInt * 3;
            int value = 114 - valueSeed * 49;
            int length = 31 - lengthSeed * 27;
            byte[] bArr = new byte[length];
            int position;
            if (data == null) {
                value = value + length + 2;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                bArr[position] = (byte) value;
                if (++position == length) {
                    // The hibyte constructor with 0 maps each byte to a char in 0 to 255, so
                    // negative bytes become chars above 127.
                    return new String(bArr, 0);
                }
                value = value + data[index] + 2;
                index++;
            }
        }

        /**
         * Produces 63 - lengthSeed * 58 bytes, starting from valueSeed * 20 + 99. Each later byte
         * subtracts bArr[index] + 6, and the index is advanced before each read, so the first read
         * is at offsetSeed + 5. For example, lengthSeed 1 yields 5 bytes.
         */
        private static String decodeStringB(int valueSeed, short offsetSeed, int lengthSeed) {
            byte[] bArr = stringDataD;
            int value = valueSeed * 20 + 99;
            int index = offsetSeed + 4;
            int length = 63 - lengthSeed * 58;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;
            if (bArr == null) {
                value = last + -value - 6;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                result[position] = (byte) value;
                if (position == last) {
                    return new String(result, 0);
                }
                position++;
                index++;
                value = value + -bArr[index] - 6;
            }
        }

        /**
         * Produces lengthSeed * 7 + 16 bytes, starting from 106 - valueSeed, and returns the
         * string through objArr[0]. Each later byte subtracts data[index] + 4, and the first read
         * is at offsetSeed + 5.
         */
        private static void decodeStringC(int offsetSeed, byte lengthSeed, int valueSeed, Object[] objArr) {
            int value = 106 - valueSeed;
            byte[] data = stringDataC;
            int length = lengthSeed * 7 + 16;
            int index = offsetSeed + 4;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                position = 0;
                value = index - value - 4;
            } else {
                position = 0;
            }
            while (true) {
                result[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    objArr[0] = new String(result, 0);
                    return;
                }
                index++;
                byte current = data[index];
                position = next;
                value = value - current - 4;
            }
        }

        /**
         * The unchecked cast to the type parameter is erased, so a checked Throwable is thrown
         * without being declared. The RuntimeException return type only lets callers write throw
         * rethrow(t).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            throw (T) th;
        }
    }
}
