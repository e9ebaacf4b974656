package com.prirero.android.eventlist

import o.`AndroidFontLoader_androidKt$loadAsync$2`
import o.`AsyncFontListLoader$loadWithTimeoutOrNull$1`

// Resolves the view model store of the owner supplied by the producer.
class EventListFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: () -> `AsyncFontListLoader$loadWithTimeoutOrNull$1`
) : () -> `AndroidFontLoader_androidKt$loadAsync$2` {
    /**
     * The owner is fetched on each call, so the store comes from whatever owner the producer
     * currently returns.
     */
    override fun invoke(): `AndroidFontLoader_androidKt$loadAsync$2` = ownerProvider.invoke().viewModelStore
}
