/*
 * Groups the rows of a nav document into keyed sections for a RecyclerView and supplies sticky
 * headers and section titles for them. addAll and refreshList clear groups and pass the rows to
 * buildGroupHeaders. For decorated documents it buckets the rows by group key, records where each
 * group starts in sections, and returns the rows regrouped in first-seen key order as
 * filteredList. getHeaderId, getHeaderString and getSectionTitle then map a position to the
 * nearest section start at or below it. filterByHeader narrows the list to one group and turns
 * header ids off until resetFilterByHeader restores every group from groups. Binding a header runs
 * a reflective check before the header view is themed.
 */
package com.prirero.android.adapters.recyclerviews;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.R;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.DecoratedNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import o.ClassResolver;
import o.IndexHolder;
import shared.IndexKeys;
import shared.SectionTitleProvider;
import shared.StickyHeaderAdapter;

public class GroupedListRecyclerAdapter extends FilterableListRecyclerAdapter<DecoratedNavDoc> implements StickyHeaderAdapter<GroupedListRecyclerAdapter.HeaderHolder>, SectionTitleProvider {
    /**
     * decodeName reads this as its table of deltas, and entries taken from it also become decoder
     * arguments in themeHeaderView.
     */
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_SEED;
    /**
     * decodeBytes reads this as its table of deltas, and its entry at index 5 feeds the
     * decodeBytes arguments in themeHeaderView.
     */
    private static byte[] byteTable;
    public static final int BYTE_MASK;
    /**
     * Source characters for decodeChars; each entry is XOR-unmasked before a slice is taken.
     */
    private static char[] charTable;
    /**
     * Maps the adapter position where each group starts to that group's key, so floorKey on a
     * position finds the group that holds it. Only decorated documents rebuild it.
     */
    private TreeMap<Integer, String> sections = new TreeMap<>();
    /**
     * Rows per group key, kept in first-seen order. buildGroupHeaders appends to the lists already
     * here, so callers clear it first.
     */
    private LinkedHashMap<String, ArrayList<BaseRowInfo>> groups = new LinkedHashMap<>();

    /**
     * When true, getHeaderId returns -1 for every position; filterByHeader sets it while a single
     * group is shown.
     */
    private boolean disableHeaderSections = false;

    static {
        NAME_SEED = 90;
        byteTable = new byte[]{};
        BYTE_MASK = 255;
        charTable = new char[]{};
    }

    public GroupedListRecyclerAdapter(DecoratedNavDoc decoratedNavDoc) {
        super(decoratedNavDoc);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows in one group share the group's start position as their id. With sections {0:A,
        // 3:B}, positions 3 to 5 all give 3, so the sticky header changes only at a group
        // boundary.
        if (disableHeaderSections) {
            return -1;
        } else {
            return sections.floorKey(position);
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.header.setText(getHeaderString(position));
        themeHeaderView(viewholder);
    }

    /**
     * Returns the key of the group that holds pos, or an empty string when no section starts at or
     * before pos, for example while sections is empty.
     */
    private String getHeaderString(int pos) {
        String header = "";
        Integer floorkey = sections.floorKey(pos);

        if(floorkey != null && sections.get(floorkey) != null) {
            header = sections.get(floorkey);
        }

        return header;
    }

    /**
     * Runs a reflective check whose resulting state is kept in a static field, then styles the
     * header from the nav theme. Any throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    private void themeHeaderView(HeaderHolder viewholder) {
        try {
            Object[] checkState;
            // The reflective check state is reused until its stored timestamp is missing or stale
            cachedState: {
                refreshState: {
                    try {
                        int lookupKey = 29 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class stateClass = (Class) ClassResolver.resolve(lookupKey,
                                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 129, (char) (3276 - Color.green(0)));
                        byte nameStart = (byte) (NAME_TABLE[26] - 1);
                        byte nameLength = NAME_TABLE[19];
                        // Reads a static long field from the resolved class. A value of -1 means
                        // nothing has been stored yet, so the refresh path runs.
                        long timestamp = stateClass.getField(decodeName(nameStart, nameLength, (byte) nameLength)).getLong(null);
                        if (timestamp == -1L) {
                            break refreshState;
                        }
                        int[] clockLayout = {};
                        byte[] clockFlags = {};
                        Object[] clockClassName = new Object[1];
                        decodeChars(false, clockLayout, clockFlags, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int[] methodLayout = {};
                        byte[] methodFlags = {};
                        Object[] clockMethodName = new Object[1];
                        decodeChars(true, methodLayout, methodFlags, clockMethodName);
                        // The refresh path also runs when the stored long plus 1972 is below the
                        // value the reflectively found no-arg method returns now. Otherwise
                        // control falls through and the stored state is reused.
                        if (timestamp + 1972L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in this block becomes a RuntimeException with no
                        // cause.
                        throw new RuntimeException();
                    }
                    // Reached only when neither refresh condition holds. It loads the stored
                    // Object[] state from a static field and skips the refresh path.
                    checkState = (Object[]) ((Class) ClassResolver.resolve(Color.alpha(0) + 29,
                            android.os.Process.getGidForName("") + 130,
                            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 3276)))
                            .getField(decodeName((byte) (NAME_TABLE[38] - 1), (byte) 25, (byte) 71)).get(null);
                    break cachedState;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {this};
                    byte classKey = (byte) (byteTable[5] + 1);
                    byte classStart = (byte) (byteTable[5] + 1);
                    Object[] checkClassName = new Object[1];
                    decodeBytes(classKey, (byte) (classKey | 0xe), classStart, checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodKey = (byte) (byteTable[5] + 1);
                    byte methodOffset = byteTable[5];
                    Object[] checkMethodName = new Object[1];
                    decodeBytes(methodKey, methodOffset, (byte) -methodOffset, checkMethodName);
                    // Calls a static method on the named class with this adapter as its single
                    // Object argument; the int it returns seeds the new state.
                    checkValue = ((Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs)).intValue();
                } catch (Throwable e) {
                    // Reflective invocation wraps the target method's exception, so the cause is
                    // rethrown when present to surface the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {checkValue};
                    float length = PointF.length(0.0F, 0.0F);
                    Class stateClass = (Class) ClassResolver.resolve((length > 0.0F ? 1
                            : length == 0.0F ? 0 : -1) + 29, 129 - (android.os.Process.myPid() >> 22),
                            (char) (3276 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
                    byte nameStart = NAME_TABLE[19];
                    // Builds a fresh state array from checkValue through a static method that
                    // takes one int.
                    checkState = (Object[]) stateClass.getMethod(decodeName(nameStart, (byte) (nameStart | 8), (byte) NAME_TABLE[76]), int.class).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                        >> 16) + 29, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 129,
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3276)))
                        .getField(decodeName((byte) (NAME_TABLE[38] - 1), (byte) 25, (byte) 71)).set(null, checkState);
                // The new state has just been written to the same static field the cached path
                // reads. This block records the current result of the no-arg long method so that
                // later calls can reuse that state.
                long now;
                try {
                    int[] clockLayout = {};
                    byte[] clockFlags = {};
                    Object[] clockClassName = new Object[1];
                    decodeChars(false, clockLayout, clockFlags, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int[] methodLayout = {};
                    byte[] methodFlags = {};
                    Object[] clockMethodName = new Object[1];
                    decodeChars(true, methodLayout, methodFlags, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class timestampClass = (Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                        : elapsedRealtime == 0L ? 0 : 1) + 28, 129 - Color.blue(0),
                        (char) (3276 - TextUtils.getCapsMode("", 0, 0)));
                byte[] table = NAME_TABLE;
                byte nameStart = (byte) (table[26] - 1);
                byte nameLength = table[19];
                // Stores the value in the static long field read at the start; it is boxed as a
                // Long because Field.set takes an Object.
                timestampClass.getField(decodeName(nameStart, nameLength, (byte) nameLength)).set(null, timestamp);
            }
            // checkState holds int arrays at indexes 0 and 1, compared by their first elements,
            // and a String at index 2.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkState[2]);
                // (actual - 1) * actual is a product of consecutive integers and so always even.
                // The divisor is therefore 0, and evaluating the argument throws
                // ArithmeticException before makeText is called.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            // path never returns null: a missing key yields a missing node, so this chain still
            // works when the theme has no list or header_view entry, and the instanceof check
            // below then skips the removal.
            JsonNode listDirectives = getNavThemeDirectives().path("list");
            JsonNode headerDirectives = listDirectives.path("header_view");
            Themer.applyTextView("title", viewholder.header, headerDirectives, ContrastModeColor.Foreground1);
            // Drops border_color from the header directives after the title is styled and before
            // applyView is handed the parent list node together with the header_view key.
            if (headerDirectives instanceof ObjectNode) {
                ((ObjectNode) headerDirectives).remove("border_color");
            }
            Themer.applyView("header_view", viewholder.itemView, listDirectives, ContrastModeColor.Background2);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; putting it after throw satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void addAll(List<? extends BaseRowInfo> rawList) {
        // The superclass stores the raw rows first. groups is cleared so rows from an earlier call
        // are not appended again, and then the visible rows are regrouped.
        super.addAll(rawList);
        groups.clear();
        filteredList = buildGroupHeaders(getVisibleList());
    }

    @Override
    protected void refreshList(List<BaseRowInfo> newList) {
        // groups is cleared before regrouping for the same reason as in addAll; the rows passed in
        // become the grouped filteredList.
        super.refreshList(newList);
        groups.clear();
        filteredList = buildGroupHeaders(newList);
    }

    /**
     * Appends each row to its group's list in groups, so groups must be empty on entry. For
     * example, rows r1, r2, r3 with keys A, B, A give groups A=[r1, r3] and B=[r2], sections {0:A,
     * 2:B}, and the returned order r1, r3, r2. Under plain decoration the rows keep their order
     * and sections is left as it was.
     */
    private List<BaseRowInfo> buildGroupHeaders(List<BaseRowInfo> list) {
        List<BaseRowInfo> tlist = new ArrayList<>();
        boolean isDecorated = getNavDoc().getDecorationType() != NavFragment.DecorationType.PlainDecoration;
        String group = getNavDoc().getIndexKey();
        int pos = 0;

        if (isDecorated) {
            for (BaseRowInfo row : list) {
                // The key is derived from the document's index key and the row's raw data. Rows
                // whose keys match share a group however far apart they sit in the input.
                String key = IndexKeys.getGroupKey(group, row.rawData);

                if (groups.containsKey(key)) {
                    groups.get(key).add(row);
                } else {
                    ArrayList<BaseRowInfo> aList = new ArrayList<>();
                    aList.add(row);
                    groups.put(key, aList);
                }
            }
            sections.clear();
            for (String d : groups.keySet()) {
                // Each start position is the running total of the earlier groups' sizes, which is
                // exactly where this group's rows land in tlist.
                sections.put(pos, d);
                pos = pos + groups.get(d).size();
                tlist.addAll(groups.get(d));
            }
        } else {
            tlist.addAll(list);
        }

        return tlist;
    }

    @Override
    public String getSectionTitle(int position) {
        return getHeaderString(position);
    }

    /**
     * Returns the live key set of groups in section order; its contents change whenever the list
     * is rebuilt.
     */
    public Set<String> getSections() {
        return groups.keySet();
    }

    /**
     * Shows only the rows of group s; a key with no group leaves the adapter untouched. sections
     * is not rebuilt, so it still holds full-list positions while header ids are switched off.
     */
    public void filterByHeader(String s) {

        if (groups.get(s) != null) {
            disableHeaderSections = true;
            clear();
            filteredList.addAll(groups.get(s));
            notifyDataSetChanged();
        }
    }

    /**
     * Refills the list from groups in key order. This reproduces the order buildGroupHeaders
     * returned, so the existing positions in sections line up again.
     */
    public void resetFilterByHeader() {
        disableHeaderSections = false;
        clear();
        for (String s : groups.keySet()) {
            filteredList.addAll(groups.get(s));
        }
        notifyDataSetChanged();
    }

    // Builds a string from a slice of the masked char table
    private static void decodeChars(boolean reverse, int[] layout, byte[] flags, Object[] out) {
        // layout holds offset, length, shift and rotation, in that order. After the slice is
        // taken, the optional flag-driven delta step, the rotation, the reversal and the shift run
        // in this fixed order, and swapping any of them yields a different string.
        IndexHolder counter = new IndexHolder();
        int offset = layout[0];
        int length = layout[1];
        int shift = layout[2];
        int rotation = layout[3];
        char[] source = charTable;
        if (source != null) {
            int size = source.length;
            char[] unmasked = new char[size];
            for (int k = 0; k < size; k++) {
                // The long constant is XORed in and the char cast then keeps only the low 16 bits,
                // so each entry is effectively unmasked with a 16-bit value.
                unmasked[k] = (char) (int) (source[k] ^ 0x11db751d3551b753L);
            }
            source = unmasked;
        }
        char[] chars = new char[length];
        System.arraycopy(source, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            counter.index = 0;
            char previous = '\0';
            while (counter.index < length) {
                if (flags[counter.index] == 1) {
                    // Each output char is twice the input char minus the previous output char,
                    // plus 1 where the flag is 1; the first char uses 0 as its previous value.
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) + 1 - previous);
                } else {
                    decoded[counter.index] = (char) ((chars[counter.index] << 1) - previous);
                }
                previous = decoded[counter.index];
                counter.index++;
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotates left by rotation; for example, with length 5 and rotation 2, abcde becomes
            // cdeab.
            int tail = length - rotation;
            System.arraycopy(copy, 0, chars, tail, rotation);
            System.arraycopy(copy, rotation, chars, 0, tail);
        }
        if (reverse) {
            char[] reversed = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                reversed[counter.index] = chars[length - counter.index - 1];
                counter.index++;
            }
            chars = reversed;
        }
        if (shift > 0) {
            counter.index = 0;
            while (counter.index < length) {
                // layout[2] is the same value as shift.
                chars[counter.index] = (char) (chars[counter.index] - layout[2]);
                counter.index++;
            }
        }
        out[0] = new String(chars);
    }

    // Builds a string from running deltas in the name table
    private static String decodeName(int start, short length, short offset) {
        // Produces length + 20 characters. The first is 82 - start, and each next one adds
        // table[index] - 15 to the one before, reading upward from index 75 - offset. With length
        // 5 the result has 25 characters built from 24 deltas.
        int index = 75 - offset;
        byte[] table = NAME_TABLE;
        int size = length + 20;
        int value = 82 - start;
        byte[] result = new byte[size];
        int pos;
        if (table == null) {
            value = index++ + value - 15;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == size) {
                // The String(byte[], int) constructor with 0 as the high byte turns each byte into
                // the char with that low byte, in the range 0 to 255.
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value = value + delta - 15;
            pos = next;
        }
    }

    // Builds a string from running deltas in the byte table
    private static void decodeBytes(short lengthKey, short offset, int start, Object[] out) {
        // Produces 16 - 2 * lengthKey characters, so lengthKey 3 gives 10. The first is 106 -
        // start and each next one adds table[index] + 2. Because index advances before each read,
        // the first delta comes from offset + 5.
        int size = 16 - lengthKey * 2;
        int value = 106 - start;
        byte[] table = byteTable;
        int index = offset + 4;
        byte[] result = new byte[size];
        int pos = -1;
        int last = size - 1;
        if (table == null) {
            value = last + value + 2;
        }
        while (true) {
            pos++;
            result[pos] = (byte) value;
            index++;
            if (pos == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + table[index] + 2;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The root of the sticky_header layout must be a TextView, because the whole item view
            // is cast to one.
            header = (TextView) itemView;
        }
    }
}
