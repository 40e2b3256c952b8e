package ellazo

import android.os.Bundle
import de.talnolor.utils.getRequestParams

class RequestParamsResultListener(private val actions: ConnectionRequestActions) : BundleResultListener
{
  override fun onResult(result: Bundle, requestKey: String)
  {
    // A missing or non-matching entry yields null and the result is ignored.
    val rp = result.getRequestParams("de.talnolor.fragmentresults.RQ_PARAMS") as RequestParams2?
    if (rp != null && actions.requestParamsHolder.current() != rp)
    {
      actions.requestParamsHolder.update(rp)
      // Refreshes only when the parameters actually changed, so an equal result causes no redraw.
      actions.fragmentController().refresh()
    }
  }
}
