// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

/** A data provider over bytes held in memory. */
public final class rf {
    private final byte[] data;

    public rf(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
