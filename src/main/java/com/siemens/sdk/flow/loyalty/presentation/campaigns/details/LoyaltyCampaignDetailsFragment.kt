/*
 * Shows one loyalty campaign's details and lets the user subscribe to it. onCreate reads the
 * campaign from the host activity's intent through the view model and registers an observer for
 * the subscription result. onCreateView then binds the views, loads the image, fills in the text
 * and sends a tracking event. currentCampaign is set in onCreate and read in onCreateView, so that
 * lifecycle order is required. A click on subscribe disables the button until the observer
 * re-enables it, shows a toast and, on success, closes the host activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.TrmTracker
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.RequestBuilder
import java.text.SimpleDateFormat

class LoyaltyCampaignDetailsFragment : Fragment() {

    private val viewModel: LoyaltyCampaignDetailsViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    private lateinit var currentCampaign: LoyaltyCampaignInfo
    private lateinit var campaignImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var preconditionsTextView: TextView
    private lateinit var subscribedTextView: TextView
    private lateinit var startTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var subscribeButton: Button

    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("EEE, dd.MM.yyyy")
    lateinit var glide: RequestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        glide = Glide.with(requireContext())

        // Called before every other view model call in this fragment, including the
        // getCurrentCampaign call below.
        viewModel.init(requireContext(), requireActivity())

        //Subscribe Result
        viewModel.subscribeResult.observe(this) { result ->
            if (result) {
                // The toast reuses the title text already on screen.
                Toast.makeText(requireContext(), getString(R.string.trm_loy_campaign_subscribed, titleTextView.text), Toast.LENGTH_SHORT).show()
                // A successful subscription closes the whole host activity, not just this
                // fragment.
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), getString(R.string.trm_loy_campaign_subscription_error), Toast.LENGTH_SHORT).show()
            }
            // Runs for both outcomes, undoing the disable done in the click listener.
            subscribeButton.isEnabled = true
        }

        val campaign: LoyaltyCampaignInfo? = viewModel.getCurrentCampaign(
            requireActivity().intent
        )
        // With no campaign there is nothing to display, so creation fails with an exception.
        currentCampaign = campaign ?: throw Exception("Can't get any campaign to be displayed.")

        // Set Activity title
        requireActivity().title = currentCampaign.loyaltyCampaignRef.name
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoyaltyCampaignDetailsBinding.inflate(inflater, container, false)
        campaignImageView = binding.loyaltyCampaignImage
        titleTextView = binding.loyaltyCampaignTitleTv
        descriptionTextView = binding.loyDetailDescriptionTv
        preconditionsTextView = binding.loyDetailPreconditionsTv
        subscribedTextView = binding.loyaltySubscribedTv
        startTextView = binding.loyaltyCampaignStartDateTv
        endTextView = binding.loyaltyCampaignEndDateTv
        subscribeButton = binding.loyaltySubscribeButton

        // Both calls rely on currentCampaign from onCreate and on the views assigned just above.
        loadCampaignImage(currentCampaign)
        displayCampaignInfo(currentCampaign)

        TrmTracker.getInstance(requireActivity()).track(
            tag,
            currentCampaign.loyaltyCampaignRef.name,
            2,
            8,
            currentCampaign.loyaltyCampaignRef.id.toInt()
        )
        return binding.root
    }

    private fun loadCampaignImage(campaignInfo: LoyaltyCampaignInfo) {
        val campaignImageUrl = campaignInfo.loyaltyCampaignRef.imageRef
        // Both null and whitespace-only values hide the image.
        if (campaignImageUrl.isNullOrBlank()) {
            // if no image was given, hide the image view
            campaignImageView.visibility = View.GONE
        } else {
            // Made visible explicitly rather than relying on the layout default.
            campaignImageView.visibility = View.VISIBLE
            // Handling animated gifs
            val glideRequest: RequestBuilder<*>
            // The suffix check is case-sensitive. For example, "banner.gif" takes the animated
            // path, while "banner.GIF" or "banner.gif?x=1" is loaded as a static image.
            if (campaignImageUrl.endsWith(".gif")) {
                // Both branches cache all variants on disk, show the loading icon until the image
                // arrives, and use the URL as the cache signature.
                glideRequest = glide.asGif().load(campaignImageUrl)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(campaignImageUrl)).centerCrop()
                    )
            } else {
                glideRequest = glide.load(campaignImageUrl)
                    .apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(campaignImageUrl)).centerCrop()
                    )
            }
            // Starts the asynchronous load into the image view.
            glideRequest.into(campaignImageView)
        }
    }

    private fun displayCampaignInfo(campaignInfo: LoyaltyCampaignInfo) {
        titleTextView.text =
            viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.campaignLabel)

        // The description is parsed as HTML in legacy mode, so markup shows as styled text instead
        // of raw tags.
        descriptionTextView.text = Html.fromHtml(
            viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.description),
            Html.FROM_HTML_MODE_LEGACY
        )

        preconditionsTextView.text =
            viewModel.getDetailLabel(campaignInfo.loyaltyCampaignRef.preconditionsLabel)

        // Start and end both use the shared formatter, so they appear in the same pattern.
        startTextView.text = formatter.format(campaignInfo.loyaltyCampaignRef.campaignStart)

        endTextView.text = formatter.format(campaignInfo.loyaltyCampaignRef.campaignEnd)

        // Exactly one of the subscribe button or the subscribed text is visible.
        if (viewModel.isCampaignUnsubscribed(campaignInfo)) {
            // campaign is not subscribed -> Subscribe button is shown
            subscribeButton.visibility = View.VISIBLE
            subscribedTextView.visibility = View.GONE
        } else {
            // campaign is already subscribed -> "Subscribed" text is shown
            subscribeButton.visibility = View.GONE
            subscribedTextView.visibility = View.VISIBLE
        }

        // Subscribe button click
        subscribeButton.setOnClickListener {
            // disable the button until the subscription result arrives
            it.isEnabled = false
            // subscribe campaign
            viewModel.subscribeCampaign(campaignInfo.loyaltyCampaignRef.id)
        }
    }
}
