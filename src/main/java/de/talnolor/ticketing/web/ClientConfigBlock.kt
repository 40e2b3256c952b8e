/*
 * Ktor client configuration that returns non-success responses instead of throwing exceptions.
 */
package de.talnolor.ticketing.web

import io.ktor.client.HttpClientConfig

object ClientConfigBlock : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.expectSuccess = false
    }
}
