/*
 * Runs one suspending API request with a URL and parameter map and turns its outcome into a
 * NetworkResult. invoke starts a fresh instance made by create, and invokeSuspend works as a
 * two-state machine: state 0 starts requestWithParams with this as the continuation, and state 1
 * takes the value delivered on resume. Both paths share one conversion: a successful Response
 * becomes Success, and anything else becomes Error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app

import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import o.MiscUtilsKt as DataRepository
import retrofit2.Response
import java.io.IOException

@Suppress("EXPOSED_SUPER_CLASS")
class ApiRequestLambda(
    continuation: Continuation<Any?>?,
    private val utils: DataRepository,
    private val url: String,
    private val params: Map<*, *>?
) : SuspendLambda(
    2, continuation
), Function2<CoroutineScope?, Continuation<Any?>, Any?> {

    /**
     * 0 until the request has been started and 1 after it suspended; any other value throws.
     */
    private var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val rec: Any?
        val inter = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                result.getOrThrow()
                rec = try {
                    val v = utils.api
                    val url = this.url
                    val map = params
                    // Set before the call so that, if the request suspends, resumption lands in
                    // branch 1.
                    state = 1
                    val resp = v::requestWithParams.startCoroutineUninterceptedOrReturn(
                        url, map as Map<String, Any?>,
                        this
                    )
                    if (resp === inter) {
                        return inter
                    }
                    resp
                } catch (exc: Exception) {
                    // Exceptions raised while starting the request are returned as Error, not
                    // thrown; a null params map fails the cast and ends up here as well.
                    return NetworkResult.Error(exc)
                }
            }
            1 -> rec = try {
                // getOrThrow rethrows a failure delivered on resume, so it is wrapped the same
                // way.
                result.getOrThrow()
            } catch (exc: Exception) {
                return NetworkResult.Error(exc)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return try {
            val resp = rec as Response<*>
            if (resp.isSuccessful()) {
                val body = resp.body()
                // A null body makes !! throw, and the catch below turns that into Error.
                NetworkResult.Success(body!!)
            } else {
                // For example, a 404 with error text "missing" gives Error(IOException("missing"),
                // 404); without an error body the IOException message is null.
                NetworkResult.Error(
                    IOException(
                        resp.errorBody()?.string()
                    ), resp.raw().code
                )
            }
        } catch (exc: Exception) {
            NetworkResult.Error(exc)
        }
    }

    override fun invoke(scope: CoroutineScope?, continuation: Continuation<Any?>): Any? {
        // Going through create means each invocation runs on a new instance that starts in state
        // 0.
        return (create(scope, continuation) as ApiRequestLambda).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ApiRequestLambda(completion as Continuation<Any?>, utils, url, params)
    }
}
