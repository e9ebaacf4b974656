package o

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.prirero.android.PrireRoActivity

/** Finds the PrireRoActivity a view is shown in. */
object ActivityResolver {

    /** Walks the context wrappers of the view's context; null when no PrireRoActivity is found. */
    @JvmStatic
    fun findPrireRoActivity(view: View): PrireRoActivity? {
        var context: Context? = view.context
        while (context != null) {
            when (context) {
                is PrireRoActivity -> return context
                is ContextWrapper -> context = context.baseContext
                else -> return null
            }
        }
        return null
    }
}
