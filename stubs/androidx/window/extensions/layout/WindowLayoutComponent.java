package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Stand-in for the device's window extensions (androidx.window.extensions, supplied by the device,
 * not served): the window layout source o.ExtensionWindowLayoutBackend listens to. No device here
 * supplies one, so nothing creates it.
 */
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
