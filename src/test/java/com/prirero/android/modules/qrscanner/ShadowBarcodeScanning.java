package com.prirero.android.modules.qrscanner;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.mlkit.ZxingBarcodeScanner;

/** ML Kit's native decoder does not load on the JVM: its client is the zxing stand-in here. */
@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {
    @Implementation
    protected static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }
}
