/*
 * Shows loyalty vouchers in a RecyclerView. VoucherDiffCallback lets ListAdapter match items from
 * a submitted list by id. onCreateViewHolder inflates one row and builds a VoucherViewHolder.
 * onBindViewHolder hands the voucher at that position to bind. bind looks up the voucher's type
 * through Utils and fills the row: distance, title, description, status, image, redeem details and
 * value. It then wires clicks to the onClick callback. The adapter-level utils and glide fields
 * are shared by all holders and are assigned in each holder's init, so they are set before any
 * bind runs.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import org.json.JSONObject

/**
 * When userLocation is null, no shop distance is computed, the distance view stays hidden and
 * onClick receives an empty string.
 */
class LoyaltyVoucherAdapter(
        val context: Context,
        val userLocation: Location? = null,
        private val onClick: (voucher: LoyaltyVoucher, voucherType: LoyaltyVoucherType, distance: String?) -> Unit
) : ListAdapter<LoyaltyVoucher, LoyaltyVoucherAdapter.VoucherViewHolder>(VoucherDiffCallback) {

    /**
     * Both fields are lateinit and only assigned inside VoucherViewHolder's init, so reading them
     * before the first holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var utils: Utils
    lateinit var glide: RequestManager

    /**
     * The holder is inner so it can read the adapter's context, userLocation, utils and glide.
     * Every view lookup is nullable, so a layout without one of these ids just skips that part of
     * the binding.
     */
    inner class VoucherViewHolder(itemView: View, val onClick: (voucher: LoyaltyVoucher, voucherType: LoyaltyVoucherType, distance: String?) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val elementCl: ConstraintLayout? = itemView.findViewById(R.id.loy_voucher_list_cl)
        private val elementRl: RelativeLayout? = itemView.findViewById(R.id.loy_voucher_rl)
        private val title: TextView? = itemView.findViewById(R.id.loy_voucher_campaign_name)
        private val description: TextView? = itemView.findViewById(R.id.loy_voucher_description)
        private val status: TextView? = itemView.findViewById(R.id.loy_voucher_status)
        private val distance: TextView? = itemView.findViewById(R.id.loy_voucher_distance)
        private val value: TextView? = itemView.findViewById(R.id.loy_voucher_value)
        private val code: TextView? = itemView.findViewById(R.id.loy_voucher_code)
        private val details: TextView? = itemView.findViewById(R.id.loy_voucher_details)
        private val imageLabel: ImageView? = itemView.findViewById(R.id.loy_voucher_label_iv)

        /**
         * Every new holder reassigns the adapter-wide utils and glide, and the last assignment is
         * what all holders use.
         */
        init {
            utils = Utils.getInstance()
            glide = Glide.with(context!!)
        }



        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(voucher: LoyaltyVoucher) {
            // This resolved type is reused for the distance, image, value and click payload.
            val voucherType = utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)
            var nearestDistance: String = ""
            if (userLocation != null) {
                // branchInfo is a JSON string parsed by Gson into LoyaltySponsorBranchInfo before
                // the nearest shop distance is measured from the user's location.
                nearestDistance = Gson().fromJson(voucherType.sponsorRef.branchInfo, LoyaltySponsorBranchInfo::class.java).identifyNearestShopDistance(userLocation)
            }

            if (nearestDistance.isNotEmpty() == true) {
                distance?.visibility = View.VISIBLE
                distance?.text = nearestDistance
            } else {
                distance?.visibility = View.GONE
            }

            title?.text = utils.getLabel(utils.getLoyaltyVoucherTypesById(voucher!!.voucherTypeRef).name)
            // fromHtml can leave a trailing newline, for example from a closing paragraph, so one
            // final newline is cut off. "Save now\n" becomes "Save now", while an empty result
            // stays empty.
            description?.text = Html.fromHtml(utils.getLabel(utils.getLoyaltyVoucherTypesById(voucher!!.voucherTypeRef).description),
                    Html.FROM_HTML_MODE_LEGACY).let {
                if (it.endsWith("\n")) it.subSequence(0, it.length -1)
                else it.subSequence(0, it.length)
            }

            val voucherStatus = voucher!!.getStatus(context)
            // Only ACTIVE shows a time. The activation end is parsed with the pattern
            // yyyy-MM-dd'T'HH:mm:ss and reformatted as HH:mm, so a clock part of 18:30:05 is
            // passed as "18:30" into the status string. A differently shaped value makes parse
            // throw.
            status?.text = if (voucherStatus == VoucherStatus.ACTIVE) {
                val activationEndTime = voucher!!.getActivationEndTime(context)
                val sdfd = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val sdft = SimpleDateFormat("HH:mm")
                val endTime = sdfd.parse(activationEndTime)
                val end = sdft.format(endTime)
                context.getString(voucherStatus.resource, end)
            } else {
                context.getString(voucherStatus.resource)
            }

            // load voucher img
            if (voucherType.imageRef != null && voucherType.imageRef.isNotEmpty()) {
                // The label is shown only for a non-empty imageRef, and Glide loads into it only
                // when the view exists.
                imageLabel?.visibility = View.VISIBLE
                // GIF references go through a separate loader chain from static images. Both use
                // the same placeholder and the same ObjectKey signature.
                if (voucherType.imageRef.endsWith(".gif")){
                    imageLabel ?.let {
                        glide.asGif()
                            .load(voucherType.imageRef)
                            .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(voucherType!!.imageRef)) // Cache invalidation
                                .centerCrop())
                            .into(it)
                    }
                } else {
                    imageLabel ?.let {
                    glide.load(voucherType.imageRef)
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(voucherType!!.imageRef)) // Cache invalidation
                            .centerCrop())
                        .into(it)
                    }
                }
            } else {
                // With no image reference the label is removed from layout rather than left
                // showing an old image from a recycled row.
                imageLabel ?. visibility = View.GONE
            }


            code?.text = voucher!!.voucherCode
            // A positive counter shows the count; 3 is formatted into the redeems string. Zero
            // shows the redeemed text, and a negative or null counter hides the details view.
            if (voucher!!.redeemCounter != null) {
                if (voucher!!.redeemCounter!! > 0) {
                    details?.visibility = View.VISIBLE
                    details?.text = context.getString(R.string.trans_loy_amount_voucher_redeems, voucher!!.redeemCounter!!)
                } else if (voucher!!.redeemCounter == 0) {
                    details?.visibility = View.VISIBLE
                    details?.text = context.getString(R.string.trans_loy_voucher_reedemed)
                } else {
                    details?.visibility = View.GONE
                }
            } else {
                details?.visibility = View.GONE
            }
            val voucherVal = voucherType.voucherValue
            // voucherType.voucherType must be a JSON object string, or the JSONObject constructor
            // throws. A missing useCase reads as 0, and then the value view is hidden.
            val voucherTypeString = JSONObject(voucherType.voucherType)
            if(voucherTypeString.optInt("useCase", 0) == 1) {
                value?.visibility = View.GONE

            } else if (voucherTypeString.optInt("useCase", 0) == 2) {
                value?.visibility = View.VISIBLE
                // In use case 2 the value is followed by configTitle, or by the monetary sign
                // resource when configTitle is absent. A value of 5.0 with no title gives "5.0"
                // plus the sign.
                value?.text =  voucherVal.toString() + voucherTypeString.optString("configTitle" ,context.resources.getString(R.string.trans_loy_primary_monetary_sign))

            } else if (voucherTypeString.optInt("useCase", 0) == 3) {
                value?.visibility = View.GONE
                // toInt truncates, so 2.7 becomes "2 x", then a newline and configTitle, which is
                // empty when missing. The text is set but the view stays hidden, and the same
                // holds for use case 4.
                value?.text =  voucherVal.toInt().toString() + " x"  + "\n"+ voucherTypeString.optString("configTitle" )

            } else if (voucherTypeString.optInt("useCase", 0) == 4) {
                value?.visibility = View.GONE
                value?.text =  voucherVal.toInt().toString() + " x"  + "\n"+ voucherTypeString.optString("configTitle" )
            } else {
                value?.visibility = View.GONE
            }

            // Both containers report the same voucher, type and distance computed in this bind, so
            // a tap anywhere on the row gives one result.
            elementCl?.setOnClickListener {
                onClick(voucher, voucherType, nearestDistance)
            }
            elementRl?.setOnClickListener {
                onClick(voucher, voucherType, nearestDistance)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. parent.context is
        // used so the row inflates with the list's theme.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loyalty_voucher_layout, parent, false)
        return VoucherViewHolder(view, onClick)
    }


    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // getItem reads from the list most recently applied through submitList.
        holder.bind(getItem(position))
    }
}

/**
 * Rows with the same id count as the same item and move or update in place. A rebind happens only
 * when LoyaltyVoucher equality reports a difference.
 */
object VoucherDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<LoyaltyVoucher>() {
    override fun areItemsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: LoyaltyVoucher, newItem: LoyaltyVoucher) = oldItem == newItem
}
