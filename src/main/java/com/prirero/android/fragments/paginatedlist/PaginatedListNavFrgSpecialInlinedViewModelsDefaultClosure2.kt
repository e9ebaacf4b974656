package com.prirero.android.fragments.paginatedlist

import o.`AndroidFontLoader_androidKt$loadAsync$2`
import o.`AsyncFontListLoader$loadWithTimeoutOrNull$1`

class PaginatedListNavFrgSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: () -> Any?,
) : () -> `AndroidFontLoader_androidKt$loadAsync$2` {
    /**
     * The owner is cast on every call, so a provider returning another type throws here.
     */
    override fun invoke() = (ownerProvider.invoke() as `AsyncFontListLoader$loadWithTimeoutOrNull$1`).viewModelStore
}
