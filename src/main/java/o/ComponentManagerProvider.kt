/*
 * Supplies a new ComponentManager each time this function object is invoked.
 */
package o

import com.prirero.android.di.ComponentManager

object ComponentManagerProvider : () -> ComponentManager {
    override fun invoke(): ComponentManager {
        return ComponentManager()
    }
}
