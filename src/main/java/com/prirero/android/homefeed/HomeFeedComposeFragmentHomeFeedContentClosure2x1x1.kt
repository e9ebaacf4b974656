package com.prirero.android.homefeed

/**
 * Mapping function for the composable feed rows that always returns `null`.
 */
object HomeFeedComposeFragmentHomeFeedContentClosure2x1x1 : Function1<Any?, Any?> {
    /**
     * Every row reports the same null value, whatever item is passed.
     */
    override fun invoke(item: Any?): Any? = null
}
