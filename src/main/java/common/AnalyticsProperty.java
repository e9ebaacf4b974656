package common;

/**
 * The fields every analytics event carries: environment, event id, person id and branding, and the
 * duration of timed events.
 */
public class AnalyticsProperty {
    public String env;
    public String eid;
    public String pid;
    public String branding;
    public long duration;
}
