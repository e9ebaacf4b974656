/*
 * Singleton PendingAction; its random id is fixed at first initialization.
 */
package o

object RumResourceScopeCompanion : PendingAction()
