/*
 * Ignores the value it receives and only marks the captured loader as consumed.
 */
package o

import com.prirero.android.models.ds.SourceLoader

class GetActiveResourceScopesDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x12(
  private val loader: SourceLoader
) : suspend (Any?) -> Unit {

  override suspend fun invoke(value: Any?) {
    loader.markConsumed()
  }
}
