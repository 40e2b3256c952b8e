/*
 * Bridges a Retrofit callback to a suspended coroutine. A failure resumes the continuation with
 * the throwable as an exception, and any response resumes it normally with that response.
 */
package ellazo

import kotlinx.coroutines.CancellableContinuation
import ellazo.Call
import retrofit2.Callback
import ellazo.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RetrofitCallbackAdapter(val continuation: CancellableContinuation<Response<Any>>) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }
}
