// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.inspector.views;

/** The colour picker's listener of its palettes (o.UploadStatus$WhenMappings acts on it), which reaches its picker. */
public class CustomColorPickerInspectorDetailView$3 {
    public final CustomColorPickerInspectorDetailView this$0;

    public CustomColorPickerInspectorDetailView$3(CustomColorPickerInspectorDetailView picker) {
        this.this$0 = picker;
    }
}
