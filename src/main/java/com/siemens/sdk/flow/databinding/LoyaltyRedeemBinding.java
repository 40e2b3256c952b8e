/*
 * Holds the inflated redeem screen, a RelativeLayout root with a RecyclerView, an apply Button, a
 * LinearLayout and text views, as typed final references. Both inflate overloads inflate
 * R.layout.loyalty_redeem without attaching it, add it to the parent only when asked, and hand the
 * root to bind, the only caller of the private constructor. bind resolves the six children in a
 * fixed order and throws a NullPointerException naming the first missing id, so a returned binding
 * never holds a null view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyRedeemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loyRedeemApplyButton;

  @NonNull
  public final TextView loyRedeemDiscountTv;

  @NonNull
  public final LinearLayout loyRedeemLl2;

  @NonNull
  public final TextView loyRedeemPriceTv;

  /**
   * The binding only finds this list and sets no adapter on it, so callers supply one.
   */
  @NonNull
  public final RecyclerView loyRedeemRv;

  @NonNull
  public final TextView loyRedeemTitleTv;

  private LoyaltyRedeemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button loyRedeemApplyButton, @NonNull TextView loyRedeemDiscountTv,
      @NonNull LinearLayout loyRedeemLl2, @NonNull TextView loyRedeemPriceTv,
      @NonNull RecyclerView loyRedeemRv, @NonNull TextView loyRedeemTitleTv) {
    this.rootView = rootView;
    this.loyRedeemApplyButton = loyRedeemApplyButton;
    this.loyRedeemDiscountTv = loyRedeemDiscountTv;
    this.loyRedeemLl2 = loyRedeemLl2;
    this.loyRedeemPriceTv = loyRedeemPriceTv;
    this.loyRedeemRv = loyRedeemRv;
    this.loyRedeemTitleTv = loyRedeemTitleTv;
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
  public static LoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so bind receives the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.loyalty_redeem, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyRedeemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loy_redeem_apply_button;
      // The lookup returns null when no view below rootView has this id. A view of another type
      // fails the cast with a ClassCastException.
      Button loyRedeemApplyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemApplyButton == null) {
        break missingId;
      }

      id = R.id.loy_redeem_discount_tv;
      TextView loyRedeemDiscountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemDiscountTv == null) {
        break missingId;
      }

      id = R.id.loy_redeem_ll2;
      LinearLayout loyRedeemLl2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemLl2 == null) {
        break missingId;
      }

      id = R.id.loy_redeem_price_tv;
      TextView loyRedeemPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemPriceTv == null) {
        break missingId;
      }

      id = R.id.loy_redeem_rv;
      RecyclerView loyRedeemRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemRv == null) {
        break missingId;
      }

      id = R.id.loy_redeem_title_tv;
      TextView loyRedeemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyRedeemTitleTv == null) {
        break missingId;
      }

      // rootView is cast only after all six lookups succeed, so a root that is not a
      // RelativeLayout raises a ClassCastException instead of the missing-id error.
      return new LoyaltyRedeemBinding((RelativeLayout) rootView, loyRedeemApplyButton,
          loyRedeemDiscountTv, loyRedeemLl2, loyRedeemPriceTv, loyRedeemRv, loyRedeemTitleTv);
    }
    // id holds the id being looked up when the break happened. For example, if only the list is
    // absent, id is loy_redeem_rv and the message ends in id/loy_redeem_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
