package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;

/** Items put on a new page (NewPage). */
public final class PageItem {
    private PageItem() {
    }

    /** An image, from a bitmap or a uri, placed at a position on the page or into a crop rectangle. */
    public static final class ImageItem {
        public final Bitmap image;
        public final Uri uri;
        public final Context context;
        public final RectF cropRect;
        public final PagePosition relativePosition;
        public final PageZOrder zPosition;

        public ImageItem(Bitmap image, Uri uri, Context context, RectF cropRect, PagePosition relativePosition, PageZOrder zPosition) {
            this.image = image;
            this.uri = uri;
            this.context = context;
            this.cropRect = cropRect;
            this.relativePosition = relativePosition;
            this.zPosition = zPosition;
        }
    }
}
