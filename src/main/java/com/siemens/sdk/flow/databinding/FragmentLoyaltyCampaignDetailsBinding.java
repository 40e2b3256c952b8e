/*
 * Holds typed references to the seventeen required child views of the loyalty campaign details
 * layout, so callers can reach them without repeated lookups. A caller gets an instance in one of
 * two ways: inflate builds the layout and hands its root to bind, or the caller passes a root
 * already inflated from that layout straight to bind. bind resolves every required child id in a
 * fixed order and fails on the first one that is absent. Only when all are found does the private
 * constructor store them. The fields are final, so an instance stays tied to the one view tree it
 * was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyCampaignDetailsBinding {
  /**
   * Private and exposed only through getRoot; it is typed ConstraintLayout because bind casts the
   * passed root to that type.
   */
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
  public final ConstraintLayout loyaltyCampaignContent;

  @NonNull
  public final TextView loyaltyCampaignEndDateLabelTv;

  @NonNull
  public final TextView loyaltyCampaignEndDateTv;

  @NonNull
  public final ImageView loyaltyCampaignImage;

  @NonNull
  public final TextView loyaltyCampaignStartDateLabelTv;

  @NonNull
  public final TextView loyaltyCampaignStartDateTv;

  @NonNull
  public final TextView loyaltyCampaignTitleTv;

  @NonNull
  public final ConstraintLayout loyaltyDateLl;

  @NonNull
  public final ConstraintLayout loyaltyEnddateCl;

  @NonNull
  public final ConstraintLayout loyaltyStartdateCl;

  @NonNull
  public final Button loyaltySubscribeButton;

  @NonNull
  public final LinearLayout loyaltySubscribeLl;

  @NonNull
  public final TextView loyaltySubscribedTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind: many parameters share the TextView type, so a
   * swap would still compile and silently mix up views.
   */
  private FragmentLoyaltyCampaignDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyDetailDescriptionLabelTv, @NonNull TextView loyDetailDescriptionTv,
      @NonNull TextView loyDetailPreconditionsLabelTv, @NonNull TextView loyDetailPreconditionsTv,
      @NonNull ConstraintLayout loyaltyCampaignContent,
      @NonNull TextView loyaltyCampaignEndDateLabelTv, @NonNull TextView loyaltyCampaignEndDateTv,
      @NonNull ImageView loyaltyCampaignImage,
      @NonNull TextView loyaltyCampaignStartDateLabelTv,
      @NonNull TextView loyaltyCampaignStartDateTv, @NonNull TextView loyaltyCampaignTitleTv,
      @NonNull ConstraintLayout loyaltyDateLl, @NonNull ConstraintLayout loyaltyEnddateCl,
      @NonNull ConstraintLayout loyaltyStartdateCl, @NonNull Button loyaltySubscribeButton,
      @NonNull LinearLayout loyaltySubscribeLl, @NonNull TextView loyaltySubscribedTv) {
    this.rootView = rootView;
    this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailPreconditionsLabelTv = loyDetailPreconditionsLabelTv;
    this.loyDetailPreconditionsTv = loyDetailPreconditionsTv;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyCampaignEndDateLabelTv = loyaltyCampaignEndDateLabelTv;
    this.loyaltyCampaignEndDateTv = loyaltyCampaignEndDateTv;
    this.loyaltyCampaignImage = loyaltyCampaignImage;
    this.loyaltyCampaignStartDateLabelTv = loyaltyCampaignStartDateLabelTv;
    this.loyaltyCampaignStartDateTv = loyaltyCampaignStartDateTv;
    this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
    this.loyaltyDateLl = loyaltyDateLl;
    this.loyaltyEnddateCl = loyaltyEnddateCl;
    this.loyaltyStartdateCl = loyaltyStartdateCl;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
    this.loyaltySubscribeLl = loyaltySubscribeLl;
    this.loyaltySubscribedTv = loyaltySubscribedTv;
  }

  /**
   * Returns the exact root passed to bind, the top of the view tree that every field lives under.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment. With no parent, the root's
   * layout attributes are not resolved against any container, and the caller must add the view
   * somewhere itself.
   */
  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below by addView instead.
    // The parent is still passed so that the root's layout params are built for that container
    // type.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaign_details, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException. Each child
   * found must also have its declared class, or that child's cast throws likewise before the
   * missing-view check can apply.
   */
  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so when a lookup fails the break leaves it holding exactly
    // the id that was not found. For example, if loyalty_campaign_image is absent, the first seven
    // lookups succeed, the break fires at the eighth, and id names that image.
    missingId: {
      id = R.id.loy_detail_description_label_tv;
      // findChildViewById searches the views beneath rootView rather than rootView itself, and
      // returns null when no descendant carries the id.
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

      id = R.id.loyalty_campaign_content;
      ConstraintLayout loyaltyCampaignContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_end_date_label_tv;
      TextView loyaltyCampaignEndDateLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignEndDateLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_end_date_tv;
      TextView loyaltyCampaignEndDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignEndDateTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_image;
      ImageView loyaltyCampaignImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignImage == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_start_date_label_tv;
      TextView loyaltyCampaignStartDateLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignStartDateLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_start_date_tv;
      TextView loyaltyCampaignStartDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignStartDateTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_title_tv;
      TextView loyaltyCampaignTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignTitleTv == null) {
        break missingId;
      }

      id = R.id.loyalty_date_ll;
      ConstraintLayout loyaltyDateLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDateLl == null) {
        break missingId;
      }

      id = R.id.loyalty_enddate_cl;
      ConstraintLayout loyaltyEnddateCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEnddateCl == null) {
        break missingId;
      }

      id = R.id.loyalty_startdate_cl;
      ConstraintLayout loyaltyStartdateCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyStartdateCl == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_button;
      Button loyaltySubscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeButton == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_ll;
      LinearLayout loyaltySubscribeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeLl == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribed_tv;
      TextView loyaltySubscribedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribedTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, which is what makes the
      // constructor's NonNull annotations hold.
      return new FragmentLoyaltyCampaignDetailsBinding((ConstraintLayout) rootView,
          loyDetailDescriptionLabelTv, loyDetailDescriptionTv, loyDetailPreconditionsLabelTv,
          loyDetailPreconditionsTv, loyaltyCampaignContent, loyaltyCampaignEndDateLabelTv,
          loyaltyCampaignEndDateTv, loyaltyCampaignImage, loyaltyCampaignStartDateLabelTv,
          loyaltyCampaignStartDateTv, loyaltyCampaignTitleTv, loyaltyDateLl, loyaltyEnddateCl,
          loyaltyStartdateCl, loyaltySubscribeButton, loyaltySubscribeLl, loyaltySubscribedTv);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message names the layout element that has to be added.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
