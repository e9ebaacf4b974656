/*
 * Contract for something with an on/off state that can be read and set.
 */
package o;

public interface BatchToggle {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
