/*
 * Shows one loyalty sponsor's details: its name, logo, HTML description, list of shops and web
 * address. onCreate first reads the sponsor and an optional location from the host activity's
 * intent extras, and onCreateView depends on them. If there is no sponsor extra, the activity is
 * finished and both methods return early. onCreateView binds the views, loads the logo through the
 * Glide request manager created in onCreate, and decodes the shops from the sponsor's branch info
 * JSON. It passes those shops to LoyaltyShopsAdapter with the last location and openGoogleMaps as
 * the item callback.
 */
package com.siemens.sdk.flow.loyalty.presentation.sponsor

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltySponsorBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.domain.LoyaltyShopsAdapter
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersViewModel

import com.google.gson.Gson

class LoyaltySponsorFragment : Fragment() {
    private val viewModel: LoyaltyVouchersViewModel by viewModels()

    /** Sponsor and location passed in by the activity, loaded in onCreate */
    private lateinit var currentSponsor: LoyaltySponsor
    /**
     * Default passed to the shops adapter when the intent has no usable location extra.
     */
    private var lastLocation = Location("")

    private lateinit var sponsorTitle: TextView
    private lateinit var sponsorImage: ImageView
    private lateinit var sponsorDescription: TextView
    private lateinit var sponsorShops: RecyclerView
    private lateinit var sponsorUrl: TextView
    /**
     * Created in onCreate, so it is already set by the time onCreateView calls loadSponsorImage.
     */
    lateinit var glide: RequestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.glide = Glide.with(requireContext())
        loadCurrentSponsor()
        // After finish() the fragment keeps running, so reading the uninitialised currentSponsor
        // here would throw; this guard skips the rest.
        if (!::currentSponsor.isInitialized) return
        // Runs before onCreateView, which calls getLabel on this view model.
        viewModel.init(requireContext(), requireActivity())
        requireActivity().title = currentSponsor.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoyaltySponsorBinding.inflate(inflater, container, false)
        // Without a sponsor, the bare layout is returned and the view fields stay unassigned.
        if (!::currentSponsor.isInitialized) return binding.root
        // set layout views
        sponsorTitle = binding.loyaltySponsorTitleTv
        sponsorImage = binding.loyaltySponsorImage
        sponsorDescription = binding.loyDetailDescriptionTv
        sponsorShops = binding.loySponsorShopsList
        sponsorUrl = binding.loyDetailWebUrlTv

        // Must come after the view assignments above, because it writes to sponsorImage.
        loadSponsorImage()

        // set texts
        sponsorTitle.text = currentSponsor.name

        // getLabel turns the sponsor's description into the text that Html.fromHtml renders as
        // styled spans.
        sponsorDescription.text = Html.fromHtml(
            viewModel.getLabel(currentSponsor.description),
            Html.FROM_HTML_MODE_LEGACY
        )

        // the sponsor's shops are stored as JSON in the branch info
        val gsonDeserializer = Gson()
        // Malformed JSON makes fromJson throw JsonSyntaxException, which is not caught here.
        val sponsorShopsInfo: LoyaltySponsorBranchInfo = gsonDeserializer.fromJson(
            currentSponsor.branchInfo,
            LoyaltySponsorBranchInfo::class.java
        )
        val sponsorShopAddresses = sponsorShopsInfo.shops


        // set Adapter and Linear layout manager
        val adapter = LoyaltyShopsAdapter(
            requireContext(),
            lastLocation,
            ::openGoogleMaps
        )
        adapter.submitList(sponsorShopAddresses)
        sponsorShops.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // The divider orientation is read from the manager just set, which
            // LinearLayoutManager(context) makes vertical.
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }
        // A null or empty URL hides the row with GONE so it takes no space. A whitespace-only URL
        // is still shown, unlike the logo check, which uses isNullOrBlank.
        if (currentSponsor.webUrl.isNullOrEmpty()) {
            sponsorUrl.text = ""
            sponsorUrl.visibility = View.GONE
        } else {
            sponsorUrl.text = currentSponsor.webUrl
            sponsorUrl.visibility = View.VISIBLE
        }

        return binding.root
    }

    /** Load additional parameters from activity
     * */
    private fun loadCurrentSponsor() {
        val intent = requireActivity().intent
        if (intent.hasExtra("location")) {
            // A null parcelable leaves lastLocation at its default.
            intent.getParcelableExtra<Location>("location")?.let {
                lastLocation = it
            }
        }
        if (intent.hasExtra("sponsor")) {
            // Only a sponsor extra initialises currentSponsor; when it is missing the activity is
            // asked to finish, and onCreate and onCreateView then skip their setup.
            currentSponsor = intent.getSerializableExtra("sponsor") as LoyaltySponsor
        } else {
            // finish() does not end this call; currentSponsor stays uninitialised, and the
            // isInitialized checks in onCreate and onCreateView rely on that.
            requireActivity().finish()
        }
    }

    /** Load the image with glide
     * */
    private fun loadSponsorImage() {
        if (currentSponsor.logoRef.isNullOrBlank()) {
            sponsorImage.visibility = View.GONE
        } else {
            sponsorImage.visibility = View.VISIBLE
            // Logos whose reference ends in ".gif" take the asGif() request path; every other
            // reference uses the plain load.
            if (currentSponsor.logoRef.endsWith(".gif")) {
                // Both branches use the same options. The ObjectKey signature adds the reference
                // string to the cache key, and DiskCacheStrategy.ALL keeps both the source and the
                // transformed image on disk.
                glide
                    .asGif().load(currentSponsor.logoRef)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(currentSponsor.logoRef))
                            .centerCrop()
                    )
                    .into(sponsorImage)
            } else {
                glide
                    .load(currentSponsor.logoRef)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(currentSponsor.logoRef))
                            .centerCrop()
                    )
                    .into(sponsorImage)
            }
        }
    }

    /** Open google maps to bring the user to a sponsor location
     * */
    private fun openGoogleMaps(geoLocation: String) {
        // try to open the app
        val gmmIntentUri = Uri.parse("geo:${geoLocation}")
        // geoLocation is appended after "geo:" unchanged, so the caller must supply the rest of a
        // geo URI.
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Restricting the intent to this package means only that one app can handle it.
        mapIntent.setPackage("com.google.android.apps.maps")
        // If no activity resolves, nothing happens and the tap is silently ignored.
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
        }
    }
}
