/*
 * Declares a source contract with head, size, closed state, lookups by Long version, and a handle.
 * It also nests SurfaceRunnable, which carries a Surface and SurfaceTexture and passes both to
 * Camera2CameraImpl.AudioAttributesCompatParcelizer when run. The runnable's companion resolves
 * theme attributes either strictly, throwing when the attribute is absent, or leniently, falling
 * back to a default.
 */
package o

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.TypedValue
import android.view.Surface

import androidx.annotation.AttrRes
import androidx.camera.camera2.internal.Camera2CameraImpl

public interface ValueSource<T, V : SourceEntry> {
    public fun head(): T?

    public fun size(): Long

    public fun isClosed(): Boolean

    public fun hasIndex(version: Long): Boolean

    public fun entryAt(version: Long): V?

    public fun valueAt(version: Long): T?

    public fun source(): SourceHandle<T, V>

    public class SurfaceRunnable(var surface : Surface?, var sourceTexture: SurfaceTexture?): Runnable {
        // Leaves both fields null. Because they are var, callers can assign them before run
        // executes.
        constructor() : this(null, null)

        override fun run() {
            Camera2CameraImpl.AudioAttributesCompatParcelizer(this.surface, this.sourceTexture)
        }
        companion object {
            /**
             * Determine the data of the specified attribute from the context's theme.
             */
            @JvmStatic
            fun resolveAttrData(context: Context, @AttrRes attr: Int, methodName: String): Int {
                var value: TypedValue? = TypedValue()
                // resolveAttribute fills value in place and returns false when the theme lacks the
                // attribute, which turns value into null here.
                value = if (context.theme.resolveAttribute(attr, value, true)) value else null
                // A missing attribute is a hard error, and the message names both the attribute's
                // resource name and methodName.
                if (value == null) {
                    throw IllegalArgumentException(
                        "$methodName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant)."
                    )
                }
                // Returns the raw data whatever the attribute's type, with no type check.
                return value.data
            }
            /**
             * Helper method for resolving a boolean value from the current theme.
             */
            @JvmStatic
            fun resolveBoolean(context: Context, @AttrRes attributeId: Int, defaultValue: Boolean): Boolean {
                var value: TypedValue? = TypedValue()
                value = if (context.theme.resolveAttribute(attributeId, value, true)) value else null
                // For example, a boolean attribute set to true has type TYPE_INT_BOOLEAN and
                // nonzero data, so it gives true. An integer attribute of 1 has a different type
                // and returns defaultValue.
                return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else defaultValue
            }
        }
    }
}
