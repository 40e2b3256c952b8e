/*
 * Shows loyalty campaigns in a list, with header counts and a voucher tally, all fed by
 * LoyaltyCampaignsViewModel. onCreateView stores the bound views in lateinit fields and sets up
 * the pull-to-refresh and voucher-row listeners. Each onResume puts the screen back into its
 * shimmer loading state, subscribes again to the view model's campaign and voucher results, and
 * asks it to load both. The campaign observer swaps the shimmer for either the list or the empty
 * message and fills the header. The voucher observer writes the voucher count, and tapping a
 * campaign or the voucher row opens another activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.domain.LoyaltyCampaignsAdapter
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersActivity

class LoyaltyCampaignsFragment : Fragment() {

    private lateinit var campaignsShimmer: ShimmerFrameLayout
    private lateinit var campaignsRecyclerView: RecyclerView
    private lateinit var availableTextView: TextView
    private lateinit var voucherLinearLayout: LinearLayout
    private lateinit var voucherTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyCampaignsTextView: TextView
    private lateinit var activeTextView: TextView
    private lateinit var sumTextView: TextView

    private val viewModel: LoyaltyCampaignsViewModel by viewModels()

    /**
     * The first pull-to-refresh sends 0.4, the next 0.8, then 1.6; the value lives only as long as
     * this fragment instance.
     */
    var loyaltyEventValue: Double = 0.4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the view model is set up before the load calls made in onResume.
        viewModel.init(requireContext(), requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the views are kept in fields, not the binding; every lateinit field is assigned
        // here before any listener or observer can touch it.
        val binding = FragmentLoyaltyCampaignsBinding.inflate(inflater, container, false)

        this.campaignsShimmer = binding.shimmerLayout
        this.campaignsRecyclerView = binding.loyCampaignRv
        this.voucherLinearLayout = binding.loyCampaignVoucherCountLl
        this.swipeRefreshLayout = binding.loyaltySwipeContainer
        this.emptyCampaignsTextView = binding.loyaltyEmpty
        this.availableTextView = binding.loyCampaignAvailableTv
        this.activeTextView = binding.loyCampaignActiveTv
        this.sumTextView = binding.loyCampaignDiscountSumTv
        this.voucherTextView = binding.loyCampaignVoucherCountTv

        this.campaignsShimmer.startShimmer()
        setSwipeContainer()
        this.setVoucherButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resets to the loading state on every resume, so old list or empty-message content stays
        // hidden until the new campaign result arrives.
        this.campaignsRecyclerView.visibility = View.GONE
        this.emptyCampaignsTextView.visibility = View.GONE
        this.campaignsShimmer.startShimmer()
        this.campaignsShimmer.visibility = View.VISIBLE

        // onResume runs on each return to the fragment, so without these removals every resume
        // would add another observer and the callbacks would run several times per result.
        viewModel.campaignsResult.removeObservers(this)
        viewModel.vouchersResult.removeObservers(this)

        // The when picks the view to reveal: the empty message for a null or empty result,
        // otherwise the list. The trailing visibility assignment applies to whichever view was
        // picked. A new adapter is built for each result.
        viewModel.campaignsResult.observe(this) { campaignInfos ->
            when {
                campaignInfos.isNullOrEmpty() -> {
                    this.campaignsRecyclerView.visibility = View.GONE
                    this.emptyCampaignsTextView
                }
                else -> {
                    val adapter: LoyaltyCampaignsAdapter = LoyaltyCampaignsAdapter(
                        context = this.requireContext(),
                        onClick = { navigateToCampaignDetail(it) }
                    )
                    adapter.submitList(campaignInfos)

                    this@LoyaltyCampaignsFragment.campaignsRecyclerView.layoutManager =
                        LinearLayoutManager(this.requireContext())
                    this@LoyaltyCampaignsFragment.campaignsRecyclerView.adapter = adapter
                    this.campaignsRecyclerView
                }
            }.visibility = View.VISIBLE


            this@LoyaltyCampaignsFragment.campaignsShimmer.stopShimmer()
            this@LoyaltyCampaignsFragment.campaignsShimmer.visibility = View.GONE

            // An empty list still updates the header, with zero counts; only a null result leaves
            // the header unchanged.
            if (campaignInfos != null) {
                updateHeaderInformation(campaignInfos)
            }

            // Stops the pull-to-refresh spinner once a campaign result arrives.
            this@LoyaltyCampaignsFragment.swipeRefreshLayout.isRefreshing = false
        }

        viewModel.vouchersResult.observe(this) { loyaltyVouchers ->
            this@LoyaltyCampaignsFragment.voucherTextView.text = when {
                // Counts vouchers that are available or active. For example, three vouchers where
                // one is available, one is active and one is neither show "2".
                loyaltyVouchers.isNullOrEmpty() -> "0"
                else -> loyaltyVouchers
                    .filter {
                        it.isAvailable || it.isActive(
                            context = this.requireContext()
                        )
                    }
                    .size.toString()
            }
        }

        viewModel.loadLoyaltyCampaigns()
        viewModel.loadMyVouchers()
    }

    private fun navigateToCampaignDetail(campaignInfo: LoyaltyCampaignInfo) {
        val intent = Intent(
            this.context,
            LoyaltyCampaignDetailsActivity::class.java
        ).apply {
            // The activity is started through the context rather than the fragment, with this task
            // flag, and the campaign is passed as the "campaign" extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("campaign", campaignInfo)
        }
        this.requireContext().startActivity(intent)
    }

    // Pull-to-refresh sends a simulated loyalty event whose value doubles each time
    private fun setSwipeContainer() {
        this.swipeRefreshLayout.setOnRefreshListener {
            Toast.makeText(
                this.requireContext(),
                "Simulating event value: $loyaltyEventValue",
                Toast.LENGTH_SHORT
            ).show()
            viewModel.sendLoyaltyEvent(loyaltyEventValue)
            loyaltyEventValue *= 2.0
            this.tag
        }
    }

    private fun setVoucherButton() {
        this.voucherLinearLayout.setOnClickListener {
            val intent = Intent(this.requireContext(), LoyaltyVouchersActivity::class.java)
            this.startActivity(intent)
        }
    }

    private fun updateHeaderInformation(campaignInfos: List<LoyaltyCampaignInfo>) {
        this.availableTextView.text = campaignInfos.size.toString()
        this.activeTextView.text = campaignInfos.filter {
            // Counts campaigns whose reward type status equals 1. For example, statuses 1, 0 and 1
            // show "2" next to a total of "3".
            it.loyaltyCampaignRef.loyaltyRewardType.status == 1
        }.size.toString()

        // The view model builds the sum text and is handed the currency sign from string resources
        // to include in it.
        this.sumTextView.text = viewModel
            .getSumCampaignCount(
                requireContext()
                    .resources
                    .getString(R.string.trans_loy_primary_monetary_sign)
            )
    }
}
