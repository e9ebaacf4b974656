/*
 * Stand-in for ML Kit's barcode scanner where its native decoder can't run (the JVM under Robolectric). It takes the
 * image's pixels and hands them on to the served zxing core, which decodes them; each code found becomes a Barcode
 * with its raw value. Only the test application hands it out (in place of BarcodeScanning.getClient()); a device has
 * the real scanner.
 */
package stubs.mlkit;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import android.graphics.Matrix;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ZxingBarcodeScanner implements BarcodeScanner {

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            return bitmapsOnly();
        }
        return process(bitmap, image.getRotationDegrees());
    }

    @Override
    public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            barcodes.add(new Barcode(new Source(result.getText(),
                    result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_UNKNOWN)));
        } catch (NotFoundException e) {
            // No code in the image: an empty list, as ML Kit answers.
        }
        return Tasks.forResult(barcodes);
    }

    @Override
    public Task<List<Barcode>> process(MlImage image) {
        return bitmapsOnly();
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees) {
        return bitmapsOnly();
    }

    @Override
    public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
        return bitmapsOnly();
    }

    @Override
    public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return bitmapsOnly();
    }

    private static Task<List<Barcode>> bitmapsOnly() {
        return Tasks.forException(new UnsupportedOperationException("the stand-in reads bitmap images only"));
    }

    @Override
    public int getDetectorType() {
        return TYPE_BARCODE_SCANNING;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }

    /** A decoded code: its text as the raw and display value, its format; the other details are not read. */
    private static final class Source implements BarcodeSource {
        private final String text;
        private final int format;

        Source(String text, int format) {
            this.text = text;
            this.format = format;
        }

        @Override public int getFormat() { return format; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return text; }
        @Override public String getRawValue() { return text; }
        @Override public byte[] getRawBytes() { return null; }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
