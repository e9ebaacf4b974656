package o;

import common.AnalyticsProperty;

/**
 * The property of open-url events: the url opened.
 */
public class UrlProperty extends AnalyticsProperty {
    public final String url;

    public UrlProperty(String url) {
        this.url = url;
    }
}
