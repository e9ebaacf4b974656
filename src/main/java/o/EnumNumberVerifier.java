/*
 * Registers a single shared verifier that accepts an enum number only when EnumLookup.forNumber
 * maps it to a nonzero value.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class EnumNumberVerifier implements zzeg {
    /**
     * One instance serves every caller; the private constructor keeps others from being made.
     */
    static final zzeg INSTANCE = new EnumNumberVerifier();

    private EnumNumberVerifier() {
    }

    @Override
    public final boolean zza(int number) {
        // Any number for which forNumber returns 0 is rejected; every other number is accepted.
        return EnumLookup.forNumber(number) != 0;
    }
}
