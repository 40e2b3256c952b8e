/*
 * Applies request parameters returned in a fragment result to the connection request actions and
 * triggers an update.
 */
package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getRequestParams

class RequestParamsResultListener(private val actions: ConnectionRequestActions) : FragmentResultListener
{
  override fun onFragmentResult(requestKey: String, result: Bundle)
  {
    val rp = result.getRequestParams<RequestParams2>("de.talnolor.fragmentresults.RQ_PARAMS")
    // The comparison with the current value skips the update when the returned parameters are
    // missing or already equal to the current ones.
    if (rp != null && actions.requestParamsHolder.current() != rp)
    {
      actions.requestParamsHolder.set(rp)
      actions.update()
    }
  }
}
