package o;

import com.pspdfkit.utils.Size;

/** A document that a new page (NewPage.fromDocument) copies a page of. */
public interface DocumentSource {
    Size getPageSize(int pageIndex);
}
