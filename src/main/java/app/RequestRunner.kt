package app

/**
 * Runs a request that takes a typed payload and yields a typed response.
 */
interface RequestRunner<X> {
    /**
     * The response payload type U is bound by the request, so each call returns a PendingResponse
     * of that type.
     */
    fun <U : ResponsePayload> execute(request: TypedRequest<X, U>): PendingResponse<U>
}
