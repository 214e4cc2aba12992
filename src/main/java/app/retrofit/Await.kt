/*
 * Bridges callback-based Call objects into suspend functions for callers that pass a raw
 * Continuation. awaitBody and awaitNullableBody each wrap an enqueue in a cancellable suspension
 * and start it without interception. They return either the result or COROUTINE_SUSPENDED, and
 * cancelling the coroutine cancels the call. resumeWithException delivers a failure later through
 * Dispatchers.Default, so a caller can return COROUTINE_SUSPENDED first and be resumed afterwards.
 */
package app.retrofit

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

object Await {

    /** Resumes [continuation] with [e] after a round trip through [Dispatchers.Default]. */
    @JvmStatic
    fun <T> resumeWithException(e: Throwable, continuation: Continuation<T>) {
        // Dispatching first means the exception reaches the caller only after the current frame
        // has returned. intercepted() sends the resumption through the continuation's own
        // dispatcher rather than staying on the Default thread.
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
    }

    @JvmStatic
    fun <T> awaitBody(call: Call<T>, continuation: Continuation<T>): Any? {
        val await: suspend () -> T = {
            suspendCancellableCoroutine { cancellable ->
                cancellable.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                cancellable.resume(body)
                            } else {
                                // The Invocation tag names the failing interface method, for
                                // example service Api and method getUser give "Api.getUser"; the
                                // !! throws if the request carries no such tag.
                                val invocation = call.request().tag(Invocation::class.java)!!
                                val method = invocation.service().name + "." + invocation.method().name
                                cancellable.resumeWithException(
                                    KotlinNullPointerException(
                                        "Response from $method was null but response body type was declared as non-null"
                                    )
                                )
                            }
                        } else {
                            cancellable.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<T>?, t: Throwable) {
                        cancellable.resumeWithException(t)
                    }
                })
            }
        }
        // Runs the suspend lambda directly on this thread. If the callback has already fired, the
        // body comes back as a plain value; otherwise the COROUTINE_SUSPENDED marker tells the
        // caller to wait.
        return await.startCoroutineUninterceptedOrReturn(continuation)
    }

    @JvmStatic
    fun <T> awaitNullableBody(call: Call<T>, continuation: Continuation<T?>): Any? {
        val await: suspend () -> T? = {
            suspendCancellableCoroutine { cancellable ->
                cancellable.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        if (response.isSuccessful) {
                            // Unlike awaitBody, a successful response with no body resumes with
                            // null instead of throwing.
                            cancellable.resume(response.body())
                        } else {
                            cancellable.resumeWithException(HttpException(response))
                        }
                    }
                    override fun onFailure(call: Call<T>?, t: Throwable) {
                        cancellable.resumeWithException(t)
                    }
                })
            }
        }
        return await.startCoroutineUninterceptedOrReturn(continuation)
    }
}
