// Stand-in for the PSPDFKit SDK (not served here); holds only what the app's code calls.
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDataDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/** Turns a data provider into a descriptor the renderer reads: its bytes go to a temporary file. */
public final class b6 {
    private b6() {
    }

    public static NativeDataDescriptor createNativeDataDescriptor(rf dataProvider) {
        try {
            File file = File.createTempFile("data", ".pdf");
            file.deleteOnExit();
            Files.write(file.toPath(), dataProvider.getData());
            return new NativeDataDescriptor(file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
