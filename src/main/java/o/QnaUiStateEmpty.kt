/*
 * Declares a single stateless PendingAction instance with no members of its own.
 */
package o

object QnaUiStateEmpty : PendingAction()
