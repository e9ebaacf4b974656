/*
 * Adds an isOldAgenda flag, with a setter, to AnalyticsProperty.
 */
package common;

public class SearchProperty extends AnalyticsProperty {
    public boolean isOldAgenda;

    public void setOldAgenda(boolean isOldAgenda) {
        this.isOldAgenda = isOldAgenda;
    }
}
