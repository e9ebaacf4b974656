package o

import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment
import o.Logger as AppLog

/**
 * A [AcceptAllSupportFragments] that skips Glide's request manager and navigation host fragments
 * and uses a fragment's own view name when it provides a non-empty one.
 */
class GesturesDetectorWrapper : AcceptAllSupportFragments() {
    /**
     * Glide's request manager and the two navigation fragments are never tracked as views.
     */
    override fun accept(component: Fragment): Boolean {
        return component !is SupportRequestManagerFragment &&
                component !is PrireRoNavHostFragment &&
                component !is BottomNavigationNavFragment
    }

    override fun getViewName(component: Fragment): String? {
        val viewName: String?
        if (component is ViewNameProvider && component.getViewName().isNotEmpty()) {
            viewName = component.getViewName()
        } else {
            viewName = super.getViewName(component)
        }
        // Logs every resolved name, including null from the fallback.
        AppLog.debug("view name: $viewName")

        return viewName
    }
}
