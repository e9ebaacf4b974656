/*
 * Describes a run of page text by its string, page index, character Range and the rectangles that
 * cover it, and orders such runs. create asks the document for both the rectangles and the text of
 * one range. The constructor rejects an empty rectangle list, so comparison always has at least
 * one rect to bound.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.v;
import com.pspdfkit.internal.va;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class component1$dd_sdk_android_release
implements Comparable {
    private String text;
    public final int pageIndex;
    public final Range range;
    public final List<RectF> pageRects;
    private SingleRequest$Status status;

    public component1$dd_sdk_android_release(String text, int pageIndex, Range range, List<RectF> pageRects, SingleRequest$Status status) {
        // A null list fails here with NullPointerException at size().
        if (pageRects.size() == 0) {
            throw new IllegalArgumentException("Provided pageRects list is empty. Cant't create a TextBlock without at least one rect.");
        }
        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        // The caller's list is wrapped rather than copied, so later changes the caller makes to it
        // still show through.
        this.pageRects = Collections.unmodifiableList(pageRects);
        this.status = status;
    }

    public static component1$dd_sdk_android_release create(getTracesConfig$dd_sdk_android_release document, int pageIndex, Range range) {
        ik.a(document, "document");
        ik.a(range, "range");
        // An index equal to the page count is rejected: for a 5-page document, index 5 throws.
        if (pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.", pageIndex, document.getPageCount()));
        }
        List<RectF> rects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
        String pageText = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());
        // Blocks from create have a null status, so two of them on one page compare by range
        // start.
        return new component1$dd_sdk_android_release(pageText, pageIndex, range, rects, null);
    }

    @Override
    public final int compareTo(Object object) {
        return this.compareWith((component1$dd_sdk_android_release)object);
    }

    @Override
    public final String toString() {
        return va.a(v.a("TextBlock{text='"), this.text, '\'', ", pageIndex=").append(this.pageIndex)
                .append(", range=").append(this.range).append(", pageRects=").append(this.pageRects)
                .append('}').toString();
    }

    public final int compareWith(component1$dd_sdk_android_release other) {
        int result;
        if (other.pageIndex == this.pageIndex) {
            // Comparison is by start offset: starts of 120 and 80 give 40, so this block sorts
            // after the other.
            if (this.status == null && other.status == null) {
                return this.range.getStartPosition() - other.range.getStartPosition();
            }
            RectF bounds = lf.a(this.pageRects);
            RectF otherBounds = lf.a(other.pageRects);
            // When this holds, blocks are ordered by other.top - this.top; otherwise by their left
            // edges. The int cast truncates, so tops of 10.2 and 10.9 compare as 0.
            if (otherBounds.bottom > bounds.top || bounds.bottom > otherBounds.top) {
                float top = bounds.top;
                float otherTop = otherBounds.top;
                result = (int)(otherTop - top);
            } else {
                float left = bounds.left;
                float otherLeft = otherBounds.left;
                result = (int)(left - otherLeft);
            }
        } else {
            // Blocks on different pages are ordered by page index before any geometry is checked.
            result = this.pageIndex - other.pageIndex;
        }
        return result;
    }
}
