/*
 * Pops the host's navigation back stack to the home fragment and keeps that destination, logging
 * any exception instead of throwing it.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.vattenfall.prirero.R
import o.Logger as ErrorLogger

class ShowNavFunction : UIPrireRoFunction() {
    override fun execute(frg: Fragment) {
        try {
            val parameters = parameters
            // A missing nav_id does not change the outcome, because the navigation below still
            // pops back to fragment_home.
            if (TextUtils.isEmpty(parameters.get("nav_id") as String?)) {
                // The looked-up value is not used.
                parameters.get("")
            }
            NavHostFragment.findNavController(frg).popBackStack(R.id.fragment_home, false, false)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
