/*
 * Keeps a mutable HashSet of items and sends Object.clone to the subclass's copy method.
 */
package app;

import java.util.HashSet;
import java.util.Set;

public abstract class CopyableItems<C> {
    public Set<C> items = new HashSet();

    public abstract CopyableItems<C> copy();

    @Override // java.lang.Object
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
