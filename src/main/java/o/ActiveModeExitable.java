/*
 * Contract for objects that can leave an active mode on request.
 */
package o;

public interface ActiveModeExitable {
    void exitActiveMode();
}
