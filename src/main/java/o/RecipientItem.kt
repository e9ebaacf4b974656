package o

/**
 * A meeting recipient: a participant ([UiRumDebugListenerLambda0]) or an external email
 * ([ClearAndFilterLambda]).
 */
sealed interface RecipientItem
