/*
 * Hands Java callers the MiscUtilsKt instance held by ServiceLocator.
 */
package common

import o.MiscUtilsKt
import o.ServiceLocator

object MiscUtilsProvider {
    @JvmStatic
    fun instance(): MiscUtilsKt = ServiceLocator.miscUtils
}
