package com.prirero.android.attributions

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.vattenfall.prirero.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start the open-source attributions open (as the activation footer's FOSS link opens them): the
 * components of assets/licenses.json are listed, a tap shows the component's licence and copyright, back returns to
 * the list. The presenter's loading begins with a hidden integrity read; the test loads behind it as the loading does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [com.prirero.android.fragments.utils.ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils"])
class AttributionsJobTest {
    @Test
    fun attributionsListAndDetail() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val dialog = OpenSourceDialog()
        dialog.show(activity.supportFragmentManager, "open_source_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val presenter = dialog.presenter as OpenSourcePresenterImpl
        presenter.populateAdapter(presenter.parseResourceInputStreamToBlackDuckLicenses(
            presenter.getFossLibsLicensesInputStream(activity.resources)))
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.policiesList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val names = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("AndroidX AppCompat", "OkHttp", "Retrofit", "Jackson Databind", "Joda-Time"), names)

        list.getChildAt(1).performClick()
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("OkHttp", toolbar.title)
        assertEquals(View.GONE, list.visibility)
        val html = shadowOf(root.findViewById<WebView>(R.id.policyWebView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("Apache License, Version 2.0") && html.contains("Copyright 2019 Square, Inc."))

        dialog.dialog!!.onBackPressed()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("foss.title", toolbar.title)
    }
}
