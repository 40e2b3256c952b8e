/*
 * Holds one redeem list row from R.layout.loyalty_redeem_item, a RelativeLayout root with a
 * CheckBox and a value TextView. inflate builds the layout and passes its root to bind, the only
 * caller of the private constructor. bind resolves both children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyRedeemItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox loyRedItemNameCb;

  @NonNull
  public final TextView loyRedItemValueTv;

  private LoyaltyRedeemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox loyRedItemNameCb, @NonNull TextView loyRedItemValueTv) {
    this.rootView = rootView;
    this.loyRedItemNameCb = loyRedItemNameCb;
    this.loyRedItemValueTv = loyRedItemValueTv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoyaltyRedeemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRedeemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so it gets parent's layout params.
    // The manual addView below then attaches it only on request, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.loyalty_redeem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyRedeemItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets either null check skip the return. id keeps the id of the failed
    // lookup, which the throw turns into a resource name.
    missingId: {
      id = R.id.loy_red_item_name_cb;
      CheckBox loyRedItemNameCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (loyRedItemNameCb == null) {
        break missingId;
      }

      id = R.id.loy_red_item_value_tv;
      TextView loyRedItemValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyRedItemValueTv == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast of rootView then fails with a
      // ClassCastException if the root is not a RelativeLayout.
      return new LoyaltyRedeemItemBinding((RelativeLayout) rootView, loyRedItemNameCb,
          loyRedItemValueTv);
    }
    // If both ids are missing, only loy_red_item_name_cb is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
