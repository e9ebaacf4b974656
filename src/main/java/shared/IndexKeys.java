package shared;

import com.prirero.android.utils.RenderValues;

/**
 * Group keys of decorated lists: a row falls in the group named by its value under the nav doc's index key.
 */
public final class IndexKeys {
    private IndexKeys() {
    }

    public static String getGroupKey(String indexKey, RenderValues values) {
        Object value = indexKey == null || values == null ? null : values.get(indexKey);
        return value == null ? "" : value.toString();
    }
}
