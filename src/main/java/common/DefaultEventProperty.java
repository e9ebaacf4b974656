package common;

/**
 * The property of events that carry only the common fields.
 */
public class DefaultEventProperty extends AnalyticsProperty {
}
