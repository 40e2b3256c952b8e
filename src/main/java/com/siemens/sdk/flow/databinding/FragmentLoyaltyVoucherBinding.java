/*
 * Binds the voucher-list layout R.layout.fragment_loyalty_voucher to typed references. inflate
 * creates the tree and passes its root to bind, which resolves six required children by id and
 * builds the binding through the private constructor. The first absent id ends the search with a
 * NullPointerException naming that id, so a returned binding never holds a null view. getRoot
 * exposes the RelativeLayout root.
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
import com.google.android.material.tabs.TabLayout;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyVoucherBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView trmLoyVoucherEmptyTv;

  @NonNull
  public final RecyclerView trmLoyVoucherListRv;

  @NonNull
  public final SwipeRefreshLayout trmLoyVoucherListSrl;

  @NonNull
  public final LinearLayout voucherFilterLl;

  @NonNull
  public final TabLayout vouchersFilterTl;

  /**
   * Called only from bind once all six views are found; the references are final and stay fixed
   * for the binding's life.
   */
  private FragmentLoyaltyVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView trmLoyVoucherEmptyTv,
      @NonNull RecyclerView trmLoyVoucherListRv, @NonNull SwipeRefreshLayout trmLoyVoucherListSrl,
      @NonNull LinearLayout voucherFilterLl, @NonNull TabLayout vouchersFilterTl) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.trmLoyVoucherEmptyTv = trmLoyVoucherEmptyTv;
    this.trmLoyVoucherListRv = trmLoyVoucherListRv;
    this.trmLoyVoucherListSrl = trmLoyVoucherListSrl;
    this.voucherFilterLl = voucherFilterLl;
    this.vouchersFilterTl = vouchersFilterTl;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params from the XML are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null. Example: if shimmer_layout is found
    // but trm_loy_voucher_empty_tv is not, id holds R.id.trm_loy_voucher_empty_tv at the break,
    // that name appears in the message, and the later ids are never searched.
    missingId: {
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_empty_tv;
      TextView trmLoyVoucherEmptyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherEmptyTv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_rv;
      RecyclerView trmLoyVoucherListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListRv == null) {
        break missingId;
      }

      id = R.id.trm_loy_voucher_list_srl;
      SwipeRefreshLayout trmLoyVoucherListSrl = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (trmLoyVoucherListSrl == null) {
        break missingId;
      }

      id = R.id.voucher_filter_ll;
      LinearLayout voucherFilterLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voucherFilterLl == null) {
        break missingId;
      }

      id = R.id.vouchers_filter_tl;
      TabLayout vouchersFilterTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (vouchersFilterTl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other view type passed to bind fails here with
      // ClassCastException rather than the missing-view message.
      return new FragmentLoyaltyVoucherBinding((RelativeLayout) rootView, shimmerLayout,
          trmLoyVoucherEmptyTv, trmLoyVoucherListRv, trmLoyVoucherListSrl, voucherFilterLl,
          vouchersFilterTl);
    }
    // Reached only through a break, so id is the first required view not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
