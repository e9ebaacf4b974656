package o;

import android.graphics.RectF;

import java.util.List;

/** A PDF document's pages and their text, as a text block (component1$dd_sdk_android_release) reads them. */
public interface getTracesConfig$dd_sdk_android_release {
    int getPageCount();

    List<RectF> getPageTextRects(int pageIndex, int textIndex, int textLength, boolean markupRects);

    String getPageText(int pageIndex, int textIndex, int textLength);
}
