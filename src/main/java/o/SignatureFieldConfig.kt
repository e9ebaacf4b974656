/*
 * Describes signing settings. Options carries a form field and an output stream fixed at
 * construction, plus optional settings that can be changed later. The public constructor forwards
 * the biometric data and the signature contents to the private one. The private constructor passes
 * ik.b a flag saying whether the two were not both given.
 */
package o

import com.pspdfkit.internal.ik
import com.pspdfkit.signatures.BiometricSignatureData
import com.pspdfkit.signatures.SignatureAppearance
import com.pspdfkit.signatures.SignatureMetadata
import java.io.OutputStream

open class SignatureFieldConfig {
    private constructor(
        biometricSignatureData: BiometricSignatureData?,
        signatureContents: SignatureContentsSource?,
    ) {
        // True unless both are non-null: contents alone or biometric data alone gives true, and
        // both together give false.
        val z2 = signatureContents == null || biometricSignatureData == null
        ik.b(
            z2,
            "signatureContents and biometricSignatureData can't be used together.",
        )
    }

    constructor(
        signatureFormField: SignatureFieldRef?,
        destination: OutputStream?,
        biometricSignatureData: BiometricSignatureData?,
        signatureAppearance: SignatureAppearance?,
        signatureMetadata: SignatureMetadata?,
        signatureContents: SignatureContentsSource?,
        size: Int?,
    ) : this(
        biometricSignatureData,
        signatureContents,
    )

    class Options(signatureFormField: SignatureFieldRef?, destination: OutputStream?) {
        @JvmField
        var signatureContents: SignatureContentsSource? = null
        @JvmField
        var size: Int? = null
        @JvmField
        var signatureMetadata: SignatureMetadata? = null
        @JvmField
        var biometricSignatureData: BiometricSignatureData? = null
        @JvmField
        var signatureAppearance: SignatureAppearance? = null
        @JvmField
        val signatureFormField: SignatureFieldRef?
        @JvmField
        val destination: OutputStream?

        init {
            // Each required argument is passed with its own name to ik.a before it is stored.
            ik.a(
                signatureFormField,
                "signatureFormField",
            )
            ik.a(
                destination,
                "destination",
            )
            this.signatureFormField = signatureFormField
            this.destination = destination
        }
    }
}
