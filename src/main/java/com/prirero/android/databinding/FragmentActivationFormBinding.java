/*
 * Binds the activation form layout, a ScrollView root holding two LinearLayouts and a title
 * TextView, and creates the binding through inflate or bind. Before handing out the root,
 * getTypedRoot reads a cached array of check values and a cached long from static fields on
 * classes returned by ClassResolver. When the long is -1, or the current value from a reflected
 * method exceeds it by more than 1994, the array is reloaded through a reflected call that takes
 * the application context and a token, and both values are stored back. The first ints of the
 * array's two elements are then compared. Every reflected name is rebuilt from the static tables
 * by decodeName, decodeChars or decodeString.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vattenfall.prirero.R;

import o.ClassResolver;
import o.IndexHolder;
import support.MismatchHandler;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationFormBinding {
  /**
   * Byte table walked by decodeName; entries 6 and 18 also supply the offsets, lengths and seeds
   * that getTypedRoot passes to it.
   */
  public static final byte[] NAME_DATA = {};

  public static final int NAME_DATA_TAG;

  /**
   * Source bytes for decodeString; entry 5 supplies both the length and the seed used by
   * getTypedRoot.
   */
  private static byte[] stringData;

  public static final int STRING_DATA_TAG;

  /**
   * Source table for decodeChars; each char is unmasked before use, so the raw values are not the
   * decoded text.
   */
  private static char[] encodedChars;

  /**
   * Returned by getTypedRoot, on every path that completes without throwing.
   */
  private final ScrollView rootView;

  public final LinearLayout formLayout;

  public final LinearLayout mainContainer;

  public final TextView title;

  static {
    NAME_DATA_TAG = 243;
    stringData = new byte[]{};
    STRING_DATA_TAG = 243;
    encodedChars = new char[]{};
  }

  /**
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null.
   */
  private FragmentActivationFormBinding(ScrollView rootView, LinearLayout formLayout,
      LinearLayout mainContainer, TextView title) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  /**
   * Delegates to getTypedRoot, so callers that ask for a plain View also pass through its check.
   */
  public final View getRoot() {
    return getTypedRoot();
  }

  // Reads the cached check values (reloading them when missing or stale) and compares them
  // before returning the root view.
  public final ScrollView getTypedRoot() {
    // The outer try lets checked throwables rethrown from the reflective calls leave through
    // sneakyThrow, with no throws clause on the method.
    try {
      Object[] checkValues;
      resolved: {
        byte nameOffset;
        refresh: {
          try {
            // The >> 16 shifts and sign tests move each argument by at most one. With a timeout
            // below 65536 ms, a positive CPU time and a maximum volume of 1.0, the call becomes
            // resolve(29, 129, 3276), the same triple used by the later lookups.
            int classIndex = 29 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float maxVolume = AudioTrack.getMaxVolume();
            Class holderClass = (Class) ClassResolver.resolve(classIndex,
                130 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (char) (3277 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
            // Kept in nameOffset so the write near the end rebuilds the same field name with the
            // same offset and length.
            nameOffset = (byte) 26;
            byte nameLength = (byte) -NAME_DATA[18];
            long cachedValue = holderClass.getField(decodeName(nameOffset, nameLength, (byte) nameLength))
                .getLong(null);
            // -1 means no value has been cached yet, so control jumps to the reload path.
            if (cachedValue == -1L) {
              break refresh;
            }
            int[] sourceParams = {};
            byte[] sourceFlags = {};
            Object[] sourceClassName = new Object[1];
            decodeChars(true, sourceParams, sourceFlags, sourceClassName);
            Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
            int[] currentParams = {};
            byte[] currentFlags = {};
            Object[] currentMethodName = new Object[1];
            decodeChars(false, currentParams, currentFlags, currentMethodName);
            // Reloads when the current value is more than 1994 past the cached one. For example,
            // cached 10000 and current 12000 gives 11994 < 12000, so it reloads; with current
            // 11994 the cache is kept.
            if (cachedValue + 1994L < ((Long) sourceClass.getDeclaredMethod((String) currentMethodName[0])
                .invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any reflection failure here is replaced by a bare RuntimeException with no cause
            // attached.
            throw new RuntimeException();
          }
          // myPid() >> 22 is 0 for any pid below 4194304, which gives index 29; with a minimum
          // volume of 0.0, the call again becomes resolve(29, 129, 3276).
          int cacheIndex = (android.os.Process.myPid() >> 22) + 29;
          float minVolume = AudioTrack.getMinVolume();
          Class cacheClass = (Class) ClassResolver.resolve(cacheIndex,
              (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 129,
              (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 3276));
          byte[] nameData = NAME_DATA;
          byte fieldOffset = (byte) nameData[18];
          byte fieldLength = (byte) nameData[6];
          // The cached array sits in a static field whose name uses NAME_DATA[18] as the offset
          // and NAME_DATA[6] as both length and seed.
          checkValues = (Object[]) cacheClass.getField(decodeName(fieldOffset, fieldLength, (byte) fieldLength))
              .get(null);
          break resolved;
        }
        // Reload path: finds a static method that returns a Context and switches to the
        // application context before using it.
        int[] contextParams = {};
        byte[] contextFlags = {};
        Object[] contextClassName = new Object[1];
        decodeChars(true, contextParams, contextFlags, contextClassName);
        Class<?> contextClass = Class.forName((String) contextClassName[0]);
        int[] getterParams = {};
        byte[] getterFlags = {};
        Object[] getterName = new Object[1];
        decodeChars(true, getterParams, getterFlags, getterName);
        Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // With no context, the root is returned without comparing or caching anything.
        if (context == null) {
          return rootView;
        }
        int token;
        try {
          // The token comes from a reflected static method that takes this binding as its single
          // Object argument.
          Object[] tokenArgs = {this};
          byte classLength = (byte) (stringData[5] - 1);
          byte classSeed = (byte) classLength;
          Object[] tokenClassName = new Object[1];
          decodeString(classLength, classSeed, (byte) classSeed, tokenClassName);
          Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
          byte methodLength = (byte) (stringData[5] - 1);
          byte methodSeed = (byte) stringData[5];
          Object[] tokenMethodName = new Object[1];
          decodeString(methodLength, methodSeed, (byte) methodSeed, tokenMethodName);
          token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class)
              .invoke(null, tokenArgs);
        } catch (Throwable e) {
          // Reflective invocation wraps what the target throws, so the cause is rethrown when
          // present and callers see the underlying exception.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          // The argument order matches the (Context, int) parameter list of the method looked up
          // below.
          Object[] loadArgs = new Object[2];
          loadArgs[1] = token;
          loadArgs[0] = context;
          int loaderIndex = 29 - TextUtils.indexOf("", "", 0);
          int loaderOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 129;
          float minVolume = AudioTrack.getMinVolume();
          Class loaderClass = (Class) ClassResolver.resolve(loaderIndex, loaderOffset,
              (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3276));
          byte methodOffset = (byte) NAME_DATA[18];
          byte methodLength = (byte) NAME_DATA[6];
          checkValues = (Object[]) loaderClass.getMethod(decodeName(methodOffset, methodLength,
              (byte) methodLength), Context.class, int.class).invoke(null, loadArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // Stores the reloaded array under the same field name it is read from on the cached path,
        // so calls inside the 1994 window skip the reload. Color.alpha(0) is 0, which keeps the
        // index at 29.
        Class storeClass = (Class) ClassResolver.resolve(29 - Color.alpha(0),
            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 129,
            (char) (3276 - (ViewConfiguration.getFadingEdgeLength() >> 16)));
        byte[] nameData = NAME_DATA;
        byte fieldOffset = (byte) nameData[18];
        byte fieldLength = (byte) nameData[6];
        storeClass.getField(decodeName(fieldOffset, fieldLength, (byte) fieldLength)).set(null, checkValues);
        // The current value is read again here because the reload path can be entered at -1,
        // before the first read took place.
        long currentValue;
        try {
          int[] sourceParams = {};
          byte[] sourceFlags = {};
          Object[] sourceClassName = new Object[1];
          decodeChars(true, sourceParams, sourceFlags, sourceClassName);
          Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
          int[] currentParams = {};
          byte[] currentFlags = {};
          Object[] currentMethodName = new Object[1];
          decodeChars(false, currentParams, currentFlags, currentMethodName);
          currentValue = ((Long) sourceClass.getDeclaredMethod((String) currentMethodName[0]).invoke(null))
              .longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        // Boxed because Field.set takes an Object. The target name uses nameOffset and
        // -NAME_DATA[18], the same pair as the read at the top, so the next call sees this value.
        Long storedValue = currentValue;
        Class stampClass = (Class) ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 29,
            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 129,
            (char) (3276 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)));
        byte stampLength = (byte) -NAME_DATA[18];
        stampClass.getField(decodeName(nameOffset, stampLength, (byte) stampLength)).set(null, storedValue);
      }
      // Each of the first two elements holds an int[], and only index 0 of each is compared.
      int expected = ((int[]) checkValues[1])[0];
      int actual = ((int[]) checkValues[0])[0];
      // On a mismatch, a MismatchHandler is built from the actual value, the expected value and 4.
      if (actual != expected) {
        new MismatchHandler(actual, expected, 4);
        int[] values = new int[actual];
        int last = actual - 1;
        values[last] = 1;
        Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
      }
      return rootView;
    } catch (Throwable undeclared) {
      // Passes on anything thrown above unchanged, including checked exceptions.
      throw sneakyThrow(undeclared);
    }
  }

  /**
   * Inflates without a parent and without attaching.
   */
  public static FragmentActivationFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentActivationFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(2131624077, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in turn. The first missing id leaves the block with that id still in the
   * variable, and its resource name goes into the NullPointerException. The root must be a
   * ScrollView.
   */
  public static FragmentActivationFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = com.pspdfkit.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentActivationFormBinding((ScrollView) rootView, formLayout, mainContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Decodes a string from the encoded character table.
  private static void decodeChars(boolean reverse, int[] params, byte[] flags, Object[] out) {
    // params must hold at least four ints: start, length, shift and rotation. The result is
    // written to out[0].
    IndexHolder holder = new IndexHolder();
    int start = params[0];
    int length = params[1];
    int shift = params[2];
    int rotation = params[3];
    char[] source = encodedChars;
    if (source != null) {
      int sourceLength = source.length;
      char[] unmasked = new char[sourceLength];
      for (int i = 0; i < sourceLength; i++) {
        // Casting to char keeps only the low 16 bits of the XOR with the long mask.
        unmasked[i] = (char) (int) (source[i] ^ 0x11db751d3551b753L);
      }
      source = unmasked;
    }
    char[] chars = new char[length];
    // Copies length chars from position start of the unmasked table.
    System.arraycopy(source, start, chars, 0, length);
    // Each output char is twice its input char, plus the flag bit, minus the previous output char.
    // For example, chars {5, 6} with flags {1, 0} give 10 + 1 - 0 = 11, then 12 - 11 = 1.
    if (flags != null) {
      char[] expanded = new char[length];
      holder.index = 0;
      char previous = '\0';
      while (holder.index < length) {
        if (flags[holder.index] == 1) {
          expanded[holder.index] = (char) ((chars[holder.index] << 1) + 1 - previous);
        } else {
          expanded[holder.index] = (char) ((chars[holder.index] << 1) - previous);
        }
        previous = expanded[holder.index];
        holder.index++;
      }
      chars = expanded;
    }
    // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab", because the first
    // two chars go to the tail and the rest move to the front.
    if (rotation > 0) {
      char[] copy = new char[length];
      System.arraycopy(chars, 0, copy, 0, length);
      int tail = length - rotation;
      System.arraycopy(copy, 0, chars, tail, rotation);
      System.arraycopy(copy, rotation, chars, 0, tail);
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
    // Subtracts the shift from every char; params[2] is the same value as shift.
    if (shift > 0) {
      holder.index = 0;
      while (holder.index < length) {
        chars[holder.index] = (char) (chars[holder.index] - params[2]);
        holder.index++;
      }
    }
    out[0] = new String(chars);
  }

  // Decodes a name from NAME_DATA.
  private static String decodeName(short offset, byte length, short seed) {
    // The output has length * 3 + 28 bytes. The first byte is 82 - 17 * seed, and each following
    // byte is the previous one minus the next table byte plus 2, reading from offset + 5. For
    // example, with seed 0 and a table byte of 10, the bytes start 82, 74.
    int value = 82 - seed * 17;
    int size = length * 3 + 28;
    int position = offset + 4;
    byte[] data = NAME_DATA;
    byte[] result = new byte[size];
    int index;
    if (data == null) {
      index = 0;
      value = size + -value + 2;
    } else {
      index = 0;
    }
    while (true) {
      position++;
      result[index] = (byte) value;
      if (++index == size) {
        // The hibyte constructor with 0 maps each byte to the char with the same low 8 bits.
        return new String(result, 0);
      }
      value = value + -data[position] + 2;
    }
  }

  // Decodes a string from stringData.
  private static void decodeString(byte length, int seed, short offset, Object[] out) {
    byte[] data = FragmentActivationFormBinding.stringData;
    // The output has length * 4 + 16 bytes, starting at 106 - seed. Each next byte subtracts
    // stringData at the next position and adds 2, with reading starting just past 18 - 15 *
    // offset.
    int position = 18 - offset * 15;
    int size = length * 4 + 16;
    int value = 106 - seed;
    byte[] result = new byte[size];
    int index;
    if (data == null) {
      value = position - value + 2;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      if (next == size) {
        out[0] = new String(result, 0);
        return;
      }
      position++;
      value = value - data[position] + 2;
      index = next;
    }
  }

  /**
   * The unchecked cast is erased, so any throwable leaves without being declared. The
   * RuntimeException return type lets callers write throw sneakyThrow(t).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
