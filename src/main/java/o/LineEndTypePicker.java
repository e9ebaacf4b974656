/*
 * Inspector picker for line end types: each type in the list becomes a preview drawable paired
 * with its value, and the base picker class shows them along with the current selection. A pick is
 * forwarded to an optional listener. The same list serves either end of a line, chosen by a flag.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class LineEndTypePicker extends a<LineEndType> {
    private LineEndTypePickedListener listener;

    public interface LineEndTypePickedListener {
        void onLineEndTypePicked(LineEndTypePicker lineEndTypePicker, LineEndType lineEndType);
    }

    public LineEndTypePicker(Context context, String label, List<LineEndType> list, LineEndType lineEndType, boolean forLineStart, LineEndTypePickedListener lineEndTypePickedListener) {
        super(context, label, createItems(context, list, forLineStart), lineEndType);
        this.listener = lineEndTypePickedListener;
    }

    // Builds one preview item per line end type, drawn at the start or at the end of the line.
    private static List<a.b<LineEndType>> createItems(Context context, List<LineEndType> list, boolean forLineStart) {
        ArrayList arrayList = new ArrayList();
        pk styleProvider = pk.a(context);
        // Unit 1 is density-independent pixels, so the preview size value is 2dp converted to
        // pixels, for example 4px at a density of 2.
        int applyDimension = (int) TypedValue.applyDimension(1, 2.0f, context.getResources().getDisplayMetrics());
        int iconColor = styleProvider.a();
        for (LineEndType lineEndType : list) {
            float f = (float) applyDimension;
            // For a start picker, the type goes in the first line-end slot and NONE in the second;
            // for an end picker the slots swap, so each preview shows only one decorated end.
            arrayList.add(new a.b(new ne(context, iconColor, f, PreviewStyle.DEFAULT, forLineStart ? lineEndType : LineEndType.NONE, forLineStart ? LineEndType.NONE : lineEndType), lineEndType));
        }
        return arrayList;
    }

    @Override // com.pspdfkit.internal.views.inspector.views.a
    public void onItemPicked(LineEndType lineEndType) {
        LineEndTypePickedListener lineEndTypePickedListener = this.listener;
        // With no listener, a pick is dropped.
        if (lineEndTypePickedListener != null) {
            lineEndTypePickedListener.onLineEndTypePicked(this, lineEndType);
        }
    }
}
