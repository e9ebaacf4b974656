/*
 * A Quirk with no members, usable only as a type marker.
 */
package o;

import androidx.camera.core.impl.Quirk;

public class EmptyFeature implements Quirk {
}
