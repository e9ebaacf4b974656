package o

import com.pspdfkit.internal.jni.NativeFormField

/** The element type of a form field's list (FormFields): a form element of the document. */
typealias FormItem = FormElementBase

/** Form model types of an open document. */
object Configuration {
    /** A form field at its index in the document's form; [read] gives the elements that show it. */
    open class Core<T : FormElementBase> internal constructor(index: Int, field: NativeFormField) : FormFieldBase(index, field) {
        open fun read(): List<FormElementBase> = getElements()
    }
}
