/*
 * Policy checkbox listener whose click handler is empty, so clicks have no effect.
 */
package com.prirero.android.eventlist

import com.prirero.android.legalrequirements.PrireRoPolicyCreator

class EventListPolicyCheckBoxListener internal constructor() : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    override fun onPolicyCheckBoxClicked() {
    }
}
