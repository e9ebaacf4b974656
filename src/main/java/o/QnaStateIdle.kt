/*
 * Provides the single shared idle state, adding nothing to its base.
 */
package o

object QnaStateIdle : QnaStateBase()
