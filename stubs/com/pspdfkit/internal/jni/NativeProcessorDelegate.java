// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** Told how a processor run goes. */
public abstract class NativeProcessorDelegate {
    public abstract void progress(int currentPage, int totalPages);

    public abstract void error(String message);

    public abstract void completion();
}
