package de.talnolor.ui.planner.screen

import ellazo.RequestParams2

/**
 * A copy function that builds a new RequestParams2 from the one it is given.
 */
object ConnectionCopier : (RequestParams2) -> RequestParams2 {
    override fun invoke(params: RequestParams2): RequestParams2 {
        return RequestParams2(params)
    }
}
