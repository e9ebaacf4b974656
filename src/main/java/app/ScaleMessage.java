/*
 * Message type holding a pair of X and Y scale values, built on zzec. Its single DEFAULT_INSTANCE
 * is handed to zzec.zzS when the class loads, and getDefaultInstance returns that same object.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScaleMessage extends zzec implements zzfm {
    static final ScaleMessage DEFAULT_INSTANCE = new ScaleMessage();
    private int bitField;
    public double scaleX;
    public double scaleY;
    private byte memoizedIsInitialized = 2;

    static {
        zzec.zzS(ScaleMessage.class, DEFAULT_INSTANCE);
    }

    private ScaleMessage() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i minus one, so zzg(1, ...) hits case 0 and returns the memoized flag.
        // That flag starts at 2 until a default-branch call sets it to 0 for a null obj or to 1
        // otherwise; zzg(2, ...) is one such call.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScaleMessage();
            case 4:
                return new ScaleMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
        }
    }

    public static ScaleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
