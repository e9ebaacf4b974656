package app

/** The payload a [RequestRunner] request yields (written from its caller; it names no members). */
interface ResponsePayload
