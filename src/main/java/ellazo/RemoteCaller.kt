/*
 * When a client result arrives, sends the stored request one-way to the service's binder and then
 * completes the task with null. The parcel carries the interface token, a presence flag of 0 or 1,
 * and the request if present.
 */
package ellazo

import android.os.Parcel
import androidx.work.impl.WorkDatabase

class RemoteCaller : ClientCall {

    val target: Any?

    constructor(request: ServiceRequest?) {
        target = request
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    override fun onResult(client: ServiceApi.Client, result: Any?) {
        val request = target as ServiceRequest?
        val serviceClient: BaseServiceClient = client as ServiceClient
        val completion = result as TaskCompletion
        val proxy: BaseServiceProxy = serviceClient.service as ServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // transaction code 1, sent one-way
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            // Recycled in finally so the parcel is freed even if transact throws, in which case
            // the completion is not set.
            parcel.recycle()
        }
        completion.setResult(null)
    }
}
