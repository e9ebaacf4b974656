/*
 * Pairs a presenter contract that receives item clicks, back and close presses and a view-ready
 * signal with a view contract it can drive to title, fill, show, hide or dismiss the list and
 * detail.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense

interface OpenSourceContract {
    interface OpenSourcePresenter {
        fun fossItemClicked(component: Component)
        fun backButtonClicked()
        fun closeButtonClicked()
        fun viewReady()
    }

    interface OpenSourceView {
        fun displayToolbarTitle(title:String)
        fun displayFossList()
        fun displayFossDetail(htmlContent: String)
        fun dismissView()
        fun hideFossList()
        fun hideFossDetail()
        fun initAdapter(componentLicenses:List<ComponentLicense>)
    }
}
