package o;

import common.AnalyticsProperty;

/**
 * The property of legal requirement events: the class that asked for the requirements.
 */
public class FromClassProperty extends AnalyticsProperty {
    public String isFromClass;

    public void setFromClass(String isFromClass) {
        this.isFromClass = isFromClass;
    }
}
