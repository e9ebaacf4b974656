/*
 * Marks the given SourceLoader consumed whenever a value arrives, ignoring the value itself.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x12(
  private val loader: SourceLoader,
) : suspend (Any?) -> Unit {
  override suspend fun invoke(value: Any?) {
    loader.markConsumed()
  }
}
