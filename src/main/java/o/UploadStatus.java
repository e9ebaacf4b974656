/*
 * Passes a color picked through an inspector controller to the wrapped picker view by calling
 * setColor with true as its second argument.
 */
package o;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class UploadStatus implements ColorPickerInspectorView.read {
    private ColorPickerInspectorView inspectorView;

    @Override
    public final void onColorPicked(InspectorController controller, int color) {
        this.inspectorView.setColor(color, true);
    }

    public UploadStatus(ColorPickerInspectorView colorPickerInspectorView) {
        this.inspectorView = colorPickerInspectorView;
    }
}
