/*
 * Exposes the inherited read() result as a List<FormItem> through an unchecked cast.
 */
package o

import com.pspdfkit.internal.jni.NativeFormField

class FormFields internal constructor(pointer: Int, delegate: NativeFormField) : Configuration.Core<FormItem>(pointer, delegate) {

    override fun read(): List<FormItem> {
        return super.read() as List<FormItem>
    }
}
