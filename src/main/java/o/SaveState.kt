/*
 * A sealed base whose subtypes provide a restorable state and an icon.
 */
package o

import android.graphics.drawable.Drawable

sealed class SaveState {
  abstract fun restoreState(): RestoredState?
  abstract fun icon(): Drawable?
}
