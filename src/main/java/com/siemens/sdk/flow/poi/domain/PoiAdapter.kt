/*
 * Shows a list of TrmPoi items in a RecyclerView, diffing each new list with PoiDiffCallback and
 * binding every row through PoiViewHolder.bind. A bind fills the row's text, shows the distance
 * only when a user location was given, and sets the star icon from the favorites lambda. It also
 * prints a date range for event types and loads the image with the shared Glide manager. Taps on
 * the star call onFavorite and then read getFavorites again to repaint, so onFavorite must update
 * that list before it returns; taps on the row go to onClick.
 */
package com.siemens.sdk.flow.poi.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PoiAdapter (val context: Context, val userLocation: Location? = null, val getFavorites: () -> ArrayList<String>?, private val onFavorite: (poi: TrmPoi) -> Unit, internal val onClick: (poi: TrmPoi) -> Unit) :
    ListAdapter<TrmPoi, PoiAdapter.PoiViewHolder>(PoiDiffCallback) {
    /**
     * One Glide RequestManager tied to the adapter's context, reused by every row's image load.
     */
    var glide: RequestManager = Glide.with(context)

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        val poi: TrmPoi = getItem(position)
        holder.bind(poi)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.poi_item, parent, false)
        return PoiViewHolder(view,onClick )
    }

    /**
     * Inner so rows can read userLocation, getFavorites, onFavorite, context and glide; the
     * onClick parameter shadows the adapter's onClick but receives the same lambda.
     */
    inner class PoiViewHolder(itemView: View, val onClick: (poi: TrmPoi) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val poiLayout = itemView.findViewById<ConstraintLayout>(R.id.poi_cl)
        private val poiImage = itemView.findViewById<ImageView>(R.id.poi_image)
        private val poiNameTv = itemView.findViewById<TextView>(R.id.poi_name)
        private val poiCategoryTv = itemView.findViewById<TextView>(R.id.poi_category)
        private val poiDescriptionTv = itemView.findViewById<TextView>(R.id.poi_description)
        private val poiDistance = itemView.findViewById<TextView>(R.id.poi_distance)
        private val poiDateTv = itemView.findViewById<TextView>(R.id.poi_date)
        private val poiType = itemView.findViewById<TextView>(R.id.poi_type)
        private val poiFavoriteBtn = itemView.findViewById<Button>(R.id.poi_favorite_btn)

        /**
         * The start shows its year only when it differs from the current year; the end also shows
         * its year whenever the start did. A start in the current year and an end in the next year
         * give "dd.MM. HH:mm - dd.MM.yyyy HH:mm".
         */
        private fun getActiveDate(date: Date, tillDate: Date): String {
            // Date.year counts from 1900, but the value is only compared with other Date.year
            // values, so the offset cancels out.
            val currentYear = Date().year
            val formatterBelow = SimpleDateFormat("dd.MM. HH:mm",
                Locale.getDefault()
            )
            val singleDateAbove = SimpleDateFormat("dd.MM.yyyy HH:mm",
                Locale.getDefault()
            )
            var singleDate: String? = null
            var flagDate = false
            if (currentYear == date.year) {
                singleDate = formatterBelow.format(date)
            } else {
                singleDate = singleDateAbove.format(date)
                flagDate = true
            }

            // The end date shows the year as soon as the start date does
            var singleDate1: String? = null
            if (currentYear == tillDate.year && !flagDate) {
                singleDate1 = formatterBelow.format(tillDate)
            } else {
                singleDate1 = singleDateAbove.format(tillDate)
            }

            return "$singleDate - $singleDate1"
        }

        @SuppressLint("SetTextI18n")
        fun bind(poi: TrmPoi) {
            poiNameTv.text = poi.name
            poiCategoryTv.text = poi.poiCategory.name
            poiDescriptionTv.text = poi.description
            poiType.text = poi.poiType.name

            // userLocation is fixed for the adapter, so every row either shows a distance or hides
            // it.
            if (userLocation != null) {

                poiDistance.text = poi.getDistanceString(userLocation)
            } else {
                poiDistance.visibility = View.GONE
            }

            // Favorites are held as strings, so the id is turned into a string before the lookup;
            // a null list leaves the star background unchanged.
            val favorites = getFavorites.invoke()
            if (favorites != null) {
                if (favorites.contains(poi.id.toString())) {
                    poiFavoriteBtn.background = context.getDrawable(R.drawable.baseline_star_24);
                } else {
                    poiFavoriteBtn.background = context.getDrawable(R.drawable.baseline_star_border_24);

                }
            }
            // The listener is set again on each bind so it captures the poi now shown in this
            // recycled row.
            poiFavoriteBtn.setOnClickListener {
                onFavorite.invoke(poi)
                // Reads the list again after onFavorite to show the new state.
                val favorites = getFavorites.invoke()
                if (favorites != null && favorites.contains(poi.id.toString())) {
                    it.background = context.getDrawable(R.drawable.baseline_star_24);
                } else {
                    it.background = context.getDrawable(R.drawable.baseline_star_border_24);

                }

            }

            // Compares against the literal name of TypeCode.POI_EVENT; every other code hides the
            // date.
            if(poi.poiType.typeCode == "POI_EVENT") {
                poiDateTv.visibility = View.VISIBLE
                poiDateTv.text = getActiveDate(poi.activeFrom, poi.activeTill)
            }else{
                poiDateTv.visibility = View.GONE
            }
            val imagesRef = poi.imagesRef
            // A null or blank imagesRef hides the image view.
            if(imagesRef != null && !imagesRef.isBlank()) {
                poiImage.visibility = View.VISIBLE
                val urlString = poi.imagesRef
                lateinit var gifMap: RequestBuilder<*>
                lateinit var requestOptions: RequestOptions

                // The suffix check is case-sensitive; both branches use automatic disk caching, a
                // loading placeholder and a cache signature keyed on the URL.
                if (urlString!!.endsWith(".gif")) {
                    gifMap = glide.asGif().load(urlString)
                    requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.icon_loading).signature(ObjectKey(urlString))
                } else {
                    gifMap = glide.load(urlString)
                    requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.icon_loading).signature(ObjectKey(urlString))
                }
                // dontAnimate turns off the placeholder-to-image transition.
                gifMap.apply(requestOptions.dontAnimate()).into(poiImage)


            }
            else{
                poiImage.visibility = View.GONE
            }

            // A tap anywhere on the row passes its poi to onClick.
            poiLayout.setOnClickListener {
                onClick.invoke(poi)
            }

        }
    }
}

/**
 * Rows count as the same item when their ids match, and as unchanged when TrmPoi's equals holds.
 */
object PoiDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<TrmPoi>() {
    override fun areItemsTheSame(oldItem: TrmPoi, newItem: TrmPoi) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: TrmPoi, newItem: TrmPoi) = oldItem == newItem
}
