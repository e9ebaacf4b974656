/*
 * Builds a picker whose items are the given border styles: each option is paired with an ne
 * instance made from it, one option is chosen as the starting selection, and a picked option is
 * passed to the listener if one was given.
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

public class BorderStylePicker extends a {
    private OnBorderStyleSelectedListener listener;

    public BorderStylePicker(Context context, String title, List<BorderStyle> options, BorderStyle initialSelection, OnBorderStyleSelectedListener listener) {
        super(context, title, createItems(context, options), findSelected(options, initialSelection));
        this.listener = listener;
    }

    /**
     * An equals match wins; failing that, the first option with the same color and width;
     * otherwise the first option. An empty list makes get(0) throw, and a null initialSelection
     * throws on equals.
     */
    private static BorderStyle findSelected(List<BorderStyle> options, BorderStyle initialSelection) {
        for (BorderStyle option : options) {
            if (initialSelection.equals(option)) {
                return option;
            }
        }
        for (BorderStyle option : options) {
            if (initialSelection.color == option.color && initialSelection.width == option.width) {
                return option;
            }
        }
        return options.get(0);
    }

    private static List<a.b<BorderStyle>> createItems(Context context, List<BorderStyle> options) {
        ArrayList arrayList = new ArrayList();
        pk pkHelper = pk.a(context);
        // Unit 1 is dp, so this is one dp in pixels, truncated by the cast: density 2.0 gives 2,
        // density 1.5 gives 1.
        int applyDimension = (int) TypedValue.applyDimension(1, 1.0f, context.getResources().getDisplayMetrics());
        int itemColor = pkHelper.a();
        for (BorderStyle borderStyle : options) {
            LineEndType lineEndType = LineEndType.NONE;
            arrayList.add(new a.b(new ne(context, itemColor, applyDimension, borderStyle, lineEndType, lineEndType), borderStyle));
        }
        return arrayList;
    }

    @Override
    public void onItemPicked(Object obj) {
        BorderStyle borderStyle = (BorderStyle) obj;
        OnBorderStyleSelectedListener onBorderStyleSelectedListener = this.listener;
        // Without a listener a pick is ignored.
        if (onBorderStyleSelectedListener != null) {
            onBorderStyleSelectedListener.onBorderStylePicked(this, borderStyle);
        }
    }

    public interface OnBorderStyleSelectedListener {
        void onBorderStylePicked(BorderStylePicker borderStylePicker, BorderStyle borderStyle);
    }

}
