/*
 * A single shared UiAction instance with no members of its own.
 */
package o

object DefaultUiAction : UiAction()
