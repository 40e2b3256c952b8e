/*
 * Defines the operations of a request logger and holds one process-wide instance of it: init must
 * be called once before getInstance, and a second init throws.
 */
package de.talnolor.utils.logger

import android.app.Activity
import androidx.lifecycle.LiveData

abstract class RequestLogger {

	abstract fun isEnabled(): Boolean

	abstract fun refreshLogsList()

	abstract fun getRequestsList(): LiveData<Array<String>?>

	abstract fun getRequest(id: String): RequestLogEntry

	abstract suspend fun logRequest(time: Long, id: String, url: String, requestBody: String?, httpMethod: String, headers: Map<String, List<String>>?)

	abstract suspend fun logResponse(id: String, responseBody: ByteArray, headers: Map<String, List<String>>?)

	abstract fun open(activity: Activity, request: RequestLogEntry)

	abstract fun share(activity: Activity, message: String, requests: Array<RequestLogEntry>, shareResponse: Boolean)

	companion object {

		private lateinit var instance: RequestLogger

		@JvmStatic
		fun getInstance(): RequestLogger {
			// Calling this before init throws, since reading an uninitialized lateinit property
			// fails in Kotlin.
			return instance
		}

		@JvmStatic
		fun init(logger: RequestLogger) {
			// isInitialized lets a repeated init be detected without reading the property.
			if (this::instance.isInitialized) {
				throw IllegalStateException("Already initialized")
			}
			instance = logger
		}
	}
}
