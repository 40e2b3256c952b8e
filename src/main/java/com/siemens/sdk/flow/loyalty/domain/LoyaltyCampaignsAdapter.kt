/*
 * Shows loyalty campaigns as RecyclerView rows, with a title, a validity message, an optional
 * image and either a subscribe button or counter and account values. onCreateViewHolder stores a
 * Glide RequestManager in the shared glide field, and each holder's init stores the Utils instance
 * in the shared utils field; bind reads both, so they must be set before any row is bound. Tapping
 * a row and tapping the subscribe button both pass the row's LoyaltyCampaignInfo to the same
 * onClick callback. CampaignDiffCallback treats rows with equal id as the same item and redraws
 * them only when the objects are no longer equal.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.RequestManager
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit

class LoyaltyCampaignsAdapter(val context: Context, private val onClick: (LoyaltyCampaignInfo) -> Unit) :
    ListAdapter<LoyaltyCampaignInfo, LoyaltyCampaignsAdapter.CampaignsViewHolder>(CampaignDiffCallback) {

    /**
     * Reassigned from the parent's context each time a holder is created and shared by all
     * holders; every bind loads or clears images through it.
     */
    lateinit var glide: RequestManager
    /**
     * Set by every holder's init to the same instance and used for all label lookups in bind and
     * the visibility checks.
     */
    lateinit var utils: Utils

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignsViewHolder {
        glide = Glide.with(parent.context)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loyalty_campaign_item, parent, false)
        return CampaignsViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: CampaignsViewHolder, position: Int) {
        val list = getItem(position)
        holder.bind(list)
    }

    /**
     * Inner so that it can reach the adapter's context, glide and utils fields.
     */
    inner class CampaignsViewHolder(itemView: View, val onClick: (LoyaltyCampaignInfo) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val titleListTextView: TextView = itemView.findViewById(R.id.loyalty_campaign_title_tv)
        private val validityTextView: TextView = itemView.findViewById(R.id.loyalty_campaign_validity_tv)
        private val accountLinearLayout: LinearLayout = itemView.findViewById(R.id.loyalty_account_ll)
        private val subscribeLinearLayout: LinearLayout = itemView.findViewById(R.id.loyalty_subscribe_ll)
        private val counterRelativeLayout: RelativeLayout = itemView.findViewById(R.id.loyalty_counter_value_rl)
        private val counterLabelTextView: TextView = itemView.findViewById(R.id.loyalty_counter_label_tv)
        private val counterValueTextView: TextView = itemView.findViewById(R.id.loyalty_counter_value_tv)
        private val accountRelativeLayout: RelativeLayout = itemView.findViewById(R.id.loyalty_account_value_rl)
        private val accountLabelTextView: TextView = itemView.findViewById(R.id.loyalty_account_label_tv)
        private val accountValueTextView: TextView = itemView.findViewById(R.id.loyalty_account_value_tv)
        private val subscribeButton: Button = itemView.findViewById(R.id.loyalty_subscribe_button)
        private val campaignImage: ImageView = itemView.findViewById(R.id.loyalty_campaign_image)
        /**
         * Keeps at most two fraction digits and drops trailing zeros, so 3.0 shows as "3" and 12.5
         * as "12.5".
         */
        private val decimalFormat: DecimalFormat = DecimalFormat("#.##").apply {
            maximumFractionDigits = 2
        }

        init {
            utils = Utils.getInstance()
        }

        @SuppressLint("SetTextI18n")
        private fun checkAccountCounterVisibility(campaign: LoyaltyCampaign, info: LoyaltyCampaignInfo) {
            // Any non-zero visibility value shows the account row with its label and the formatted
            // value followed by the units label; zero hides the row.
            if (campaign.loyaltyAccountType.visibility != 0) {
                val value = info.loyaltyAccount.accountValue
                val unit = utils.getLabel(campaign.loyaltyAccountType.unitsLabel)
                accountLabelTextView.text = utils.getLabel(campaign.loyaltyAccountType.label)
                accountValueTextView.text = "${decimalFormat.format(value)} $unit"
                accountRelativeLayout.visibility = View.VISIBLE
            } else {
                accountRelativeLayout.visibility = View.GONE
            }
        }

        private fun checkCampaignSubscription(campaign: LoyaltyCampaign, info: LoyaltyCampaignInfo) {
            // The subscribe button shows only when subscriptionType is 1 and status is 2, for
            // every campaign type; every other combination shows the account layout.
            if (campaign.subscriptionType != 1 || info.status != 2) {
                accountLinearLayout.visibility = View.VISIBLE
                subscribeLinearLayout.visibility = View.GONE
            } else {
                // The listener is attached only in this branch because the button's layout is
                // visible only here.
                subscribeButton.setOnClickListener { onClick.invoke(info) }
                accountLinearLayout.visibility = View.GONE
                subscribeLinearLayout.visibility = View.VISIBLE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun checkLoyaltyCounterVisibility(campaign: LoyaltyCampaign, info: LoyaltyCampaignInfo) {
            // Works like the account check: a non-zero visibility shows the counter label and
            // value with units, and zero hides the counter row.
            if (campaign.loyaltyCounterType.visibility != 0) {
                val value = info.loyaltyCounter.counterValue
                val unit = utils.getLabel(campaign.loyaltyCounterType.unitsLabel)
                counterLabelTextView.text = utils.getLabel(campaign.loyaltyCounterType.label)
                counterValueTextView.text = "${decimalFormat.format(value)} $unit"
                counterRelativeLayout.visibility = View.VISIBLE
            } else {
                counterRelativeLayout.visibility = View.GONE
            }
        }

        /**
         * Both the order of the arguments and the sign are ignored, and toDays drops partial days,
         * so dates 84 hours apart in either direction give 3.
         */
        private fun getDaysDifference(fromDate: Date, toDate: Date): Long {
            val diff: Long = fromDate.time - toDate.time
            return Math.abs(TimeUnit.MILLISECONDS.toDays(diff))
        }

        // Text shows days left (under a week) or the date; a start or end on today overrides it.
        @SuppressLint("SimpleDateFormat")
        private fun processValidityDate(campaign: LoyaltyCampaign): String {
            val currentDate = Date.from(Instant.now())
            val campaignStartDate = campaign.campaignStart
            val campaignEndDate = campaign.campaignEnd
            var formattedDate: String
            var resultMessage = ""
            // Each call creates its own formatter, using the default locale and time zone; the
            // same pattern formats the dates that are shown and the same-day comparisons below.
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

            // If the end lies 84 hours ahead, daysLeft is 3 and the message counts days; at 200
            // hours it is 8, so the end date is shown as dd.MM.yyyy instead. The count is
            // absolute, so an end that has already passed also gives a positive number.
            if (currentDate.after(campaignStartDate)) {
                val daysLeft = getDaysDifference(currentDate, campaignEndDate)

                if (daysLeft < 7) resultMessage = context.getString(R.string.trm_loy_campaign_finish2, daysLeft)
                else {
                    formattedDate = simpleDateFormat.format(campaignEndDate)
                    resultMessage = context.getString(R.string.trm_loy_campaign_finish1, formattedDate)
                }
            }

            // A start exactly at the current instant matches neither this branch nor the one
            // above, but the same-day check below still sets a message.
            if (currentDate.before(campaignStartDate)) {
                val daysBefore = getDaysDifference(currentDate, campaignStartDate)

                if (daysBefore < 7) resultMessage = context.getString(R.string.trm_loy_campaign_starts2, daysBefore)
                else {
                    formattedDate = simpleDateFormat.format(campaignStartDate)
                    resultMessage = context.getString(R.string.trm_loy_campaign_starts1, formattedDate)
                }
            }

            // Comparing formatted strings matches the same calendar day regardless of the time of
            // day. The end Date object is passed to the string as it is, without going through
            // simpleDateFormat.
            if (simpleDateFormat.format(currentDate) == simpleDateFormat.format(campaignStartDate)) {
                resultMessage = context.getString(R.string.trm_loy_campaign_starts_today, campaignEndDate)
            }

            // Runs last, so a campaign that starts and ends on the current day gets the ends-today
            // message.
            if (simpleDateFormat.format(currentDate) == simpleDateFormat.format(campaignEndDate)) {
                resultMessage = context.getString(R.string.trm_loy_campaign_ends_today)
            }

            return resultMessage
        }

        /**
         * Sets the text and image first, then the row click, then the subscription, counter and
         * account sections; each section sets its visibility in both branches, so a recycled
         * holder keeps nothing from an earlier row.
         */
        fun bind(campaignInfo: LoyaltyCampaignInfo) {
            val campaign = campaignInfo.loyaltyCampaignRef

            titleListTextView.text = utils.getLabel(campaign.name)
            validityTextView.text = processValidityDate(campaign)

            // When there is no image reference, any earlier request on a recycled holder is cleared.
            if (!campaign.imageRef.isNullOrEmpty()) {
                // The suffix check is case-sensitive, so only references ending exactly in ".gif"
                // are loaded as animated GIFs.
                val request = if (campaign.imageRef.endsWith(".gif")) {
                    glide.asGif().load(campaign.imageRef)
                } else {
                    glide.load(campaign.imageRef)
                }
                request.into(campaignImage)
            } else {
                glide.clear(campaignImage)
            }

            // Set again on every bind so that the click reports the row's current item rather than
            // the one that was bound earlier.
            itemView.setOnClickListener { onClick.invoke(campaignInfo) }
            checkCampaignSubscription(campaign, campaignInfo)
            checkLoyaltyCounterVisibility(campaign, campaignInfo)
            checkAccountCounterVisibility(campaign, campaignInfo)
        }
    }
}

object CampaignDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<LoyaltyCampaignInfo>() {
    override fun areItemsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: LoyaltyCampaignInfo, newItem: LoyaltyCampaignInfo) = oldItem == newItem
}
