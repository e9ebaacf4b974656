/*
 * Callback that forwards each TextFieldTarget it receives to TextFieldActions.perform.
 */
package o

object SessionListenerTextFieldAction : (TextFieldTarget) -> Unit {
    override fun invoke(target: TextFieldTarget) {
        TextFieldActions.perform(target)
    }
}
