/*
 * Calls markConsumed on the loader each time it is invoked.
 */
package core

import com.prirero.android.models.ds.SourceLoader

class GetStacktraceInvokeSuspendInlinedLoadDefaultClosure1x9(
    private val loader: SourceLoader) : suspend (Any?) -> Unit {

  override suspend fun invoke(value: Any?) {
    loader.markConsumed()
  }
}
