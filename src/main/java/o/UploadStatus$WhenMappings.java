/*
 * Handles a color chosen in one palette of the custom color picker. It clears the selection
 * indicator on the picker's three palettes, marks the clicked palette and passes the color to
 * read. The color also goes to RemoteActionCompatParcelizer unless the clicked palette is the one
 * returned by AudioAttributesImplApi26Parcelizer.
 */
package o;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$3;

public final class UploadStatus$WhenMappings implements ColorPaletteView.a {
    private CustomColorPickerInspectorDetailView$3 listener;

    @Override
    public final void a(ColorPaletteView colorPaletteView, int color) {
        CustomColorPickerInspectorDetailView.write(this.listener.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.listener.this$0).setShowSelectionIndicator(false);
        CustomColorPickerInspectorDetailView.AudioAttributesImplApi26Parcelizer(this.listener.this$0).setShowSelectionIndicator(false);
        // Clearing all three before setting this one leaves exactly one indicator visible when the
        // clicked palette is among the three.
        colorPaletteView.setShowSelectionIndicator(true);
        CustomColorPickerInspectorDetailView.read(this.listener.this$0, color);
        if (colorPaletteView != CustomColorPickerInspectorDetailView.AudioAttributesImplApi26Parcelizer(this.listener.this$0)) {
            CustomColorPickerInspectorDetailView.RemoteActionCompatParcelizer(this.listener.this$0, color);
        }
    }

    public UploadStatus$WhenMappings(CustomColorPickerInspectorDetailView$3 listener) {
        this.listener = listener;
    }
}
