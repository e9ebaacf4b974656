/*
 * Reports an unrecognized notification type by logging the bundle's text form.
 */
package o

import android.os.Bundle

class ErrorCount private constructor(
    bundle: Bundle,
    private val bundleRawString: String
) : CrashCount() {

    /**
     * The bundle is converted to text once, at construction.
     */
    constructor(bundle: Bundle) : this(bundle, bundle.toString())

    override fun report() {
        val exceptionText = "Unknown notification type. GCM data: $bundleRawString"
        ErrorReporter.log(exceptionText)
    }
}
