/*
 * Shows a redeemed loyalty voucher from integer extras in the hosting activity's intent, or, for
 * an infotainment reference, tracks its reward and shows a fixed reward image. onCreate readies
 * the view model, then onCreateView binds the views and reads the intent, so every lookup runs
 * after setup. Voucher images load through Glide, as GIFs when the reference ends in ".gif".
 */
package com.siemens.sdk.flow.loyalty.presentation.redeem

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyRedeemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.utils.TrmTracker
import ellazo.ActionClickListener6
import com.bumptech.glide.load.resource.gif.GifOptions

class LoyaltyRedeemFragment : Fragment() {

    private val viewModel: LoyaltyRedeemViewModel by viewModels()

    /**
     * Assigned in onCreateView; onDoneClick and the display methods rely on them being set first.
     */
    private lateinit var doneButton: Button
    private lateinit var descriptionText: TextView
    private lateinit var voucherCodeText: TextView
    private lateinit var voucherImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView: checkVoucherType calls view model getters that read a
        // lateinit field set only by init, and they would throw if it were unset.
        viewModel.init(requireActivity())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentLoyaltyRedeemBinding.inflate(inflater, container, false)
        doneButton = fragmentBinding.loyCloseButton
        descriptionText = fragmentBinding.loyVredeemDescriptionTv
        voucherCodeText = fragmentBinding.loyVredeemCodeTv
        voucherImage = fragmentBinding.loyVredeemCodeIv
        doneButton.setOnClickListener(ActionClickListener6(0, this))

        val intent = requireActivity().intent
        checkVoucherType(intent)

        return fragmentBinding.root
    }

    /** Hides only the description and the button; the voucher code and image stay visible. */
    fun onDoneClick() {
        descriptionText.visibility = View.GONE
        doneButton.visibility = View.GONE
    }

    // Tracks the reward of an infotainment if one is given, otherwise shows the voucher from the intent.
    private fun checkVoucherType(intent: Intent) {
        // A missing extra yields -1, so any negative id is treated as absent.
        val infoId = intent.getIntExtra("infoRef", -1)
        val voucherId = intent.getIntExtra("voucher_id", -1)
        val voucherTypeId = intent.getIntExtra("voucher_type_id", -1)

        // An infotainment reference wins over voucher extras: with infoRef=3 and voucher_id=7,
        // only the infotainment is tracked and no voucher is shown.
        if (infoId < 0) {
            if (voucherId >= 0){
                displayVoucher(voucherId, voucherTypeId)
            } else {
                // Nothing to show, so the hosting activity is closed.
                requireActivity().finish()
            }
        } else {
            val infotinment = viewModel.getInfotainment(infoId)
            // Records the infotainment's reward label and group reference under this fragment's
            // tag.
            TrmTracker.getInstance(requireActivity()).track(tag,infotinment.rewardLabel, 2, 5,infotinment.groupRef)
            displayNoVoucher()
        }
    }

    private fun displayNoVoucher() {
        // Loads the bundled reward drawable with GIF animation disabled; the description and code
        // texts keep their layout contents.
        Glide.with(requireActivity())
                .load(R.drawable.ic_con_reward_blue_xl)
                .apply(
                        RequestOptions().diskCacheStrategy(
                                DiskCacheStrategy.AUTOMATIC
                        ).placeholder(R.drawable.ic_con_reward_blue_xl).clone().set(GifOptions.DISABLE_ANIMATION, true)
                ).into(voucherImage)
    }

    private fun displayVoucher(voucherId: Int, voucherTypeId: Int) {
        val voucher = viewModel.getVoucher(voucherId)
        val voucherType = viewModel.getVoucherType(voucherTypeId)
        // The type's description is passed through getLabel and the result is rendered as HTML
        // with flags 0.
        descriptionText.text = Html.fromHtml(viewModel.getLabel(voucherType.description), 0)
        voucherCodeText.text = voucher.voucherCode

        // Without an image reference no request is made, and the image view keeps what the layout
        // gave it.
        if (voucherType.imageRef != null) {
            val glideRequest = if (isVoucherImageGif(voucherType)) {
                Glide.with(requireActivity()).asGif().load(voucherType.imageRef)
            } else {
                Glide.with(requireActivity()).load(voucherType.imageRef)
            }
            loadAnimation(glideRequest)
        }
    }

    private fun isVoucherImageGif(voucherType: LoyaltyVoucherType): Boolean {
        return if (voucherType.imageRef != null) {
            // Exact, case-sensitive suffix match: "a.gif" gives true, "a.GIF" gives false.
            voucherType.imageRef.endsWith(".gif")
        } else {
            false
        }
    }

    private fun loadAnimation(requestBuilder: RequestBuilder<out Drawable>): ViewTarget<ImageView, out Drawable> {
        // Adds automatic disk caching and the reward drawable as placeholder to whichever request
        // was built, then starts loading into the voucher image.
        return requestBuilder.apply(
                RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC
                ).placeholder(R.drawable.ic_con_reward_blue_xl).clone()
        ).into(voucherImage)
    }
}
