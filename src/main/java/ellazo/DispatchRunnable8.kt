/*
 * Runnable that branches on kind: 0 calls the target's b.d with its e, and any other value passes
 * the target to CampaignsActivity.o.
 */
package ellazo

import com.siemens.sdk.flow.trm.CampaignsActivity

class DispatchRunnable8(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 ->  {
                val result = target as ma4
                result.b.d(result.e)
            }
            else -> CampaignsActivity.o(target as CampaignsActivity)
        }
    }
}
