/*
 * Backs the voucher details screen. It reads the voucher, voucher type and sponsor distance from
 * the launching intent, builds a localized validity label from today's date, and redeems a voucher
 * through the loyalty API. init must run first because it sets the context, utils and api that the
 * other methods use. A redeem response with a body is posted to redeemResult. When the voucher
 * type has a sponsor and a feedback form, it also schedules a one-shot alarm that broadcasts to
 * NotificationBroadcastReceiver after the combined delay.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.getSystemService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.siemens.sdk.flow.NotificationBroadcastReceiver
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

internal class LoyaltyVoucherDetailsViewModel : ViewModel() {

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "loyalty_channel"
        /**
         * Extra keys and action put on the intent that the feedback alarm delivers to
         * NotificationBroadcastReceiver.
         */
        private const val NOTIFICATION_VOUCHER_TYPE_ID = "voucherTypeId"
        private const val NOTIFICATION_SPONSOR_NAME = "sponsorName"
        private const val NOTIFICATION_ACTION = "flow.intent.action.VOUCHER_FEEDBACK"
    }

    private lateinit var utils: Utils
    private lateinit var api: TrmApi

    /**
     * Holds whatever context init receives; the lint warning for a view model keeping a context is
     * suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    /**
     * Sets the lateinit fields that the label, lookup, redeem and scheduling code read; calling
     * those first throws UninitializedPropertyAccessException.
     */
    fun init(ctx: Context, activity: Activity) {
        context = ctx
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(
            context,
            LibConst.getInstance().BASE_URL_LOY,
        ).trmApi
    }

    /**
     * Returns null only when the extra is absent; a present extra that is null or of another type
     * makes the cast throw.
     */
    fun getCurrentVoucher(intent: Intent): LoyaltyVoucher?{
      return  if (intent.hasExtra("voucher")) {
            intent.getSerializableExtra("voucher") as LoyaltyVoucher
        } else {
            null
        }
    }

    fun getSponsorDistance(intent: Intent): String? {
        return if(intent.hasExtra("sponsorDistance")) {
            intent.getStringExtra("sponsorDistance") as String
        } else null
    }

    fun getVoucherType(intent: Intent): LoyaltyVoucherType?{
        return if (intent.hasExtra("voucherType")) {
            intent.getSerializableExtra("voucherType") as LoyaltyVoucherType
        } else {
            null
        }
    }

    /**
     * Looks the type up by id through Utils, so init must have run.
     */
    fun getVoucherType(voucherTypeId: Int): LoyaltyVoucherType {
       return utils.getLoyaltyVoucherTypesById(voucherTypeId)
    }


    fun getLabel(data: String): String {
        return utils.getLabel(data)
    }

    /** Builds the validity text shown for a voucher, based on today's date relative to its start and end dates. */
    @SuppressLint("SimpleDateFormat")
    fun processValidityDate(voucherType: LoyaltyVoucherType, voucher: LoyaltyVoucher): String {
        // Stays empty when neither the voucher nor its type has an end date.
        var validityLabel: String = ""
        if (voucher.validTill != null || voucherType.validTill != null) {

            val dateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

            val voucherStartDate = voucherType.validFrom
            // The voucher's own end date overrides the type's. The outer check ensures one of them
            // is non-null, and the !! below relies on that.
            val voucherEndDate = voucher.validTill ?: voucherType.validTill

            val currentDate = LocalDate.now()
            val currentDateNextDay = currentDate.plusDays(1)

            // Dates are converted in the device's default zone, so day boundaries follow local
            // time.
            val startDate = LocalDate.from(voucherStartDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
            val endDate = LocalDate.from(voucherEndDate!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())

            // This test is strictly after the start, so on the start day this branch is skipped
            // and the start-today check below sets the label.
            if (currentDate.isAfter(startDate)) {

                // Whole days from today to the end; for example, today the 10th and an end on the
                // 15th give 5.
                val diff = ChronoUnit.DAYS.between(currentDate, endDate).toInt()

                if (currentDate.isAfter(endDate)) {
                    val formattedEndDate = dateTimeFormatter.format(endDate)
                    validityLabel = context.getString(R.string.trm_loy_vouchers_expired1, formattedEndDate)
                } else {
                    // Seven or more days left shows the end date; for example, 10 days shows the
                    // formatted date and 3 days shows the count.
                    if (diff >= 7) {

                        val formattedEndDate =  dateTimeFormatter.format(endDate)
                        validityLabel = context.getString(R.string.trm_loy_vouchers_finish1, formattedEndDate)
                    } else {
                        // With the end tomorrow, diff is 1 and the tomorrow text replaces the day
                        // count.
                        if(endDate == currentDateNextDay) {
                            validityLabel = context.getString(R.string.trm_loy_vouchers_finish3)
                        } else {
                            validityLabel = context.getString(R.string.trm_loy_vouchers_finish2, diff)
                        }

                    }
                }
            }

            // Before the start, for example, a start in 3 days shows the count, and a start 7 or
            // more days away shows the formatted date.
            if (currentDate.isBefore(startDate)) {
                val diff = ChronoUnit.DAYS.between(currentDate, startDate).toInt()
                if (diff >= 7) {
                    val formattedStartDate = dateTimeFormatter.format(startDate)
                    validityLabel = context.getString(R.string.trm_loy_vouchers_starts1, formattedStartDate)
                } else {
                    validityLabel = context.getString(R.string.trm_loy_vouchers_starts2, diff)
                }
            }

            // On the start day, neither branch above sets the label, so this check provides it.
            if(currentDate == startDate){
                validityLabel = context.getString(R.string.trm_loy_vouchers_starts_today, endDate)
            }

            // Runs last, so on the end day it overrides any earlier label, including the
            // start-today one when the start and end fall on the same day.
            if(currentDate == endDate) {
                validityLabel = context.getString(R.string.trm_loy_vouchers_ends_today)
            }
        }

       return validityLabel
    }

    /**
     * The coroutine only enqueues the call. On Android, Retrofit runs the callbacks on the main
     * thread, which is where setting the event's value is allowed.
     */
    fun redeem(voucher: LoyaltyVoucher) {
        viewModelScope.launch {

            val call = api.redeemMyVoucher(voucher)
            call.enqueue(object : Callback<LoyaltyVoucherResponse> {

                override fun onResponse(
                    call: Call<LoyaltyVoucherResponse>,
                    response: Response<LoyaltyVoucherResponse>
                ) {
                    // Only a response with a body posts a result; a bodyless response, such as an
                    // HTTP error, leaves redeemResult unchanged and schedules nothing.
                    response.body()?.let{
                        _redeemResult.value = it

                        val sponsor = voucher.type?.sponsorRef
                        val type = voucher.type
                        val voucherTypeId = voucher.voucherTypeRef


                        // Feedback is only requested when the voucher type has a feedback form
                        if(sponsor != null &&  type != null && voucher.type?.feedbackForm != null) {
                            scheduleFeedbackNotificationWithAlarm(
                                sponsor,
                                type,
                                voucherTypeId
                            )
                        }

                    }

                }

                // A network or conversion failure posts null, so observers learn the redeem ended
                // without a response.
                override fun onFailure(call: Call<LoyaltyVoucherResponse>, t: Throwable) {
                    t.message?.let { Log.e("", it) }
                    _redeemResult.value = null
                }
            })
        }
    }

    /**
     * Backing event for redeem results, created on first access by either the callback or an
     * observer.
     */
    private val _redeemResult: SingleLiveEvent<LoyaltyVoucherResponse?> by lazy { SingleLiveEvent() }
    val redeemResult: SingleLiveEvent<LoyaltyVoucherResponse?>
        get() = _redeemResult

    /**
     * Runs before every schedule; NotificationManager treats re-creating an existing channel id as
     * an update, not a new channel.
     */
    private fun createNotificationChannel() {
        val name = "Feedback Notification Channel"
        val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
        context.getSystemService<NotificationManager>()?.createNotificationChannel(channel)
    }

    internal fun scheduleFeedbackNotificationWithAlarm(
        sponsor: LoyaltySponsor,
        type: LoyaltyVoucherType,
        voucherTypeId: Int
    ) {
        createNotificationChannel()

        // Base delay in minutes from resources, added to the type's own delay.
        val defaultDelay =
            context.resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
        val typeDelay = type.notificationDelay
        // Both delays are in minutes
        val totalTimeForDelivery =  System.currentTimeMillis() + (typeDelay * 60L + defaultDelay * 60L) * 1000

        val intent = Intent(context.applicationContext, NotificationBroadcastReceiver::class.java).apply {
            this.action = NOTIFICATION_ACTION
            this.putExtra(NOTIFICATION_VOUCHER_TYPE_ID, voucherTypeId)
            this.putExtra(NOTIFICATION_SPONSOR_NAME, sponsor.name)

        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every schedule reuse one PendingIntent and
        // replace its extras. Setting an alarm with that same PendingIntent replaces the earlier
        // one, so only the latest feedback alarm stays pending.
        val pendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // set() is inexact from API 19 on, so delivery may come later than the computed time;
        // RTC_WAKEUP wakes the device at that wall-clock time.
        context.getSystemService<AlarmManager>()?.set(AlarmManager.RTC_WAKEUP, totalTimeForDelivery, pendingIntent)

    }
}
