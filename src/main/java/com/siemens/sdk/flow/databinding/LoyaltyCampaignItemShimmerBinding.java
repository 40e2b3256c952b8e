/*
 * Wraps the views of the loyalty_campaign_item_shimmer layout so callers reach each one through a
 * typed field instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child by resource id, casts it to its widget class,
 * and passes them all to the private constructor. An instance therefore exists only when every
 * listed view was found; otherwise bind throws before construction. getRoot gives the
 * ConstraintLayout at the top of the tree, which a caller places on screen.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyCampaignItemShimmerBinding {
  /**
   * Top view of the tree, reached through getRoot; it is the very view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyaltyAccountLabelTv;

  @NonNull
  public final LinearLayout loyaltyAccountLl;

  @NonNull
  public final RelativeLayout loyaltyAccountValueRl;

  @NonNull
  public final TextView loyaltyAccountValueTv;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView; bind looks it up by id and
   * does not reuse the root for it.
   */
  @NonNull
  public final ConstraintLayout loyaltyCampaignContent;

  @NonNull
  public final ImageView loyaltyCampaignImage;

  @NonNull
  public final TextView loyaltyCampaignTitleTv;

  @NonNull
  public final TextView loyaltyCampaignValidityTv;

  @NonNull
  public final TextView loyaltyCounterLabelTv;

  @NonNull
  public final RelativeLayout loyaltyCounterValueRl;

  @NonNull
  public final TextView loyaltyCounterValueTv;

  @NonNull
  public final LinearLayout loyaltySubscribeLl;

  /**
   * Bound as Button, so a view with this id of another class makes bind fail with a
   * ClassCastException instead of returning.
   */
  @NonNull
  public final Button searchGroupButton;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null here; the parameter
   * order must match the argument list built in bind.
   */
  private LoyaltyCampaignItemShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyaltyAccountLabelTv, @NonNull LinearLayout loyaltyAccountLl,
      @NonNull RelativeLayout loyaltyAccountValueRl, @NonNull TextView loyaltyAccountValueTv,
      @NonNull ConstraintLayout loyaltyCampaignContent, @NonNull ImageView loyaltyCampaignImage,
      @NonNull TextView loyaltyCampaignTitleTv, @NonNull TextView loyaltyCampaignValidityTv,
      @NonNull TextView loyaltyCounterLabelTv, @NonNull RelativeLayout loyaltyCounterValueRl,
      @NonNull TextView loyaltyCounterValueTv, @NonNull LinearLayout loyaltySubscribeLl,
      @NonNull Button searchGroupButton) {
    this.rootView = rootView;
    this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
    this.loyaltyAccountLl = loyaltyAccountLl;
    this.loyaltyAccountValueRl = loyaltyAccountValueRl;
    this.loyaltyAccountValueTv = loyaltyAccountValueTv;
    this.loyaltyCampaignContent = loyaltyCampaignContent;
    this.loyaltyCampaignImage = loyaltyCampaignImage;
    this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
    this.loyaltyCampaignValidityTv = loyaltyCampaignValidityTv;
    this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
    this.loyaltyCounterValueRl = loyaltyCounterValueRl;
    this.loyaltyCounterValueTv = loyaltyCounterValueTv;
    this.loyaltySubscribeLl = loyaltySubscribeLl;
    this.searchGroupButton = searchGroupButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCampaignItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCampaignItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so parent serves only to build layout params for the
    // root, and attaching is done by addView below; when attachToParent is true, parent must be
    // non-null for that call.
    View root = inflater.inflate(R.layout.loyalty_campaign_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same root that was just
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LoyaltyCampaignItemShimmerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in this fixed order, so only the first absent view is reported: if both
    // loyalty_campaign_title_tv and searchGroupButton were missing, the message would name only
    // the title.
    missingId: {
      id = R.id.loyalty_account_label_tv;
      TextView loyaltyAccountLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_account_ll;
      LinearLayout loyaltyAccountLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountLl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_rl;
      RelativeLayout loyaltyAccountValueRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_value_tv;
      TextView loyaltyAccountValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_content;
      ConstraintLayout loyaltyCampaignContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignContent == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_image;
      ImageView loyaltyCampaignImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignImage == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_title_tv;
      TextView loyaltyCampaignTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignTitleTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_validity_tv;
      TextView loyaltyCampaignValidityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignValidityTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_label_tv;
      TextView loyaltyCounterLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_rl;
      RelativeLayout loyaltyCounterValueRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueRl == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_value_tv;
      TextView loyaltyCounterValueTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterValueTv == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_ll;
      LinearLayout loyaltySubscribeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeLl == null) {
        break missingId;
      }

      id = R.id.searchGroupButton;
      Button searchGroupButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchGroupButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // even when every child was found.
      return new LoyaltyCampaignItemShimmerBinding((ConstraintLayout) rootView,
          loyaltyAccountLabelTv, loyaltyAccountLl, loyaltyAccountValueRl, loyaltyAccountValueTv,
          loyaltyCampaignContent, loyaltyCampaignImage, loyaltyCampaignTitleTv,
          loyaltyCampaignValidityTv, loyaltyCounterLabelTv, loyaltyCounterValueRl,
          loyaltyCounterValueTv, loyaltySubscribeLl, searchGroupButton);
    }
    // getResourceName turns the numeric id into its package:id/entry form, for example one ending
    // in id/loyalty_subscribe_ll, so the message names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
