/*
 * Shows the watermark only for test events whose user email lacks the emailDomain suffix; every
 * other event hides it.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    private val emailDomain = "@vendor.example"

    enum class WatermarkState {
        VISIBLE, GONE
    }

    fun watermarkState(): WatermarkState {
        return when {
            event.isTestEvent && !event.userEmail.endsWith(emailDomain) -> WatermarkState.VISIBLE
            else -> WatermarkState.GONE
        }
    }
}
