package app

/** A request that a [RequestRunner] over [X] runs for a [U] (written from its caller; it names no members). */
interface TypedRequest<X, U : ResponsePayload>
