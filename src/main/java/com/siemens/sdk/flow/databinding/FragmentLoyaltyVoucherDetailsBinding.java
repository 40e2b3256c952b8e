/*
 * Binds the voucher-detail layout R.layout.fragment_loyalty_voucher_details, whose root is a
 * ConstraintLayout, to typed references for twenty child views. These include two buttons, two
 * cards, the status and text fields, and a sponsor header with a ShapeableImageView logo. inflate
 * creates the tree and passes the root to bind. bind looks up each id in the same order as the
 * fields and builds the binding through the private constructor only when all twenty are found.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyVoucherDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyDetailDescriptionLabelTv;

  @NonNull
  public final TextView loyDetailDescriptionTv;

  @NonNull
  public final TextView loyDetailPreconditionsLabelTv;

  @NonNull
  public final TextView loyDetailPreconditionsTv;

  @NonNull
  public final TextView loyDetailValidityTv;

  @NonNull
  public final TextView loyVoucherStatus;

  /**
   * Both status TextViews are required, so bind fails if either loy_voucher_status or
   * loy_voucher_status2 is absent from the layout.
   */
  @NonNull
  public final TextView loyVoucherStatus2;

  @NonNull
  public final ConstraintLayout loyaltyCampaignContent;

  /**
   * The binding only holds the two buttons; click handling for feedback and redeem must be
   * attached by the caller.
   */
  @NonNull
  public final Button loyaltyFeedbackButton;

  @NonNull
  public final Button loyaltyRedeemButton;

  /**
   * A second ConstraintLayout reference besides the root; bind casts the view with this id to
   * ConstraintLayout, so changing its class in the layout also means changing this type.
   */
  @NonNull
  public final ConstraintLayout loyaltySponsor;

  @NonNull
  public final LinearLayout loyaltySponsorHeader;

  /**
   * Typed as ShapeableImageView, so the layout must use that class or a subclass for this id; a
   * plain ImageView fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView loyaltySponsorLogoImage;

  @NonNull
  public final TextView loyaltySponsorName;

  @NonNull
  public final TextView loyaltySponsorSubtitle;

  @NonNull
  public final CardView loyaltyVoucherCard1;

  @NonNull
  public final ImageView loyaltyVoucherImage;

  @NonNull
  public final LinearLayout loyaltyVoucherLl;

  @NonNull
  public final CardView loyaltyVoucherSponsorCard;

  @NonNull
  public final TextView loyaltyVoucherTitleTv;

  /**
   * Only bind calls this, after all twenty lookups returned non-null views; it just stores the
   * references.
   */
  private FragmentLoyaltyVoucherDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyDetailDescriptionLabelTv, @NonNull TextView loyDetailDescriptionTv,
      @NonNull TextView loyDetailPreconditionsLabelTv, @NonNull TextView loyDetailPreconditionsTv,
      @NonNull TextView loyDetailValidityTv, @NonNull TextView loyVoucherStatus,
      @NonNull TextView loyVoucherStatus2, @NonNull ConstraintLayout loyaltyCampaignContent,
      @NonNull Button loyaltyFeedbackButton, @NonNull Button loyaltyRedeemButton,
      @NonNull ConstraintLayout loyaltySponsor, @NonNull LinearLayout loyaltySponsorHeader,
      @NonNull ShapeableImageView loyaltySponsorLogoImage, @NonNull TextView loyaltySponsorName,
      @NonNull TextView loyaltySponsorSubtitle, @NonNull CardView loyaltyVoucherCard1,
      @NonNull ImageView loyaltyVoucherImage, @NonNull LinearLayout loyaltyVoucherLl,
      @NonNull CardView loyaltyVoucherSponsorCard, @NonNull TextView loyaltyVoucherTitleTv) {
    this.rootView = rootView;
    this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailPreconditionsLabelTv = loyDetailPreconditionsLabelTv;
    this.loyDetailPreconditionsTv = loyDetailPreconditionsTv;
    this.loyDetailValidityTv = loyDetailValidityTv;
    this.loyVoucherStatus = loyVoucherStatus;
    this.loyVoucherStatus2 = loyVoucherStatus2;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyFeedbackButton = loyaltyFeedbackButton;
    this.loyaltyRedeemButton = loyaltyRedeemButton;
    this.loyaltySponsor = loyaltySponsor;
    this.loyaltySponsorHeader = loyaltySponsorHeader;
    this.loyaltySponsorLogoImage = loyaltySponsorLogoImage;
    this.loyaltySponsorName = loyaltySponsorName;
    this.loyaltySponsorSubtitle = loyaltySponsorSubtitle;
    this.loyaltyVoucherCard1 = loyaltyVoucherCard1;
    this.loyaltyVoucherImage = loyaltyVoucherImage;
    this.loyaltyVoucherLl = loyaltyVoucherLl;
    this.loyaltyVoucherSponsorCard = loyaltyVoucherSponsorCard;
    this.loyaltyVoucherTitleTv = loyaltyVoucherTitleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself and not parent;
    // parent only supplies layout params, and the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, and the return below
    // runs only if none failed. Because lookups follow field order, the earliest missing id wins:
    // if loy_voucher_status2 and loyalty_redeem_button are both absent, only loy_voucher_status2
    // is reported, and restoring it then exposes loyalty_redeem_button on the next bind.
    missingId: {
      id = R.id.loy_detail_description_label_tv;
      TextView loyDetailDescriptionLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_tv;
      TextView loyDetailDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_label_tv;
      TextView loyDetailPreconditionsLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_tv;
      TextView loyDetailPreconditionsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_validity_tv;
      TextView loyDetailValidityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailValidityTv == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status;
      TextView loyVoucherStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus == null) {
        break missingId;
      }

      id = R.id.loy_voucher_status2;
      TextView loyVoucherStatus2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyVoucherStatus2 == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_content;
      // Each cast must match the view's real class in the layout; a null result passes the cast
      // and is caught by the check below, but a view of another type throws ClassCastException
      // instead of the missing-view message.
      ConstraintLayout loyaltyCampaignContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_button;
      Button loyaltyFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackButton == null) {
        break missingId;
      }

      id = R.id.loyalty_redeem_button;
      Button loyaltyRedeemButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyRedeemButton == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor;
      ConstraintLayout loyaltySponsor = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsor == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_header;
      LinearLayout loyaltySponsorHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorHeader == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_logo_image;
      // ShapeableImageView is a subclass of ImageView, so a plain ImageView under this id would
      // pass the lookup but fail this cast.
      ShapeableImageView loyaltySponsorLogoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorLogoImage == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_name;
      TextView loyaltySponsorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorName == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_subtitle;
      TextView loyaltySponsorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_card1;
      CardView loyaltyVoucherCard1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherCard1 == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_image;
      ImageView loyaltyVoucherImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherImage == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_ll;
      LinearLayout loyaltyVoucherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherLl == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_sponsor_card;
      CardView loyaltyVoucherSponsorCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherSponsorCard == null) {
        break missingId;
      }

      id = R.id.loyalty_voucher_title_tv;
      TextView loyaltyVoucherTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyVoucherTitleTv == null) {
        break missingId;
      }

      // Every local here was checked non-null above, so the binding is built with all twenty
      // views; the root cast still throws if rootView is not a ConstraintLayout.
      return new FragmentLoyaltyVoucherDetailsBinding((ConstraintLayout) rootView,
          loyDetailDescriptionLabelTv, loyDetailDescriptionTv, loyDetailPreconditionsLabelTv,
          loyDetailPreconditionsTv, loyDetailValidityTv, loyVoucherStatus, loyVoucherStatus2,
          loyaltyCampaignContent, loyaltyFeedbackButton, loyaltyRedeemButton, loyaltySponsor,
          loyaltySponsorHeader, loyaltySponsorLogoImage, loyaltySponsorName, loyaltySponsorSubtitle,
          loyaltyVoucherCard1, loyaltyVoucherImage, loyaltyVoucherLl, loyaltyVoucherSponsorCard,
          loyaltyVoucherTitleTv);
    }
    // Turns the numeric id left by the break into its package:id/name form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
