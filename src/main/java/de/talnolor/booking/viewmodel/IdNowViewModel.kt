/*
 * Tracks identity card and driver's license checks for booking. A polling loop asks the service
 * for all checks every ten seconds, publishes the newest status of each kind on its own shared
 * flow, and caches the token of a check that is still open. checkIdentityCard hands that cached
 * token to its callback or requests a new one. Tokens are only cached while
 * updateLoopCheckIdentityCards runs, so before the first successful poll every call requests a new
 * token.
 */
package de.talnolor.booking.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import java.time.OffsetDateTime
import androidx.lifecycle.viewModelScope

import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.IdentityCardCheckRequestDto
import de.talnolor.booking.service.MobilityProviderApprovalEntryDto
import de.talnolor.utils.Result

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class IdNowViewModel(application: Application, val service: BookingService): AndroidViewModel(application){

    private var driversLicenseToken: String? = null
    private var identityToken: String? = null

    /**
     * Without replay, a status emitted while nobody collects is dropped, and a new collector waits
     * for the next poll.
     */
    private val _statusDriversLicense = MutableSharedFlow<String?>()
    val statusDriversLicense: SharedFlow<String?> = _statusDriversLicense

    private val _statusIdentity = MutableSharedFlow<String?>()
    val statusIdentity: SharedFlow<String?> = _statusIdentity

    fun checkIdentityCard(mode: String, resultCallback: (String?) -> Unit) {
        viewModelScope.launch {
            // Any other mode never has a cached token and always goes to fetchToken.
            val token = when(mode) {
                IDENTITY_CARD_AUTO -> identityToken
                DRIVERS_LICENSE_AUTO -> driversLicenseToken
                else -> null
            }
            val finalToken = token ?: fetchToken(mode)
            resultCallback.invoke(finalToken)
        }
    }

    suspend fun fetchToken(method: String): String? {
        val request = IdentityCardCheckRequestDto(
            listOf(
                MobilityProviderApprovalEntryDto(
                    "stadtmobil_emobil"
                )
            )
        )
        val result = service.checkIdentityCard(
            method,
            request
        )
        // A failed call or a missing token gives null, which the callback receives unchanged.
        return (result as? Result.Success)?.data?.token
    }

    suspend fun updateLoopCheckIdentityCards() {
        // Runs until the calling coroutine is cancelled. A failed poll changes neither status nor
        // token and just waits for the next round.
        while (true) {
            val result = service.checkIdentityCards()
            if(result is Result.Success){
                // newest driver's license check
                val activeDriversLicense = result.data.items
                    ?.filter { it.driversLicense == true }
                    ?.maxByOrNull { it.timestamp?.let { time -> OffsetDateTime.parse(time).toInstant().toEpochMilli() } ?: Long.MIN_VALUE }
                // Entries without a timestamp rank as Long.MIN_VALUE, so any timestamped check of
                // the same kind beats them.
                _statusDriversLicense.emit(activeDriversLicense?.status)
                // a token of a finished check is not reused
                driversLicenseToken = if(activeDriversLicense?.status in FINAL_STATUS_ARRAY){
                    null
                } else {
                    activeDriversLicense?.token
                }
                // newest identity card check
                val activeIdentityCard = result.data.items
                    ?.filter { it.identityCard == true }
                    ?.maxByOrNull { it.timestamp?.let { time -> OffsetDateTime.parse(time).toInstant().toEpochMilli() } ?: Long.MIN_VALUE }
                _statusIdentity.emit(activeIdentityCard?.status)
                identityToken = if(activeIdentityCard?.status in FINAL_STATUS_ARRAY){
                    null
                } else {
                    activeIdentityCard?.token
                }
            }
            delay(UPDATE_INTERVAL)
        }
    }

    companion object {
        const val IDENTITY_CARD_AUTO = "IDENTITY_CARD_AUTO"
        const val DRIVERS_LICENSE_AUTO = "DRIVERS_LICENSE_AUTO"
        /**
         * Ten seconds, so 10000 ms between polls.
         */
        private val UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(10)

        private val FINAL_STATUS_ARRAY = arrayOf("SUCCESS", "SUCCESS_DATA_CHANGED", "CANCELED", "FRAUD_SUSPICION_CONFIRMED")
    }
}
