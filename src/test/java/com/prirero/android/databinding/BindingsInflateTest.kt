package com.prirero.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Inflates every view binding of the app; fails naming the first that does not inflate. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @Test
    fun everyListedBindingInflates() {
        // An activity's inflater, because layouts may hold a FragmentContainerView naming its fragment.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/java/com/prirero/android/databinding").list()!!.sorted()
            .filter { it.endsWith("Binding.java") }
            .map { "com.prirero.android.databinding." + it.removeSuffix(".java") }
        assertTrue(names.isNotEmpty())
        for (name in names) {
            val binding = Class.forName(name)
            try {
                val inflate = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }
                val inflateInto = binding.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
                }
                // Bindings of <merge> layouts only inflate into a parent; a binding with neither only binds views made elsewhere.
                if (inflate != null) inflate.invoke(null, inflater)
                else inflateInto?.invoke(null, inflater, FrameLayout(context))
            } catch (e: Throwable) {
                throw AssertionError("$name does not inflate", (e as? InvocationTargetException)?.targetException ?: e)
            }
        }
    }
}
