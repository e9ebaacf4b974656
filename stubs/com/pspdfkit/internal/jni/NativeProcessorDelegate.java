// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

/** Told how a processor run goes: here, only of its failure. */
public abstract class NativeProcessorDelegate {
    public abstract void error(String message);
}
