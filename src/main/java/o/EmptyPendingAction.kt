/*
 * A singleton PendingAction that declares no members of its own.
 */
package o

object EmptyPendingAction : PendingAction()
