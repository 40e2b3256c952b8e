/*
 * Models a serializable loyalty voucher and works out its display status from redeem time, redeem
 * counter and validity dates. Each time check reads the current clock on every call. The redeem
 * window length comes from an integer resource, so isActive, getActivationEndTime and getStatus
 * need a Context. getStatus ranks the checks in a fixed order: redeem window, then redeemed,
 * expired, not yet valid, else ready.
 */
package com.siemens.sdk.flow.loyalty.data

import android.content.Context
import com.siemens.sdk.flow.R
import java.io.Serializable
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

data class LoyaltyVoucher(
    val id: Int = 0,
    var redeemable: Boolean,
    var createdAt: Date,
    var assignementRef: Int? = null,
    var status: Int, // Availability code; the voucher is only available when status == 1
    var tenant: Int? = null,
    var voucherTypeRef: Int,
    var voucherCode: String? = null,
    var redeemCounter: Int? = null,
    var redeemLayout: Int? = null,
    var lastRedeemAt: Date? = null,
    var validTill: Date? = null,
    var params: String? = null,
    var type: LoyaltyVoucherType? = null
) : Serializable {

    /**
     * Returns the instant the redeem window ends as Instant.toString text, or an empty string when
     * never redeemed; e.g. a 15-minute setting after 10:00Z gives 10:15Z.
     */
    fun getActivationEndTime(context: Context): String {
        val activationMinutes = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
        val lastRedeem = lastRedeemAt ?: return ""
        val activationEndTime = lastRedeem.toInstant().plus(activationMinutes.toLong(), ChronoUnit.MINUTES)
        return activationEndTime.toString()
    }

    fun isActive(context: Context): Boolean {
        val redeemActivationMinutes = context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
        // Without lastRedeemAt the elapsed seconds stay at Long.MAX_VALUE, so the check below is
        // false.
        var lastRedeemInSeconds = Long.MAX_VALUE
        if (lastRedeemAt != null) {
            lastRedeemInSeconds = (Date().time - lastRedeemAt!!.time) / 1000
        }

        // E.g. a 15-minute setting gives 900 seconds, so a redeem 600 seconds ago is active.
        return lastRedeemInSeconds < redeemActivationMinutes.toLong() * 60
    }

    private val isExpired: Boolean
        get() {
            // The voucher's own validTill takes priority over its type's date.
            val validUntil = when {
                validTill != null -> validTill
                type != null -> type!!.validTill
                else -> null
            }

            return validUntil != null && Date().after(validUntil)
        }

    private val isNotReady: Boolean
        get() {
            val now = Date.from(Instant.now())
            val voucherValidFrom = if (type != null) type!!.validFrom else null

            return if (voucherValidFrom == null) {
                false
            } else now.before(voucherValidFrom)
        }

    private val isRedeemed: Boolean
        get() = redeemCounter != null && redeemCounter!! <= 0

    val isAvailable: Boolean
        get() = status == 1 && !isExpired

    val isRedeemable: Boolean
        get() = redeemable

    /**
     * A voucher inside its redeem window reports ACTIVE even when it is also redeemed or expired.
     */
    fun getStatus(context: Context): VoucherStatus = when {
        isActive(context) -> VoucherStatus.ACTIVE
        isRedeemed -> VoucherStatus.REDEEMED
        isExpired -> VoucherStatus.EXPIRED
        isNotReady -> VoucherStatus.SOON
        else -> VoucherStatus.READY
    }
}
