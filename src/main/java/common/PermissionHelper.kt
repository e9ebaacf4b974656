/*
 * Resolves a color resource id to an ARGB int through ContextCompat.
 */
package common

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionHelper {
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
