/*
 * Turns each call of a service interface method into an OkHttpCall and hands it to a subclass that
 * shapes the return value. invoke builds a new call from the shared request factory, call factory
 * and converter, then delegates to adapt. CallAdapted returns whatever its CallAdapter produces.
 * The two suspend variants take the Continuation from the last argument, await the adapted call
 * through Await or an inline suspension, and return either a result or COROUTINE_SUSPENDED.
 */
package app.retrofit

import app.retrofit.Await.awaitBody
import app.retrofit.Await.awaitNullableBody
import app.retrofit.Await.resumeWithException
import okhttp3.ResponseBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Adapts an invocation of an interface method into an HTTP call.
 */
abstract class HttpServiceMethod<ResponseT : Any?, ReturnT : Any?>(
  val requestFactory: RequestFactory,
  val callFactory: app.retrofit.Call.Factory,
  val responseConverter: Converter<ResponseBody, ResponseT>
) : ServiceMethod<ReturnT>() {

  /**
   * A fresh OkHttpCall is built on every invocation, so no two invocations share a call object.
   */
  final override fun invoke(instance: Any?, args: Array<Any?>): ReturnT {
    val call = OkHttpCall(requestFactory, instance, args, callFactory, responseConverter)
    @Suppress("UNCHECKED_CAST")
    return adapt(call, args) as ReturnT
  }

  abstract fun adapt(okHttpCall: OkHttpCall<ResponseT>, args: Array<Any?>): Any?

  class SuspendForBody<ResponseT : Any?>(
    requestFactory: RequestFactory,
    callFactory: app.retrofit.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
    val isUnit: Boolean
  ) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

    val isNullable: Boolean = false

    override fun adapt(okHttpCall: OkHttpCall<ResponseT>, args: Array<Any?>): Any? {
      val call = callAdapter.adapt(okHttpCall)

      // A suspend method receives its Continuation as its last argument, so args must be non-empty
      // and end with it.
      @Suppress("UNCHECKED_CAST")
      val continuation = args[args.size - 1] as Continuation<ResponseT?>

      return try {
        // Unit results go through the nullable path, so an empty body does not raise the non-null
        // error from awaitBody.
        if (isUnit) {
          awaitNullableBody(call, continuation)
        } else if (isNullable) {
          awaitNullableBody(call, continuation)
        } else {
          awaitBody(call, continuation)
        }
      } catch (e: VirtualMachineError) {
        // Fatal JVM errors are rethrown at once; every other throwable is resumed into the
        // coroutine asynchronously, and the caller is told to suspend.
        throw e
      } catch (e: ThreadDeath) {
        throw e
      } catch (e: LinkageError) {
        throw e
      } catch (e: Throwable) {
        resumeWithException(e, continuation)
        COROUTINE_SUSPENDED
      }
    }
  }

  class SuspendForResponse<ResponseT : Any?>(
    requestFactory: RequestFactory,
    callFactory: app.retrofit.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
  ) : HttpServiceMethod<ResponseT, Any?>(requestFactory, callFactory, responseConverter) {

    override fun adapt(okHttpCall: OkHttpCall<ResponseT>, args: Array<Any?>): Any? {
      val call = callAdapter.adapt(okHttpCall)

      @Suppress("UNCHECKED_CAST")
      val continuation = args[args.size - 1] as Continuation<Response<ResponseT>>

      return try {
        // Resumes the caller with the whole response once the call completes.
        val awaitResponse: suspend () -> Response<ResponseT> = {
          suspendCancellableCoroutine { cancellable ->
            cancellable.invokeOnCancellation(CallCancelOnCancel(call))
            call.enqueue(ResponseContinuation(cancellable))
          }
        }
        // Only Exception is caught here, so an Error raised while starting the suspension
        // propagates directly instead of being resumed through the continuation.
        awaitResponse.startCoroutineUninterceptedOrReturn(continuation)
      } catch (e: Exception) {
        resumeWithException(e, continuation)
        COROUTINE_SUSPENDED
      }
    }
  }

  /** Delegates to [CallAdapter.adapt]. */
  class CallAdapted<ResponseT : Any?, ReturnT : Any?>(
    requestFactory: RequestFactory,
    callFactory: app.retrofit.Call.Factory,
    responseConverter: Converter<ResponseBody, ResponseT>,
    val callAdapter: CallAdapter<ResponseT, ReturnT>
  ) : HttpServiceMethod<ResponseT, ReturnT>(requestFactory, callFactory, responseConverter) {
    /**
     * No continuation is involved: the adapter's value is returned as is.
     */
    override fun adapt(okHttpCall: OkHttpCall<ResponseT>, args: Array<Any?>): ReturnT {
      return callAdapter.adapt(okHttpCall)
    }
  }
}
