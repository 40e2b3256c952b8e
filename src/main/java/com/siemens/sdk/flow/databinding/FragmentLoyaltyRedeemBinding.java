/*
 * Binds the seven required child views of the loyalty redeem layout to final fields under a
 * ConstraintLayout root. inflate inflates R.layout.fragment_loyalty_redeem, attaches the result to
 * a parent when asked, and passes it to bind; bind may also be used on a root that was inflated
 * separately. Lookups run in field order, and the first absent id aborts with an exception that
 * names it, so a binding is never returned with an unset view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyRedeemBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loyCloseButton;

  @NonNull
  public final TextView loyMissingTimeTv;

  @NonNull
  public final ConstraintLayout loyQrCodeCl;

  @NonNull
  public final ImageView loyVredeemCodeIv;

  @NonNull
  public final TextView loyVredeemCodeTv;

  @NonNull
  public final TextView loyVredeemDescriptionTv;

  @NonNull
  public final TextView loyVredeemNoteTv;

  /**
   * The four TextView parameters share a type, so their order must match the call in bind, or
   * views would be silently swapped.
   */
  private FragmentLoyaltyRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loyCloseButton, @NonNull TextView loyMissingTimeTv,
      @NonNull ConstraintLayout loyQrCodeCl, @NonNull ImageView loyVredeemCodeIv,
      @NonNull TextView loyVredeemCodeTv, @NonNull TextView loyVredeemDescriptionTv,
      @NonNull TextView loyVredeemNoteTv) {
    this.rootView = rootView;
    this.loyCloseButton = loyCloseButton;
    this.loyMissingTimeTv = loyMissingTimeTv;
    this.loyQrCodeCl = loyQrCodeCl;
    this.loyVredeemCodeIv = loyVredeemCodeIv;
    this.loyVredeemCodeTv = loyVredeemCodeTv;
    this.loyVredeemDescriptionTv = loyVredeemDescriptionTv;
    this.loyVredeemNoteTv = loyVredeemNoteTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_loyalty_redeem, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout. If a view of the wrong class
   * sits under any of these ids, its cast throws ClassCastException.
   */
  @NonNull
  public static FragmentLoyaltyRedeemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id set to the missing view.
    // For example, without loy_qr_code_cl the first two lookups pass and the third breaks with id
    // equal to R.id.loy_qr_code_cl.
    missingId: {
      id = R.id.loy_close_button;
      Button loyCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyCloseButton == null) {
        break missingId;
      }

      id = R.id.loy_missing_time_tv;
      TextView loyMissingTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyMissingTimeTv == null) {
        break missingId;
      }

      id = R.id.loy_qr_code_cl;
      ConstraintLayout loyQrCodeCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyQrCodeCl == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_iv;
      ImageView loyVredeemCodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeIv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_code_tv;
      TextView loyVredeemCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemCodeTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_description_tv;
      TextView loyVredeemDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_vredeem_note_tv;
      TextView loyVredeemNoteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVredeemNoteTv == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new FragmentLoyaltyRedeemBinding((ConstraintLayout) rootView, loyCloseButton,
          loyMissingTimeTv, loyQrCodeCl, loyVredeemCodeIv, loyVredeemCodeTv,
          loyVredeemDescriptionTv, loyVredeemNoteTv);
    }
    // getResourceName turns the failed numeric id into a readable name for the message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
