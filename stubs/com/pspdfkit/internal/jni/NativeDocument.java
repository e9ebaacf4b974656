// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import com.pspdfkit.utils.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A document opened in the SDK's native engine: its file and the size of each page. There is no engine here, so it
 * writes no checkpoint of unsaved changes.
 */
public final class NativeDocument {
    private final File file;
    private final List<Size> pageSizes;

    public NativeDocument(File file, List<Size> pageSizes) {
        this.file = file;
        this.pageSizes = new ArrayList<>(pageSizes);
    }

    public File getFile() {
        return file;
    }

    public Size getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    public void saveCheckpoint(String path) {
        throw new UnsupportedOperationException("No PDF engine here to write the checkpoint " + path + ".");
    }
}
