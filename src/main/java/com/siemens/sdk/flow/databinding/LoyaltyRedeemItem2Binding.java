/*
 * Holds one redeem list row, a RelativeLayout root with a CheckBox and a value TextView. inflate
 * creates R.layout.loyalty_redeem_item2 and passes its root to bind. bind checks the CheckBox
 * first, then the TextView, and throws a NullPointerException naming the first one missing, so a
 * returned binding holds both views.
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

public final class LoyaltyRedeemItem2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox loyRedItemNameCb;

  @NonNull
  public final TextView loyRedItemValueTv;

  private LoyaltyRedeemItem2Binding(@NonNull RelativeLayout rootView,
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
  public static LoyaltyRedeemItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRedeemItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching by hand keeps the inflated root as the value
    // given to bind, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_redeem_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyRedeemItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks to the throw below with id still set to the id that failed. For
    // example, a missing CheckBox leaves id at loy_red_item_name_cb.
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

      // The ids match those used for loyalty_redeem_item. bind accepts any RelativeLayout root
      // holding both ids, and the root cast runs only after both are found.
      return new LoyaltyRedeemItem2Binding((RelativeLayout) rootView, loyRedItemNameCb,
          loyRedItemValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
