/*
 * Builds a table indexed by NavFragment.DecorationType ordinal that gives IndexedDecoration 1,
 * GroupedDecoration 2 and PlainDecoration 3; any other constant keeps 0.
 */
package o

import com.prirero.android.fragments.NavFragment

internal object DecorationTypeSwitchMap {
    @JvmField
    val `$SwitchMap$com$prirero$android$fragments$NavFragment$DecorationType`: IntArray =
        IntArray(NavFragment.DecorationType.values().size)

    /**
     * Each assignment has its own guard, so a constant missing at run time leaves only its own
     * slot at 0 and the other slots still fill in.
     */
    init {
        try {
            `$SwitchMap$com$prirero$android$fragments$NavFragment$DecorationType`[NavFragment.DecorationType.IndexedDecoration.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            `$SwitchMap$com$prirero$android$fragments$NavFragment$DecorationType`[NavFragment.DecorationType.GroupedDecoration.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            `$SwitchMap$com$prirero$android$fragments$NavFragment$DecorationType`[NavFragment.DecorationType.PlainDecoration.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
    }
}
