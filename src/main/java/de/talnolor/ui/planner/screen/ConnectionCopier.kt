package de.talnolor.ui.planner.screen

import ellazo.ConnectionRequestParams

/**
 * A copy function that builds a new ConnectionRequestParams from the one it is given.
 */
object ConnectionCopier : (ConnectionRequestParams) -> ConnectionRequestParams {
    override fun invoke(params: ConnectionRequestParams): ConnectionRequestParams {
        return ConnectionRequestParams(params)
    }
}
