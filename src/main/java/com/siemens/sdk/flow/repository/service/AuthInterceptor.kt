/*
 * Rewrites each outgoing OkHttp request to carry user and apiKey query parameters and a JSON
 * Accept header. It then passes the rebuilt request down the chain.
 */
package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.Utils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to append the user and auth key to every request.
 */
open class AuthInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // Both the key from string resources and the user value from the Utils singleton are
        // looked up on every request rather than cached. Any query parameters already on the
        // request are kept alongside these.
        val trmApiKey =  context.resources.getString(R.string.setting_trm_api_key)
        val originalHttpUrl: HttpUrl = original.url
        val url = originalHttpUrl.newBuilder()
            .addQueryParameter("user", Utils.getInstance().getRandomUserId())
            .addQueryParameter("apiKey", trmApiKey)
            .build()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
        val request: Request = requestBuilder
            .header("Accept", "application/json")
            .url(url)
            .build()

        return chain.proceed(request)
    }
}
