/*
 * Shows the details screen for one point of interest, taken from the hosting activity's intent
 * through the view model. onCreate initialises the view model and the image loader and resolves
 * the POI; if there is none, it finishes the activity. onCreateView binds the views, fills in the
 * name, description and type, and then configures the schedule dates, the favorite star, the
 * action buttons and the image. Every one of these helpers reads the shared currentPoi and the
 * view fields, so each must run only after both are assigned.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiDetailsBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PoiDetailsFragment : Fragment() {
    /**
     * Scoped to this fragment. It supplies the POI, the favorites and the label decoding, and it
     * must be initialised in onCreate before any of these are used.
     */
    private val viewModel by viewModels<PoiDetailsViewModel>()

    private lateinit var currentPoi: TrmPoi
    /**
     * Bound to the fragment's context in onCreate and used only for loading the header image.
     */
    lateinit var glide: RequestManager

    // Views
    private lateinit var poiImage: ImageView
    private lateinit var poiName: TextView
    private lateinit var poiType: TextView
    private lateinit var poiDescription: TextView
    private lateinit var favoriteBtn: ImageView
    private lateinit var directionsBtn: FloatingActionButton
    private lateinit var externalSiteBtn: FloatingActionButton
    private lateinit var shareBtn: FloatingActionButton
    private lateinit var poiNextDate: TextView
    private lateinit var poiDatesButton: TextView
    private lateinit var poiAllDates: TextView

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkIfCurrentIsFavorite() {
        val favoritePois = viewModel.getFavorites()
        if (favoritePois != null) {
            val isFavorite = favoritePois.contains(currentPoi.id.toString())

            val drawable = if (isFavorite) {
                R.drawable.baseline_star_24
            } else {
                R.drawable.baseline_star_border_24
            }
            favoriteBtn.setImageDrawable(requireContext().getDrawable(drawable))
        }
    }

    private fun configureFavoriteButton() {
        // Sets the initial icon first, then re-reads the favorites after every toggle so the star
        // shows the state that favoriteToggle produced.
        checkIfCurrentIsFavorite()
        favoriteBtn.setOnClickListener {
            viewModel.favoriteToggle(currentPoi)
            checkIfCurrentIsFavorite()
        }
    }

    private fun configureFloatingButtons() {
        val latlng = currentPoi.latlng
        // Directions are offered only when coordinates exist, because openGoogleMaps builds its
        // geo URI directly from latlng.
        if (!latlng.isNullOrEmpty()) {
            directionsBtn.setOnClickListener {
                openGoogleMaps(currentPoi)
            }
            directionsBtn.visibility = View.VISIBLE
        }
        // The external-site and share buttons both depend on the web link, so a null or blank link
        // skips wiring them and leaves them as the layout defines them.
        if (currentPoi.selfWebContentLink.isNullOrBlank()) {
            return
        }

        externalSiteBtn.setOnClickListener {
            val uri: Uri = Uri.parse(currentPoi.selfWebContentLink)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        shareBtn.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The shared text is the name and the link joined by " - ".
                putExtra(Intent.EXTRA_TEXT, currentPoi.name + " - " + currentPoi.selfWebContentLink)
                type = "text/plain"
            }

            // A chooser is used so the user picks the receiving app instead of a default being
            // applied silently.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        shareBtn.visibility = View.VISIBLE
        externalSiteBtn.visibility = View.VISIBLE
    }

    private fun displayScheduleDates() {
        // The "next date" text is set only when a next scheduled day is returned; otherwise the
        // view keeps its layout text.
        val closestDay = currentPoi.getClosestNextScheduledDay()

        // Display the next scheduled date
        if (closestDay != null) {
            val date = closestDay.scheduleFrom
            val dateTill = closestDay.scheduleTill

            val closestDateString = formatDateAccordingYear(date)
            // The end time is formatted relative to the start through the POI's own helper, while
            // the start is formatted by formatDateAccordingYear below.
            val closestDateTillDateString = currentPoi.formatTillAccordingFrom(date, dateTill)

            val nextDate = getString(
                R.string.trm_poi_next_date, closestDateString,
                closestDateTillDateString
            )

            poiNextDate.text = nextDate
        }

        // Display the full dates if the poi has any
        val scheduledDays = currentPoi.getScheduledDays()
        if (scheduledDays.isNotEmpty()) {
            poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.baseline_keyboard_arrow_down_24, 0
            )
            // The entries are concatenated with no separator, and one trailing newline, if
            // present, is removed so the expanded list doesn't end with an empty line.
            poiAllDates.text = scheduledDays.joinToString("").removeSuffix("\n")
            poiDatesButton.setOnClickListener {
                // Flips between collapsed and expanded. A down arrow marks the collapsed state and
                // an up arrow the expanded state, so the icon always shows what the next tap will
                // do.
                val isCurrentlyVisible = poiAllDates.visibility == View.VISIBLE

                val visibility = if (isCurrentlyVisible) View.GONE else View.VISIBLE
                poiAllDates.visibility = visibility

                val drawable = if (isCurrentlyVisible) {
                    R.drawable.baseline_keyboard_arrow_down_24
                } else {
                    R.drawable.baseline_keyboard_arrow_up_24
                }

                poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, drawable, 0
                )
            }
        }

        // Hide the date views when the poi has no schedule elements
        val poiScheduleElements = currentPoi.poiScheduleElements
        // A null element list is not treated as empty. The date views are hidden only for a
        // non-null list with no elements.
        if (poiScheduleElements != null) {
            if (poiScheduleElements.isEmpty()) {
                poiNextDate.visibility = View.GONE
                poiDatesButton.visibility = View.GONE
            }
        }
    }

    /**
     * Both dates use Date.year, so both carry the same offset and the comparison holds. A date in
     * the current year is shown as day.month. hour:minute, and any other year adds the four-digit
     * year after the month.
     */
    private fun formatDateAccordingYear(date: Date): String {
        val sdfNow = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
        val sdfOtherYear = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        val currentYear = Date().year
        val dateYear = date.year

        return if (currentYear == dateYear) {
            sdfNow.format(date)
        } else {
            sdfOtherYear.format(date)
        }
    }

    private fun getPointOfInterest() {
        val intent = requireActivity().intent

        // When the view model resolves no POI, currentPoi stays unassigned. Callers such as
        // onCreateView must check isInitialized before reading it.
        val poi = viewModel.getCurrentPoi(intent)
        if (poi != null) {
            // If no POI comes from the intent, the activity is finished but currentPoi stays
            // uninitialized, so onCreateView returns the unfilled layout until the finish takes effect.
            currentPoi = poi
        } else {
            requireActivity().finish()
        }
    }

    private fun loadPoiImage() {
        val imageLink = currentPoi.imagesRef
        // With no image, the image view is collapsed and the description is capped at 10 lines.
        if (imageLink.isNullOrBlank()) {
            poiImage.visibility = View.GONE
            poiDescription.maxLines = 10
            return
        }

        poiImage.visibility = View.VISIBLE

        // The blank check above already guarantees a value here. This line only narrows the
        // nullable type.
        val url = currentPoi.imagesRef ?: return

        // Load with glide
        if (url.endsWith(".gif")) {
            glide.asGif().load(url)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_loading)
                        .signature(ObjectKey(url))
                        .centerCrop()
                )
                .into(poiImage)
        } else {
            glide.load(url)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icon_loading)
                        .signature(ObjectKey(url))
                        .centerCrop()
                )
                .into(poiImage)
        }
    }

    /**
     * Gives other classes in the module a way to start directions. It requires currentPoi to be
     * initialised, otherwise reading it throws.
     */
    internal fun openDirections() = openGoogleMaps(currentPoi)

    private fun openGoogleMaps(poi: TrmPoi) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        val gmmIntentUri: Uri = Uri.parse("geo:" + poi.latlng)

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps")

        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    /*****************
     * Event handlers
     ***************** */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be initialised before getPointOfInterest, because that call asks it
        // to resolve the POI.
        viewModel.init(requireContext(), requireActivity())
        glide = Glide.with(requireContext())

        // Get the current Poi
        getPointOfInterest()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPoiDetailsBinding.inflate(inflater, container, false)

        // Init views
        poiImage = binding.poiImage
        poiName = binding.poiName
        poiDescription = binding.poiDescriptionTv

        poiType = binding.poiType

        favoriteBtn = binding.favoriteButton
        directionsBtn = binding.poiDirectionsBtn
        externalSiteBtn = binding.poiSiteBtn
        shareBtn = binding.poiShareBtn

        // currentPoi is set by onCreate when the intent carries one; the views bound below must be assigned
        // before any configure or display call uses them.
        if (!::currentPoi.isInitialized) return binding.root
        // The activity title is set to the POI name.
        requireActivity().title = currentPoi.name

        // ui poi info
        poiName.text = currentPoi.name

        // Decode and display the description if present
        poiDescription.text = Html.fromHtml(
            viewModel.getLabel(currentPoi.description), Html.FROM_HTML_MODE_LEGACY
        )
        poiDescription.movementMethod = ScrollingMovementMethod()

        poiType.text = currentPoi.poiType.name

        // These three date views must be bound before displayScheduleDates, which reads all of
        // them.
        poiNextDate = binding.poiNextDate
        poiDatesButton = binding.poiDatesButton
        poiAllDates = binding.poiAllDates
        poiAllDates.movementMethod = ScrollingMovementMethod()

        displayScheduleDates()

        configureFavoriteButton()

        configureFloatingButtons()

        // Runs last because it may collapse the image and change the description's line limit
        // after the text has been set.
        loadPoiImage()

        return binding.root
    }
}
