package o

/** A text field's target: something a text-field action acts on (o.SessionListenerTextFieldAction hands it on). */
fun interface TextFieldTarget {
    fun perform()
}

/** Runs a text field target's action. */
object TextFieldActions {
    fun perform(target: TextFieldTarget) = target.perform()
}
