package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.siemens.sdk.flow.repository.TrmApi
import ellazo.BuiltInConverters
import retrofit2.CallAdapter
import ellazo.CompletableFutureCallAdapterFactory
import ellazo.DefaultCallAdapterFactory
import com.google.gson.GsonBuilder
import ellazo.GsonConverterFactory
import ellazo.HttpLoggingInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import ellazo.OptionalConverterFactory
import ellazo.Platform
import retrofit2.Retrofit
import ellazo.RetrofitInvocationHandler
import ellazo.Util
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * A singleton retrofit client implementation using the TRM Api.
 */
class RetrofitClient private constructor(context: Context, baseUrl: String) {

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
            // The local copy shadows the field, and the field is assigned only once the client is
            // fully set up.
            var instance = instance

            if (instance == null) {
                instance = RetrofitClient(context, baseUrl)
                instance.baseUrl = baseUrl

                this.instance = instance
            }

            // Asking with a different base URL replaces the cached client, so the previous one is
            // no longer held here. The context of later calls is used only when this rebuild
            // happens.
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
        // Logging is switched off but stays in the chain, so raising the level is enough to log
        // traffic.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        return loggingInterceptor
    }

    init {
        val loggingInterceptor = createLoggingInterceptor()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder(OkHttpClient())
        val authInterceptor = AuthInterceptor(context)
        // Auth runs before logging, so a logged request would already carry the user and apiKey
        // parameters.
        builder.interceptors.add(authInterceptor)
        builder.interceptors.add(loggingInterceptor)
        builder.y = Util.b(TimeUnit.SECONDS)
        builder.x = Util.b(TimeUnit.SECONDS)

        val okHttpClient = OkHttpClient(builder)

        val gsonBuilder = GsonBuilder()
        gsonBuilder.datePattern = "yyyy-MM-dd'T'HH:mm:ssZ"
        val gson = gsonBuilder.create()

        // Build the Retrofit instance by hand: the base URL must end in a slash,
        // platform default call adapters and converters are added around the Gson converter
        val platform = Platform.PLATFORM
        // Always appends a slash, so a baseUrl that already ends in one becomes a double slash and
        // leaves an empty last segment.
        val urlWithSlash = "$baseUrl/"
        Objects.requireNonNull(urlWithSlash, "baseUrl == null")
        val urlBuilder = HttpUrl.Builder()
        urlBuilder.e(null, urlWithSlash)
        val httpUrl = urlBuilder.build()
        val pathSegments = httpUrl.pathSegments
        // An empty last path segment means the URL ends in a slash, and relative endpoint paths
        // resolve against it.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        val gsonConverterFactory = GsonConverterFactory(gson)
        val callbackExecutor = platform.defaultCallbackExecutor()
        val callAdapterFactories = ArrayList<CallAdapter.Factory>()
        val defaultCallAdapterFactory = DefaultCallAdapterFactory(callbackExecutor)
        // Order matters because earlier factories are tried first, so CompletableFuture support is
        // checked before the default adapter.
        callAdapterFactories.addAll(
            if (platform.hasJava8Types) Arrays.asList<CallAdapter.Factory>(CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory)
            else Collections.singletonList(defaultCallAdapterFactory)
        )
        // The built-in converters come before Gson so their types are not handed to Gson.
        val converterFactories = mutableListOf(BuiltInConverters(), gsonConverterFactory)
        if (platform.hasJava8Types) {
            converterFactories.add(OptionalConverterFactory.INSTANCE)
        }
        val retrofit = Retrofit(
            okHttpClient,
            httpUrl,
            Collections.unmodifiableList(converterFactories),
            Collections.unmodifiableList(callAdapterFactories)
        )

        // Validate the service interface and all interfaces it extends
        if (!TrmApi::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks the whole interface hierarchy breadth-first and rejects any generic interface.
        val interfaces = ArrayDeque<Class<*>>(1)
        interfaces.add(TrmApi::class.java)
        while (!interfaces.isEmpty()) {
            val candidate = interfaces.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate != TrmApi::class.java) {
                    message.append(" which is an interface of ")
                    message.append(TrmApi::class.java.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(interfaces, *candidate.interfaces)
        }
        if (retrofit.validateEagerly) {
            val currentPlatform = Platform.PLATFORM
            for (method in TrmApi::class.java.declaredMethods) {
                // Default and static methods are not HTTP endpoints, so they are skipped during
                // eager validation.
                if (!(currentPlatform.hasJava8Types && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.loadServiceMethod(method)
                }
            }
        }

        // Each call on trmApi goes to the invocation handler, which turns it into an HTTP call
        // through the retrofit instance.
        trmApi = Proxy.newProxyInstance(
            TrmApi::class.java.classLoader,
            arrayOf<Class<*>>(TrmApi::class.java),
            RetrofitInvocationHandler(retrofit)
        ) as TrmApi
    }
}
