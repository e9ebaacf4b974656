/*
 * Singleton QnA state with no members of its own; as an object, its one instance compares by
 * identity.
 */
package o

object SessionComplete : QnaStateBase()
