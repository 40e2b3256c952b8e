/*
 * Clears the owner's routeRequested flag and launches StartFetchCoroutine with the params; does
 * nothing when the flag is already false.
 */
package ellazo

import kotlin.Unit

class StartFetchLambda(private val owner: DialRequestFragment) : Function1<RequestParams2, Unit> {

    public override operator fun invoke(params: RequestParams2) {
        if (owner.routeRequested) {
            owner.routeRequested = false
            vl3.a(owner).launch(block = StartFetchCoroutine(owner, params, null))
        }
    }

}
