/*
 * Finishes the fragment's host activity when invoked, doing nothing if detached.
 */
package com.prirero.android.offline

internal class OfflineHomeFragmentOnCreateViewClosure1x2x1x1(
    private val fragment: OfflineHomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}
