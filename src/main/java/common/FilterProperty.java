/*
 * Adds two flags, isOldAgenda and filtersAppliedOrChanged, to the common analytics fields, each
 * with its own setter.
 */
package common;

public class FilterProperty extends AnalyticsProperty {
    public boolean isOldAgenda;
    public boolean filtersAppliedOrChanged;

    public void setOldAgenda(boolean isOldAgenda) {
        this.isOldAgenda = isOldAgenda;
    }

    public void setFiltersAppliedOrChanged(boolean filtersAppliedOrChanged) {
        this.filtersAppliedOrChanged = filtersAppliedOrChanged;
    }
}
