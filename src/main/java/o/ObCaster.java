/*
 * Casts its argument to ob and throws ClassCastException for any other non-null type.
 */
package o;

import com.pspdfkit.internal.ob;

public final class ObCaster implements ObjectFunction {
    @Override
    public final Object apply(Object obj) {
        return (ob) obj;
    }
}
