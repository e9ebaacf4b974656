package shared

import android.net.Uri
import androidx.core.os.bundleOf
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator

/** Arguments of the to_custom_tab action: the page ChromeCustomTabsNavigator opens. */
object CustomTabArguments {
    @JvmStatic
    fun create(url: String) = bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(url))
}
