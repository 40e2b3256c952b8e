/*
 * Shows the user's loyalty vouchers in a list with a two-tab filter, a shimmer placeholder while
 * loading and pull-to-refresh. onCreate sets up the location client and view model and asks for
 * location permission if coarse location is missing. onResume registers the result observer, then
 * builds the adapter (with the last known location when permission allows, otherwise with none)
 * and only then starts loading. Tab changes and swipes reload through the view model, and the
 * observer filters each result by the selected tab before submitting it. Tapping a voucher opens
 * the details activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.domain.LoyaltyVoucherAdapter
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity

class LoyaltyVouchersFragment : Fragment() {

    /**
     * Built only in onResume or its location callbacks, so the observer and tab listener check
     * isInitialized before using it.
     */
    private lateinit var adapter: LoyaltyVoucherAdapter

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val viewModel: LoyaltyVouchersViewModel by viewModels()

    private lateinit var vouchersEmpty: TextView
    private lateinit var vouchersRecyclerView: RecyclerView
    private lateinit var vouchersShimmer: ShimmerFrameLayout
    private lateinit var vouchersSwipeView: SwipeRefreshLayout
    private lateinit var vouchersTabLayout: TabLayout

    /**
     * True for tab position 0 and false for position 1; the observer reads it to pick which
     * filtered list to show.
     */
    private var vouchersActive = true

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        viewModel.init(requireContext(), requireActivity())

        // Request code 2 is not handled in this class; onResume checks the permissions again on
        // its own.
        if (checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.POST_NOTIFICATIONS
                ), 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {

        val binding = FragmentLoyaltyVoucherBinding.inflate(inflater, group, false)

        vouchersShimmer = binding.shimmerLayout
        vouchersSwipeView = binding.trmLoyVoucherListSrl
        vouchersRecyclerView = binding.trmLoyVoucherListRv
        vouchersEmpty = binding.trmLoyVoucherEmptyTv
        vouchersTabLayout = binding.vouchersFilterTl

        vouchersShimmer.startShimmer()

        vouchersSwipeView.setOnRefreshListener {

            viewModel.loadVoucherTypesAndMyVouchers()
        }

        vouchersTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {

                vouchersShimmer.startShimmer()

                // A null tab counts as position 0; any position other than 0 or 1 leaves
                // vouchersActive unchanged.
                val d = tab?.position ?: 0

                // Clears the current tab's items so they are not shown while the other tab's
                // result loads.
                if (::adapter.isInitialized) adapter.submitList(emptyList())

                if (d == 0) vouchersActive = true
                if (d == 1) vouchersActive = false

                viewModel.loadVoucherTypesAndMyVouchers()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        return binding.root
    }

    override fun onResume() {

        super.onResume()

        // The observer is registered with the view lifecycle as owner; an earlier one is removed
        // first so it is not added again on every resume.
        viewModel.vouchersResult.removeObservers(viewLifecycleOwner)
        viewModel.vouchersResult.observe(viewLifecycleOwner) { vouchers ->

            if (!::adapter.isInitialized) return@observe

            // Falls through to the shimmer cleanup below after the empty view is shown.
            if (vouchers == null || vouchers.isEmpty()) {

                displayEmptyVoucher()

            } else {

                // Active list keeps vouchers that are available and redeemable, or else pass
                // isActive, in reversed order; a result [A, B, C] that all pass shows as [C, B,
                // A].
                val filteredActive = vouchers.filter {

                    if (it.isAvailable && it.isRedeemable) {
                        true
                    } else {
                        it.isActive(requireContext())
                    }
                }.asReversed()

                if (vouchersActive) {

                    if (filteredActive.isEmpty()) {
                        displayEmptyVoucher()
                        return@observe
                    }

                    adapter.submitList(filteredActive)
                }

                // Unavailable vouchers always go into the used list, so one that isActive also
                // reports true appears in both lists; this list is not reversed.
                val filteredUsed = vouchers.filter {

                    if (it.isAvailable) !it.isRedeemable && !it.isActive(requireContext()) else true
                }

                // Both lists are computed on every emission, but only the one for the selected tab
                // is submitted.
                if (!vouchersActive) {

                    if (filteredUsed.isEmpty()) {
                        displayEmptyVoucher()
                        return@observe
                    }

                    adapter.submitList(filteredUsed)
                }

                // Reached only when the chosen list is non-empty; the layout manager and adapter
                // are set again on every emission.
                vouchersEmpty.visibility = View.GONE

                vouchersRecyclerView.visibility = View.VISIBLE
                vouchersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                vouchersRecyclerView.adapter = adapter
            }

            vouchersShimmer.stopShimmer()
            vouchersShimmer.visibility = View.GONE
            vouchersSwipeView.isRefreshing = false
        }

        // Either fine or coarse permission is enough to ask for the last known location.
        val permission = checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val locationTask = fusedLocationClient.lastLocation
            locationTask.addOnSuccessListener { location ->

                adapter = LoyaltyVoucherAdapter(requireContext(), location) { voucher, type, distance ->

                    openVoucherDetails(voucher, type, distance)
                }

                // With permission, vouchers load only after the location task completes, so the
                // adapter exists before the observer submits to it.
                viewModel.loadVoucherTypesAndMyVouchers()
            }
            // If the location lookup fails, the list still loads, with no location given to the
            // adapter.
            locationTask.addOnFailureListener {

                adapter = LoyaltyVoucherAdapter(requireContext(), null) { voucher, type, distance ->

                    openVoucherDetails(voucher, type, distance)
                }

                viewModel.loadVoucherTypesAndMyVouchers()
            }

        } else {

            // Without either location permission, the adapter gets no location and loading starts
            // at once.
            adapter = LoyaltyVoucherAdapter(requireContext(), null) { voucher, type, distance ->

                openVoucherDetails(voucher, type, distance)
            }

            viewModel.loadVoucherTypesAndMyVouchers()
        }
    }

    /**
     * Ends every loading indicator as well, since the early returns in the observer skip its
     * cleanup lines.
     */
    private fun displayEmptyVoucher() {

        vouchersEmpty.visibility = View.VISIBLE
        vouchersRecyclerView.visibility = View.GONE

        vouchersSwipeView.isRefreshing = false

        vouchersShimmer.stopShimmer()
        vouchersShimmer.visibility = View.GONE
    }

    /**
     * The adapter's click callback supplies s, which is passed on as the "sponsorDistance" extra
     * and may be null; the voucher and its type go under "voucher" and "voucherType".
     */
    private fun openVoucherDetails(voucher: LoyaltyVoucher, type: LoyaltyVoucherType, s: String?) {

        val intent = Intent(requireContext(), LoyaltyVoucherDetailsActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("voucher", voucher)
        intent.putExtra("voucherType", type)
        intent.putExtra("sponsorDistance", s)

        startActivity(intent)
    }
}
