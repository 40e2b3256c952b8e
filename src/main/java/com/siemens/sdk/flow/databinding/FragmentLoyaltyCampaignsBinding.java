/*
 * Binds the ten required child views of the loyalty campaigns list layout, whose root is a
 * RelativeLayout, to typed final fields. inflate builds the layout from
 * R.layout.fragment_loyalty_campaigns, optionally attaches it, and delegates to bind; bind can
 * also be called on a root inflated elsewhere. bind checks each id in declaration order and throws
 * an exception naming the first absent one, so an instance exists only when every field is set.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyCampaignsBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; a root of any other class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loyCampaignActiveTv;

  @NonNull
  public final TextView loyCampaignAvailableTv;

  @NonNull
  public final TextView loyCampaignDiscountSumTv;

  @NonNull
  public final LinearLayout loyCampaignHeaderLl;

  @NonNull
  public final RecyclerView loyCampaignRv;

  @NonNull
  public final LinearLayout loyCampaignVoucherCountLl;

  @NonNull
  public final TextView loyCampaignVoucherCountTv;

  @NonNull
  public final TextView loyaltyEmpty;

  @NonNull
  public final SwipeRefreshLayout loyaltySwipeContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Called only from bind. The five TextView parameters can be swapped without a compile error, so
   * keep their order in step with the call in bind.
   */
  private FragmentLoyaltyCampaignsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loyCampaignActiveTv, @NonNull TextView loyCampaignAvailableTv,
      @NonNull TextView loyCampaignDiscountSumTv, @NonNull LinearLayout loyCampaignHeaderLl,
      @NonNull RecyclerView loyCampaignRv, @NonNull LinearLayout loyCampaignVoucherCountLl,
      @NonNull TextView loyCampaignVoucherCountTv, @NonNull TextView loyaltyEmpty,
      @NonNull SwipeRefreshLayout loyaltySwipeContainer,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.loyCampaignActiveTv = loyCampaignActiveTv;
    this.loyCampaignAvailableTv = loyCampaignAvailableTv;
    this.loyCampaignDiscountSumTv = loyCampaignDiscountSumTv;
    this.loyCampaignHeaderLl = loyCampaignHeaderLl;
    this.loyCampaignRv = loyCampaignRv;
    this.loyCampaignVoucherCountLl = loyCampaignVoucherCountLl;
    this.loyCampaignVoucherCountTv = loyCampaignVoucherCountTv;
    this.loyaltyEmpty = loyaltyEmpty;
    this.loyaltySwipeContainer = loyaltySwipeContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). It yields a detached root that the caller must
   * add to a container itself.
   */
  @NonNull
  public static FragmentLoyaltyCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build the root's layout params.
    // The actual attach, if requested, is the addView below.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaigns, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and every looked-up child must have its declared class,
   * otherwise the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentLoyaltyCampaignsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup returned null, and id then holds the id that
    // failed. For example, with no shimmer_layout in the tree, the first nine lookups succeed and
    // id ends as R.id.shimmer_layout.
    missingId: {
      id = R.id.loy_campaign_active_tv;
      TextView loyCampaignActiveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignActiveTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_available_tv;
      TextView loyCampaignAvailableTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignAvailableTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_discount_sum_tv;
      TextView loyCampaignDiscountSumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignDiscountSumTv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_header_ll;
      LinearLayout loyCampaignHeaderLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignHeaderLl == null) {
        break missingId;
      }

      id = R.id.loy_campaign_rv;
      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView loyCampaignRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignRv == null) {
        break missingId;
      }

      id = R.id.loy_campaign_voucher_count_ll;
      LinearLayout loyCampaignVoucherCountLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignVoucherCountLl == null) {
        break missingId;
      }

      id = R.id.loy_campaign_voucher_count_tv;
      TextView loyCampaignVoucherCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyCampaignVoucherCountTv == null) {
        break missingId;
      }

      id = R.id.loyalty_empty;
      TextView loyaltyEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmpty == null) {
        break missingId;
      }

      id = R.id.loyalty_swipe_container;
      SwipeRefreshLayout loyaltySwipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySwipeContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new FragmentLoyaltyCampaignsBinding((RelativeLayout) rootView, loyCampaignActiveTv,
          loyCampaignAvailableTv, loyCampaignDiscountSumTv, loyCampaignHeaderLl, loyCampaignRv,
          loyCampaignVoucherCountLl, loyCampaignVoucherCountTv, loyaltyEmpty,
          loyaltySwipeContainer, shimmerLayout);
    }
    // Converts the failed id to its resource name for the message. Because bind throws here, it
    // never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
