package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.vattenfall.prirero.R
import o.createUriBundle

class OpenExternalUriFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Nothing is opened when the "uri" parameter is absent; a non-String value throws on the
        // cast.
        parameters[uriParameter]?.let {
            NavHostFragment.findNavController(fragment).navigate(
                R.id.to_custom_tab,
                createUriBundle(it as String)
            )
        }
    }

    companion object {
        const val uriParameter = "uri"
    }

}
