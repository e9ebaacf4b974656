package o

import okhttp3.Call

/** The requests one picture-in-picture tracker batches together. */
class BatchingContext

/** A call of the wrapped factory, made as part of [context]'s batch. */
class BatchingCall(private val call: Call, val context: BatchingContext) : Call by call {
    override fun clone(): Call = BatchingCall(call.clone(), context)
}
