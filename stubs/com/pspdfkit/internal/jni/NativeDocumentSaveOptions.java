// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

/** How the renderer saves a document: its security options and save flags. */
public final class NativeDocumentSaveOptions {
    private final NativeDocumentSecurityOptions securityOptions;
    private final EnumSet<NativeDocumentSaveFlags> flags;

    public NativeDocumentSaveOptions(NativeDocumentSecurityOptions securityOptions, EnumSet<NativeDocumentSaveFlags> flags) {
        this.securityOptions = securityOptions;
        this.flags = flags;
    }
}
