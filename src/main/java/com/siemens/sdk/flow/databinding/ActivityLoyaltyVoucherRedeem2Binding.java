/*
 * Binds the activity_loyalty_voucher_redeem2 layout, rooted at a RelativeLayout, to six typed
 * child views: a button, two images and three text views. Callers inflate through either inflate
 * overload or hand an existing root to bind, and both routes produce a binding only after every
 * child has been found. bind checks the children one at a time in a fixed order and stops at the
 * first absent one. The thrown message therefore names only that view, even if several are
 * missing.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoyaltyVoucherRedeem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loyVredeemButton;

  @NonNull
  public final ImageView loyVredeemCodeIv;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final ImageView loyVredeemIv;

  @NonNull
  public final TextView loyVredeemNoteTv;

  private ActivityLoyaltyVoucherRedeem2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button loyVredeemButton, @NonNull ImageView loyVredeemCodeIv,
      @NonNull TextView loyVredeemCodeTv, @NonNull TextView loyVredeemDescriptionTv,
      @NonNull ImageView loyVredeemIv, @NonNull TextView loyVredeemNoteTv) {
    this.rootView = rootView;
    this.loyVredeemButton = loyVredeemButton;
    this.loyVredeemCodeIv = loyVredeemCodeIv;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemIv = loyVredeemIv;
    this.loyVredeemNoteTv = loyVredeemNoteTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_redeem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherRedeem2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup sets id before searching, not inside the null branch, so any break carries the
      // id last set. For example, if the button and both code views are found but
      // loy_vredeem_description_tv is not, id holds that fourth id when the block exits and the
      // message names it.
      id = R.id.loy_vredeem_button;
      Button loyVredeemButton = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemButton == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_iv;
      ImageView loyVredeemCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_tv;
      TextView loyVredeemCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_description_tv;
      TextView loyVredeemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_iv;
      ImageView loyVredeemIv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_note_tv;
      TextView loyVredeemNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemNoteTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Otherwise ClassCastException is
      // thrown, even though all six lookups succeeded.
      return new ActivityLoyaltyVoucherRedeem2Binding((RelativeLayout) rootView, loyVredeemButton,
          loyVredeemCodeIv, loyVredeemCodeTv, loyVredeemDescriptionTv, loyVredeemIv,
          loyVredeemNoteTv);
    }
    // getResourceName converts the numeric id back to its package:type/name form, so the error
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
