package o;

import android.content.Context;
import android.widget.FrameLayout;

/** The document's floating thumbnail bar, kept clear of the bottom inset (BottomInsetsListener, app.ThumbnailBarInsetsListener). */
public class ThumbnailBarView extends FrameLayout {
    public ThumbnailBarView(Context context) {
        super(context);
    }
}
