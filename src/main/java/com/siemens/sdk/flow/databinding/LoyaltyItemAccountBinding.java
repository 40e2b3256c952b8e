/*
 * Wraps the views of the loyalty_item_account layout, a row for an account with tier status,
 * counter, validity and subscribe controls, in one object with a typed field per view. Both
 * inflate overloads create the tree from that layout and then delegate to bind. bind looks up
 * every required child under the root by resource id, one after another, and passes them all, with
 * the root, to the private constructor. When any lookup returns null, bind throws and no instance
 * is made, so callers can rely on every field being set. getRoot returns the RelativeLayout at the
 * top, which callers attach or return for display.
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

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyItemAccountBinding {
  /**
   * The top view of the tree, handed out by getRoot; bind casts the incoming view to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loyaltyAccountLabelTv;

  @NonNull
  public final LinearLayout loyaltyAccountLl;

  /**
   * A RelativeLayout found by its own id inside the root; it is a distinct view from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout loyaltyAccountRl;

  @NonNull
  public final TextView loyaltyAccountTierDiscountTv;

  /**
   * Bound as ImageView; a view with this id of any other class makes bind throw ClassCastException
   * during its lookup.
   */
  @NonNull
  public final ImageView loyaltyAccountTierStatusIv;

  @NonNull
  public final LinearLayout loyaltyAccountTierStatusLl;

  @NonNull
  public final RelativeLayout loyaltyAccountTierStatusRl;

  @NonNull
  public final TextView loyaltyAccountTierStatusTv;

  @NonNull
  public final RelativeLayout loyaltyAccountValueRl;

  @NonNull
  public final TextView loyaltyAccountValueTv;

  @NonNull
  public final TextView loyaltyCampaignValidityTv;

  @NonNull
  public final TextView loyaltyCounterLabelTv;

  @NonNull
  public final RelativeLayout loyaltyCounterValueRl;

  @NonNull
  public final TextView loyaltyCounterValueTv;

  /**
   * Typed as plain View, so any view class carrying this id is accepted; bind applies no cast to
   * it.
   */
  @NonNull
  public final View loyaltySeparator2V;

  @NonNull
  public final View loyaltySeparatorV;

  /**
   * Bound as Button, so the view behind loyalty_subscribe_button must be a Button or a subclass of
   * it, or bind throws.
   */
  @NonNull
  public final Button loyaltySubscribeButton;

  @NonNull
  public final RelativeLayout loyaltySubscribeRl;

  @NonNull
  public final TextView loyaltyTextList;

  @NonNull
  public final TextView loyaltyTitleList;

  /**
   * Reached only from bind once all lookups have succeeded, so each argument is non-null; the
   * parameter order must match the argument list bind passes.
   */
  private LoyaltyItemAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loyaltyAccountLabelTv, @NonNull LinearLayout loyaltyAccountLl,
      @NonNull RelativeLayout loyaltyAccountRl, @NonNull TextView loyaltyAccountTierDiscountTv,
      @NonNull ImageView loyaltyAccountTierStatusIv,
      @NonNull LinearLayout loyaltyAccountTierStatusLl,
      @NonNull RelativeLayout loyaltyAccountTierStatusRl,
      @NonNull TextView loyaltyAccountTierStatusTv, @NonNull RelativeLayout loyaltyAccountValueRl,
      @NonNull TextView loyaltyAccountValueTv, @NonNull TextView loyaltyCampaignValidityTv,
      @NonNull TextView loyaltyCounterLabelTv, @NonNull RelativeLayout loyaltyCounterValueRl,
      @NonNull TextView loyaltyCounterValueTv, @NonNull View loyaltySeparator2V,
      @NonNull View loyaltySeparatorV, @NonNull Button loyaltySubscribeButton,
      @NonNull RelativeLayout loyaltySubscribeRl, @NonNull TextView loyaltyTextList,
      @NonNull TextView loyaltyTitleList) {
    this.rootView = rootView;
    this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
    this.loyaltyAccountLl = loyaltyAccountLl;
    this.loyaltyAccountRl = loyaltyAccountRl;
    this.loyaltyAccountTierDiscountTv = loyaltyAccountTierDiscountTv;
    this.loyaltyAccountTierStatusIv = loyaltyAccountTierStatusIv;
    this.loyaltyAccountTierStatusLl = loyaltyAccountTierStatusLl;
    this.loyaltyAccountTierStatusRl = loyaltyAccountTierStatusRl;
    this.loyaltyAccountTierStatusTv = loyaltyAccountTierStatusTv;
    this.loyaltyAccountValueRl = loyaltyAccountValueRl;
    this.loyaltyAccountValueTv = loyaltyAccountValueTv;
    this.loyaltyCampaignValidityTv = loyaltyCampaignValidityTv;
    this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
    this.loyaltyCounterValueRl = loyaltyCounterValueRl;
    this.loyaltyCounterValueTv = loyaltyCounterValueTv;
    this.loyaltySeparator2V = loyaltySeparator2V;
    this.loyaltySeparatorV = loyaltySeparatorV;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
    this.loyaltySubscribeRl = loyaltySubscribeRl;
    this.loyaltyTextList = loyaltyTextList;
    this.loyaltyTitleList = loyaltyTitleList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout params from the layout file
    // get no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the root's layout params.
    // Attaching, when requested, happens through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding wraps the same root view that now sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LoyaltyItemAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // The lookups follow a fixed order and stop at the first null, so only one missing view is
    // ever reported: with both loyalty_account_rl and loyalty_title_list absent, the message names
    // loyalty_account_rl, and the views already found are dropped.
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

      id = R.id.loyalty_account_rl;
      RelativeLayout loyaltyAccountRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountRl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_tier_discount_tv;
      TextView loyaltyAccountTierDiscountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTierDiscountTv == null) {
        break missingId;
      }

      id = R.id.loyalty_account_tier_status_iv;
      ImageView loyaltyAccountTierStatusIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTierStatusIv == null) {
        break missingId;
      }

      id = R.id.loyalty_account_tier_status_ll;
      LinearLayout loyaltyAccountTierStatusLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTierStatusLl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_tier_status_rl;
      RelativeLayout loyaltyAccountTierStatusRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTierStatusRl == null) {
        break missingId;
      }

      id = R.id.loyalty_account_tier_status_tv;
      TextView loyaltyAccountTierStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTierStatusTv == null) {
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

      id = R.id.loyalty_separator2_v;
      // No cast is applied to either separator, so only a missing id, never a wrong widget class,
      // can stop bind at these two lookups.
      View loyaltySeparator2V = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySeparator2V == null) {
        break missingId;
      }

      id = R.id.loyalty_separator_v;
      View loyaltySeparatorV = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySeparatorV == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_button;
      Button loyaltySubscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeButton == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_rl;
      RelativeLayout loyaltySubscribeRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeRl == null) {
        break missingId;
      }

      id = R.id.loyalty_text_list;
      TextView loyaltyTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTextList == null) {
        break missingId;
      }

      id = R.id.loyalty_title_list;
      TextView loyaltyTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTitleList == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout, even after every child lookup succeeded.
      return new LoyaltyItemAccountBinding((RelativeLayout) rootView, loyaltyAccountLabelTv,
          loyaltyAccountLl, loyaltyAccountRl, loyaltyAccountTierDiscountTv,
          loyaltyAccountTierStatusIv, loyaltyAccountTierStatusLl, loyaltyAccountTierStatusRl,
          loyaltyAccountTierStatusTv, loyaltyAccountValueRl, loyaltyAccountValueTv,
          loyaltyCampaignValidityTv, loyaltyCounterLabelTv, loyaltyCounterValueRl,
          loyaltyCounterValueTv, loyaltySeparator2V, loyaltySeparatorV, loyaltySubscribeButton,
          loyaltySubscribeRl, loyaltyTextList, loyaltyTitleList);
    }
    // getResourceName maps the numeric id stored above to its package:id/entry name, so a missing
    // loyalty_separator_v yields a message ending in id/loyalty_separator_v rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
