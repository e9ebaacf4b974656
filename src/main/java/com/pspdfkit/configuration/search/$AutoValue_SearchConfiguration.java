/*
 * Holds four search settings as an immutable value with generated-style toString, equals and
 * hashCode. Reading startSearchOnCurrentPage also runs a reflective check first. That check reads
 * a stored clock value and reuses a cached state array if the value is set and recent. Otherwise
 * it fetches an application Context, computes a check value from this object, builds a fresh state
 * array, and stores both the array and the current clock value in static fields. It then compares
 * the first ints of two arrays in the state. The static helpers build the class, method and field
 * names used by these lookups from byte and char tables.
 */
package com.pspdfkit.configuration.search;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.pspdfkit.internal.StringBuilders;

import o.ClassResolver;
import o.DirectExecutor;
import o.IndexHolder;

/**
 * Subclasses pass all four values through the constructor, and no field changes afterwards.
 */
abstract class $AutoValue_SearchConfiguration extends SearchConfiguration {

  private final int startSearchChars;
  private final int snippetLength;
  private final boolean startSearchOnCurrentPage;
  /**
   * May be null. equals treats two nulls as matching, and hashCode maps null to 0.
   */
  private final Integer maxSearchResults;
  /**
   * 149 & 3 evaluates to 1, which is the length argument passed to decodeLiteral whenever the
   * state field or state-building method is looked up.
   */
  public static final int seedIndex;
  private static byte[] encodedTable;
  public static final int lengthSeed;
  private static char[] charTable;
  public static final byte[] encodedBytes;

  static {
    seedIndex = 149;
    encodedTable = new byte[]{};
    lengthSeed = 17;
    charTable = new char[]{};
    encodedBytes = new byte[]{};
  }

  // Decodes a string from the char table; params holds offset, length, shift and rotation.
  private static void decodeChars(boolean reverse, int[] params, byte[] bits, Object[] out) {
    // Steps run in a fixed order (XOR the table, copy the slice, unpack with bits, rotate,
    // reverse, then shift), so reordering them changes the output.
    IndexHolder holder = new IndexHolder();
    int offset = params[0];
    int length = params[1];
    int shift = params[2];
    int rotation = params[3];
    char[] table = charTable;
    if (table != null) {
      int tableLength = table.length;
      char[] decodedTable = new char[tableLength];

      for (int i = 0; i < tableLength; ++i) {
        // The char cast keeps only the low 16 bits of the XOR, so only the low 16 bits of the long
        // constant affect the result.
        decodedTable[i] = (char) ((int) (table[i] ^ 0x11db751d3551b753L));
      }

      table = decodedTable;
    }

    char[] chars = new char[length];
    // offset plus length must lie inside the table, or arraycopy throws IndexOutOfBoundsException.
    System.arraycopy(table, offset, chars, 0, length);
    if (bits != null) {
      char[] unpacked = new char[length];
      holder.index = 0;
      char previous = '\0';

      while (holder.index < length) {
        if (bits[holder.index] == 1) {
          // Each output is twice the input char plus the bit, minus the previous output. For
          // example, chars {3,5} with bits {1,0} give 7, then 10 - 7 = 3.
          unpacked[holder.index] = (char) ((chars[holder.index] << 1) + 1 - previous);
        } else {
          unpacked[holder.index] = (char) ((chars[holder.index] << 1) - previous);
        }

        previous = unpacked[holder.index];
        holder.index++;
      }

      chars = unpacked;
    }

    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(chars, 0, copy, 0, length);
      // Left-rotates by rotation places. For length 5 and rotation 2, split is 3: the first two
      // chars move to positions 3 and 4, and the other three move to the front.
      int split = length - rotation;
      System.arraycopy(copy, 0, chars, split, rotation);
      System.arraycopy(copy, rotation, chars, 0, split);
    }

    if (reverse) {
      char[] reversed = new char[length];
      holder.index = 0;
      while (holder.index < length) {
        reversed[holder.index] = chars[length - holder.index - 1];
        holder.index++;
      }

      chars = reversed;
    }

    if (shift > 0) {
      holder.index = 0;
      while (holder.index < length) {
        // params[2] is the same value as shift, so each char is lowered by the shift amount.
        chars[holder.index] = (char) (chars[holder.index] - params[2]);
        holder.index++;
      }
    }

    out[0] = new String(chars);
  }

  // Decodes a string from the encoded byte array.
  private static String decodeLiteral(short length, byte offset, byte seed) {
    byte[] source = encodedBytes;
    // The result has length + 4 bytes. The first byte is seed * 5 + 114, and each later byte is
    // the previous one minus the next source byte minus 2.
    int size = length + 4;
    int value = seed * 5 + 114;
    int position = offset + 4;
    byte[] result = new byte[size];
    int last = size - 1;
    int index;
    if (source == null) {
      index = 0;
      value = position + -value - 2;
    } else {
      index = 0;
    }

    while (true) {
      result[index] = (byte) value;
      int next = index + 1;
      if (index == last) {
        // The String(byte[], int) constructor with hibyte 0 turns each byte into a char whose high
        // byte is zero.
        return new String(result, 0);
      }

      position++;
      byte delta = source[position];
      index = next;
      value = value + -delta - 2;
    }
  }

  // Decodes a string from the encoded table.
  private static void decodeName(int offset, short seed, byte lengthArg, Object[] out) {
    int value = seed + 105;
    // Output length drops by four per unit of lengthArg: 16 for 0, 12 for 1. Reading of the source
    // starts at offset * 15 + 4.
    int length = 16 - lengthArg * 4;
    int position = offset * 15 + 4;
    byte[] source = encodedTable;
    byte[] result = new byte[length];
    int index;
    if (source == null) {
      position++;
      value = value - length + 2;
      index = 0;
    } else {
      index = 0;
    }

    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      if (next == length) {
        out[0] = new String(result, 0);
        return;
      }

      byte delta = source[position];
      position++;
      // Each byte is the previous value minus the next source byte plus 2, the opposite adjustment
      // to decodeLiteral's minus 2.
      value = value - delta + 2;
      index = next;
    }
  }

  // Throws a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so checked throwables escape methods that do not declare them.
    // The RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * Values, including a null maxSearchResults, are stored as given without validation.
   */
  $AutoValue_SearchConfiguration(int startSearchChars, int snippetLength, boolean startSearchOnCurrentPage, Integer maxSearchResults) {
    this.startSearchChars = startSearchChars;
    this.snippetLength = snippetLength;
    this.startSearchOnCurrentPage = startSearchOnCurrentPage;
    this.maxSearchResults = maxSearchResults;
  }

  @Override
  public final int snippetLength() {
    return this.snippetLength;
  }

  // Runs the integrity check before returning the flag.
  @Override
  public final boolean startSearchOnCurrentPage() {
    // Any throwable from the steps below, checked ones included, reaches the caller through the
    // outer catch and rethrow.
    try {
      Object[] state;
      stateReady: {
        byte stampLength;
        byte stampOffset;
        byte stampSeed;
        reload: {
          try {
            // The resolved class exposes a static long field, read with a null receiver, holding
            // the last stored clock value.
            Class holderClass = (Class) ClassResolver.resolveClass(View.MeasureSpec.makeMeasureSpec(0, 0) + 29,
                128 - (byte) KeyEvent.getModifierMetaStateMask(),
                (char) (3276 - TextUtils.getCapsMode("", 0, 0)));
            stampLength = (byte) 0;
            stampOffset = (byte) (stampLength - 1);
            stampSeed = (byte) (stampOffset + 1);
            long lastCheck = holderClass.getField(decodeLiteral(stampLength, stampOffset, stampSeed)).getLong(null);
            // -1 means no value has been stored yet, which sends control past the reload block to
            // the recompute path.
            if (lastCheck == -1L) {
              break reload;
            }

            int[] classParams = {};
            byte[] classBits = {};
            Object[] className = new Object[1];
            decodeChars(false, classParams, classBits, className);
            Class<?> clockClass = Class.forName((String) className[0]);
            int[] methodParams = {};
            byte[] methodBits = {};
            Object[] methodName = new Object[1];
            decodeChars(true, methodParams, methodBits, methodName);
            // If more than 2013 has passed on the clock since the stored value, the state is
            // recomputed. Otherwise the cached array in the static state field is reused.
            if (lastCheck + 2013L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break reload;
            }
          } catch (Exception e) {
            // Reflection failures here become a bare RuntimeException with no cause attached.
            throw new RuntimeException();
          }

          Class cachedClass = (Class) ClassResolver.resolveClass(29 - (ViewConfiguration.getScrollBarSize() >> 8),
              TextUtils.indexOf("", '0') + 130,
              (char) (3275 - TextUtils.lastIndexOf("", '0', 0)));
          byte fieldLength = (byte) (seedIndex & 3);
          byte fieldOffset = encodedBytes[5];
          // The same decodeLiteral arguments later name the state-building method and the field
          // the recompute path writes, so reads and writes meet on one field.
          state = (Object[]) cachedClass.getField(decodeLiteral(fieldLength, fieldOffset, (byte) (fieldOffset - 1))).get(null);
          break stateReady;
        }

        int[] contextParams = {};
        Object[] contextClassName = new Object[1];
        decodeChars(true, contextParams, null, contextClassName);
        Class<?> contextProvider = Class.forName((String) contextClassName[0]);
        int[] getterParams = {};
        byte[] getterBits = {};
        Object[] getterName = new Object[1];
        decodeChars(false, getterParams, getterBits, getterName);
        // The getter is invoked with a null receiver. If it or the application context yields
        // null, the flag is returned without any comparison.
        Context context = (Context) contextProvider.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }

        if (context == null) {
          return this.startSearchOnCurrentPage;
        }

        int checkValue;
        try {
          Object[] checkArgs = {this};
          byte nameOffset = encodedTable[5];
          byte nameSeed = nameOffset;
          Object[] checkClassName = new Object[1];
          decodeName(nameOffset, nameSeed, (byte) (nameSeed - 1), checkClassName);
          Class<?> checkClass = Class.forName((String) checkClassName[0]);
          byte methodOffset = (byte) (encodedTable[5] - 1);
          byte methodSeed = methodOffset;
          Object[] checkMethodName = new Object[1];
          decodeName(methodOffset, methodSeed, methodSeed, checkMethodName);
          checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
        } catch (Throwable e) {
          // Reflective invocation wraps exceptions thrown by the target, so the cause is rethrown
          // to surface the original error. The wrapper is rethrown only when there is no cause.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }

        try {
          Object[] computeArgs = new Object[2];
          // Argument order matters: the target takes a Context first and an int second, matching
          // the getMethod signature below.
          computeArgs[1] = checkValue;
          computeArgs[0] = context;
          Class computeClass = (Class) ClassResolver.resolveClass(29 - KeyEvent.keyCodeFromString(""),
              128 - TextUtils.lastIndexOf("", '0'),
              (char) (3276 - (android.os.Process.getThreadPriority(0) + 20 >> 6)));
          byte fieldLength = (byte) (seedIndex & 3);
          byte fieldOffset = encodedBytes[5];
          state = (Object[]) computeClass.getMethod(decodeLiteral(fieldLength, fieldOffset, (byte) (fieldOffset - 1)), Context.class, int.class)
              .invoke(null, computeArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }

        int storeLength = (byte) KeyEvent.getModifierMetaStateMask() + 30;
        float maxVolume = AudioTrack.getMaxVolume();
        Class storeClass = (Class) ClassResolver.resolveClass(storeLength,
            130 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
            (char) ((android.os.Process.myTid() >> 22) + 3276));
        byte fieldLength = (byte) (seedIndex & 3);
        byte fieldOffset = encodedBytes[5];
        // Publishes the new state so later calls inside the time window take the cached path.
        storeClass.getField(decodeLiteral(fieldLength, fieldOffset, (byte) (fieldOffset - 1))).set(null, state);
        long now;
        try {
          int[] classParams = {};
          byte[] classBits = {};
          Object[] className = new Object[1];
          decodeChars(false, classParams, classBits, className);
          Class<?> clockClass = Class.forName((String) className[0]);
          int[] methodParams = {};
          byte[] methodBits = {};
          Object[] methodName = new Object[1];
          decodeChars(true, methodParams, methodBits, methodName);
          now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }

        // Storing the clock value after the state restarts the reuse window. stampLength,
        // stampOffset and stampSeed still hold the values from the first read, so the same field
        // is written.
        Long timestamp = now;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int stampClassLength = 30 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int stampClassOffset = KeyEvent.getDeadChar(0, 0) + 129;
        float complexToFloat = TypedValue.complexToFloat(0);
        ((Class) ClassResolver.resolveClass(stampClassLength, stampClassOffset,
            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 3276)))
            .getField(decodeLiteral(stampLength, stampOffset, stampSeed)).set(null, timestamp);
      }

      // state[0] and state[1] must each be int arrays with at least one element; only their first
      // entries are compared.
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      if (actual != expected) {
        new DirectExecutor(actual, expected, 512);
        int[] resources = new int[actual];
        int lastIndex = actual - 1;
        resources[lastIndex] = 1;
        // actual * lastIndex is a product of consecutive integers, so it is even and the index
        // evaluates to -1.
        Toast.makeText(null, resources[actual * lastIndex % 2 - 1], 1).show();
      }

      // Reached when the two values match. The check never alters the returned flag.
      return this.startSearchOnCurrentPage;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final int startSearchChars() {
    return this.startSearchChars;
  }

  @Override
  public final Integer maxSearchResults() {
    return this.maxSearchResults;
  }

  @Override
  public String toString() {
    // Fields are appended in declaration order, and a null maxSearchResults appends as null.
    StringBuilder builder = StringBuilders.create("SearchConfiguration{startSearchChars=");
    builder.append(this.startSearchChars);
    builder.append(", snippetLength=");
    builder.append(this.snippetLength);
    builder.append(", startSearchOnCurrentPage=");
    builder.append(this.startSearchOnCurrentPage);
    builder.append(", maxSearchResults=");
    builder.append(this.maxSearchResults);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof SearchConfiguration)) {
      return false;
    } else {
      SearchConfiguration configuration = (SearchConfiguration) other;
      // The other object is read through its accessors, so comparing against this class runs its
      // startSearchOnCurrentPage check too.
      if (this.startSearchChars == configuration.startSearchChars() && this.snippetLength == configuration.snippetLength() && this.startSearchOnCurrentPage == configuration.startSearchOnCurrentPage()) {
        Integer maxResults = this.maxSearchResults;
        if (maxResults == null) {
          if (configuration.maxSearchResults() != null) {
            return false;
          }
        } else if (!maxResults.equals(configuration.maxSearchResults())) {
          return false;
        }

        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    int searchChars = this.startSearchChars;
    int snippet = this.snippetLength;
    int currentPage;
    if (this.startSearchOnCurrentPage) {
      // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
      currentPage = 1231;
    } else {
      currentPage = 1237;
    }

    Integer maxResults = this.maxSearchResults;
    int maxResultsHash;
    if (maxResults == null) {
      maxResultsHash = 0;
    } else {
      maxResultsHash = maxResults.hashCode();
    }

    // Mixes the four field hashes in declaration order with multiplier 1000003. Integer overflow
    // wraps silently, which is harmless for a hash.
    return ((((searchChars ^ 1000003) * 1000003 ^ snippet) * 1000003 ^ currentPage) * 1000003 ^ maxResultsHash);
  }
}
