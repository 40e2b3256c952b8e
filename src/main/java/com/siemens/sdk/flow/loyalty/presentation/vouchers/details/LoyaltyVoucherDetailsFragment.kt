/*
 * Shows one loyalty voucher with its type's texts, validity, sponsor, image and status, and lets
 * the user redeem it or open a feedback form. onCreate resolves the voucher and its type from the
 * host activity's intent through the view model, then observes redemption results. onCreateView
 * fills the bound views from those fields. A successful redemption swaps in the returned voucher
 * and redraws the status.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers.details

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackActivity

class LoyaltyVoucherDetailsFragment : Fragment() {

    private val viewModel: LoyaltyVoucherDetailsViewModel by viewModels()
    /**
     * Replaced by each successful redemption result, so displayStatus reads the latest state.
     */
    private lateinit var voucher: LoyaltyVoucher
    private lateinit var voucherType: LoyaltyVoucherType
    private lateinit var binding: FragmentLoyaltyVoucherDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets the context and activity before any lookup below uses it.
        viewModel.init(requireContext(), requireActivity())
        val intent = requireActivity().intent
        // Without a voucher the screen cannot be built, so creation fails with an exception.
        voucher = viewModel.getCurrentVoucher(intent) ?: throw Exception("Can't get any voucher to be displayed.")
        // A type passed in the intent wins; otherwise it is looked up by the voucher's type
        // reference.
        voucherType = viewModel.getVoucherType(intent) ?: viewModel.getVoucherType(voucher.voucherTypeRef)
        requireActivity().title = viewModel.getLabel(voucherType.name)

        // A failed redemption (null) keeps the voucher as it was and lets the user try again.
        viewModel.redeemResult.observe(this) { result ->
            binding.loyaltyRedeemButton.isEnabled = true
            if (result == null) {
                Toast.makeText(requireContext(), R.string.trm_loy_redeem_error, Toast.LENGTH_SHORT).show()
            } else {
                voucher = result.lv
                displayStatus()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoyaltyVoucherDetailsBinding.inflate(inflater, container, false)
        binding.loyaltyVoucherTitleTv.text = viewModel.getLabel(voucherType.name)
        // The description label is parsed as HTML; legacy mode puts blank lines between block
        // elements.
        binding.loyDetailDescriptionTv.text = Html.fromHtml(viewModel.getLabel(voucherType.description), Html.FROM_HTML_MODE_LEGACY)
        binding.loyDetailPreconditionsTv.text = voucherType.redeemConditions?.let { viewModel.getLabel(it) }
        binding.loyDetailValidityTv.text = viewModel.processValidityDate(voucherType, voucher)

        val sponsor = voucherType.sponsorRef
        // Without a sponsor the card is hidden and its name is set to null.
        binding.loyaltyVoucherSponsorCard.visibility = if (sponsor == null) View.GONE else View.VISIBLE
        binding.loyaltySponsorName.text = sponsor?.name
        binding.loyaltySponsorSubtitle.text = viewModel.getSponsorDistance(requireActivity().intent)

        if (voucherType.imageRef.isNullOrBlank()) {
            binding.loyaltyVoucherImage.visibility = View.GONE
        } else {
            // Disk caching keeps both source and resized images; the loading icon shows until the
            // image arrives.
            Glide.with(this).load(voucherType.imageRef)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop())
                .into(binding.loyaltyVoucherImage)
        }

        binding.loyaltyRedeemButton.setOnClickListener {
            // Disabling blocks a second request while one is pending; the redeemResult observer
            // enables it again.
            it.isEnabled = false
            viewModel.redeem(voucher)
        }
        binding.loyaltyFeedbackButton.visibility = if (voucherType.feedbackForm == null) View.GONE else View.VISIBLE
        binding.loyaltyFeedbackButton.setOnClickListener {
            startActivity(Intent(requireContext(), LoyaltyFeedbackActivity::class.java).putExtra("voucherTypeId", voucherType.id))
        }
        // Drawn here for the first view and again by the observer after each successful
        // redemption.
        displayStatus()
        return binding.root
    }

    /** Shows the voucher's status; an active (just redeemed) voucher shows its code instead of the redeem button. */
    private fun displayStatus() {
        val status = voucher.getStatus(requireContext())
        binding.loyVoucherStatus.text = getString(status.resource)
        binding.loyVoucherStatus2.text = if (status == VoucherStatus.ACTIVE) voucher.voucherCode else null
        // For example, a READY voucher that is not redeemable still hides the button.
        binding.loyaltyRedeemButton.visibility =
            if (status == VoucherStatus.READY && voucher.isRedeemable) View.VISIBLE else View.GONE
    }
}
