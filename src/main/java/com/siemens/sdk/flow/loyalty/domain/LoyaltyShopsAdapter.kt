/*
 * Shows sponsor shops as RecyclerView rows with the address, an optional distance and an optional
 * HTML description. The userLocation given to the constructor decides for every row whether the
 * distance and the directions icon appear. Tapping a row passes the shop's latlng string to
 * onClick, and ShopDiffCallback also uses latlng to tell shops apart.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorShop

class LoyaltyShopsAdapter(val context: Context,
                          val userLocation: Location? = null,
                          private val onClick: (String) -> Unit) :
    ListAdapter<LoyaltySponsorShop, LoyaltyShopsAdapter.ShopViewHolder>(ShopDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loyalty_sponsor_shop_item, parent, false)
        return ShopViewHolder(view, onClick)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ShopViewHolder(itemView: View,
                               val onClick: (String) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val shopCl: ConstraintLayout = itemView.findViewById(R.id.loy_voucher_shop_cl)
        /**
         * These views are read as nullable and reached through safe calls, so a layout that lacks
         * any of them is skipped instead of failing.
         */
        private val shopStreetTv: TextView? = itemView.findViewById(R.id.shop_street_tv)
        private val shopCityTv: TextView? = itemView.findViewById(R.id.shop_city_tv)
        private val shopDistance: TextView? = itemView.findViewById(R.id.shop_distance_tv)
        private val shopDescription: TextView? = itemView.findViewById(R.id.shop_description_tv)
        private val directionsIv: ImageView? = itemView.findViewById(R.id.directions_icon)

        @SuppressLint("SetTextI18n")
        fun bind(shop: LoyaltySponsorShop) {
            shopStreetTv?.text = "${shop.street} ${shop.houseNumber}"
            shopCityTv?.text = shop.city

            // userLocation is fixed for the whole adapter, so every holder takes the same branch;
            // that is why the distance views are never set back to VISIBLE.
            if (userLocation != null) {
                shopDistance?.text = shop.identifyDistance(userLocation)
            } else {
                shopDistance?.visibility = View.GONE
                directionsIv?.visibility = View.GONE
            }

            // A null or empty description clears the text and hides the view, so a recycled holder
            // does not show the previous shop's text.
            if (shop.description.isNullOrEmpty()) {
                shopDescription?.text = ""
                shopDescription?.visibility = View.GONE
            } else {
                // The HTML is parsed into styled text, and trim removes the surrounding whitespace
                // the conversion can leave.
                shopDescription?.text = Html.fromHtml(shop.description, Html.FROM_HTML_MODE_LEGACY).trim()
                shopDescription?.visibility = View.VISIBLE
            }

            shopCl.setOnClickListener { onClick.invoke(shop.latlng) }
        }
    }
}

object ShopDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<LoyaltySponsorShop>() {
    /**
     * Two shops with the same latlng count as one item, even if their other fields differ.
     */
    override fun areItemsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop) = oldItem.latlng == newItem.latlng
    override fun areContentsTheSame(oldItem: LoyaltySponsorShop, newItem: LoyaltySponsorShop) = oldItem == newItem
}
