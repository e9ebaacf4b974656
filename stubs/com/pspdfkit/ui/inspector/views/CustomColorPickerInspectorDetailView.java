// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.pspdfkit.internal.ui.inspector.ColorPaletteView;

import java.util.ArrayList;
import java.util.List;

/**
 * The inspector's colour picker: three palettes (the standard colours, the custom ones and the recently picked ones)
 * and the picked colour. The stand-in draws nothing.
 */
public class CustomColorPickerInspectorDetailView extends LinearLayout {
    private final ColorPaletteView standardPalette;
    private final ColorPaletteView customPalette;
    private final ColorPaletteView recentPalette;
    private final List<Integer> recentColors = new ArrayList<>();
    private int color;

    public CustomColorPickerInspectorDetailView(Context context) {
        super(context);
        standardPalette = new ColorPaletteView(context);
        customPalette = new ColorPaletteView(context);
        recentPalette = new ColorPaletteView(context);
    }

    /** The standard colours' palette. */
    public static ColorPaletteView write(CustomColorPickerInspectorDetailView view) {
        return view.standardPalette;
    }

    /** The custom colours' palette. */
    public static ColorPaletteView IconCompatParcelizer(CustomColorPickerInspectorDetailView view) {
        return view.customPalette;
    }

    /** The recently picked colours' palette. */
    public static ColorPaletteView AudioAttributesImplApi26Parcelizer(CustomColorPickerInspectorDetailView view) {
        return view.recentPalette;
    }

    /** Sets the picked colour. */
    public static void read(CustomColorPickerInspectorDetailView view, int color) {
        view.color = color;
    }

    /** Puts a colour first among the recently picked ones. */
    public static void RemoteActionCompatParcelizer(CustomColorPickerInspectorDetailView view, int color) {
        view.recentColors.remove(Integer.valueOf(color));
        view.recentColors.add(0, color);
    }
}
