/*
 * Declares the footer's view and presenter: the view takes label text for three footer positions,
 * shows or hides the scan icon and the universal app and FOSS library labels, switches between
 * default and universal app images, and opens links or mail from ActivationInfo.Footer data, while
 * the presenter receives the screen's lifecycle callbacks.
 */
package o

import android.media.MediaFormat
import com.prirero.android.models.ActivationInfo

interface FooterContract {
    fun getFormat(): MediaFormat

    interface FooterView : BaseContract.BaseView {
        fun setLeftFooterLabel(
            footerText: String
        )

        fun setCenterFooterLabel(
            footerText: String
        )

        fun setRightFooterLabel(
            footerText: String
        )

        fun hideScanIcon()

        fun showScanIcon()

        fun setUniversalAppLabel(
            label: String
        )

        fun showUniversalAppLabel()

        fun hideUniversalAppLabel()

        fun hideFossLibraryLabel()

        fun showFossLibraryLabel()

        fun createCustomTabsIntent(
            footerData: ActivationInfo.Footer
        )

        fun createMailIntent(
            footerData: ActivationInfo.Footer
        )

        fun showDefaultAppImage()

        fun showUniversalAppImage()

        fun showOpenSourceDialog()

        fun themeUniversalAppImageBackgroundColor()
    }

    interface FooterPresenterView : BaseContract.BasePresenter {
        fun onResume()

        fun onPause()

        fun onStart()

        fun onStop()

        fun onDestroy()
    }
}
