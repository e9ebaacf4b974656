/*
 * Holds a three-minute timeout and a registry wrapper that forwards every call and carries an
 * eviction callback.
 */
package o

import androidx.compose.runtime.saveable.SaveableStateRegistry
import java.util.concurrent.TimeUnit

class SaveStateConfig {
  companion object {
    val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3)
  }

  class ObservedKeyMapping(private val registry: SaveableStateRegistry, val onEvicted: () -> Unit) : SaveableStateRegistry by registry
}
