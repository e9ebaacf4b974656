package com.prirero.android.ui.livestream

import kotlin.jvm.functions.Function0

import o.`AndroidFontLoader_androidKt$loadAsync$2`
import o.`AsyncFontListLoader$loadWithTimeoutOrNull$1`

/**
 * Resolves the view-model store lazily from the owner provider instead of capturing it at
 * construction.
 */
class LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProvider: Function0<`AsyncFontListLoader$loadWithTimeoutOrNull$1`>,
) : Function0<`AndroidFontLoader_androidKt$loadAsync$2`> {
    /**
     * Calls the provider on every invocation, so a later owner change is reflected in the store
     * returned.
     */
    override fun invoke(): `AndroidFontLoader_androidKt$loadAsync$2` = ownerProvider().viewModelStore
}
