/*
 * A callback that ends the diagnostics activity by calling finish on the owner it was built with;
 * download20Content remembers it for the back button.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class download20BackCallback(
    private val owner: download
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        this.owner.finish()
        return Unit
    }
}
