package app

/** The [U] that a [RequestRunner] request yields later (written from its caller; it names no members). */
interface PendingResponse<U : ResponsePayload>
