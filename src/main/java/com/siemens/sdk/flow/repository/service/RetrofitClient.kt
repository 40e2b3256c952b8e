/*
 * Builds a TrmApi through Retrofit over an OkHttp client that runs the auth interceptor and then
 * the logging interceptor, with 30-second connect and read timeouts. getInstance caches one
 * instance and replaces it when a different base URL is requested. Callers that hold an earlier
 * reference keep its old URL.
 */
package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.siemens.sdk.flow.repository.TrmApi
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A singleton retrofit client implementation using the TRM Api.
 */
class RetrofitClient private constructor(context: Context, baseUrl: String) {

    /**
     * The constructor parameter only feeds Retrofit, while this field is assigned by getInstance
     * after construction and is the value the cache compares.
     */
    private var baseUrl: String? = null
    val trmApi: TrmApi

    companion object {

        private var instance: RetrofitClient? = null

        /**
         * Lazy load the instance.
         *
         * @return the Instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, baseUrl: String): RetrofitClient {
            var instance = instance

            if (instance == null) {
                instance = RetrofitClient(context, baseUrl)
                instance.baseUrl = baseUrl

                this.instance = instance
            }

            // Example: a first call with A creates and caches an A client, and a later call with B
            // builds and caches a new client. The context from the call that created the cached
            // instance stays in use while the URL is unchanged.
            if (instance.baseUrl != baseUrl) {
                instance = RetrofitClient(context, baseUrl)
                instance.baseUrl = baseUrl

                this.instance = instance
            }

            return instance
        }
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // With level NONE this interceptor logs nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        return loggingInterceptor
    }

    init {
        val loggingInterceptor = createLoggingInterceptor()
        val authInterceptor = AuthInterceptor(context)
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        val gsonBuilder = GsonBuilder()
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val gson = gsonBuilder.create()

        // A slash is appended because Retrofit rejects base URLs whose path does not end in /.
        val retrofit = Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        trmApi = retrofit.create(TrmApi::class.java)
    }
}
