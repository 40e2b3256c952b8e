/*
 * Wraps an inflated loyalty account row whose root is a RelativeLayout and holds a typed, final
 * reference to every named child, so callers reach them without repeated lookups. Both inflate
 * overloads build R.layout.loyalty_item_account_compact and pass its root to bind, which is the
 * only caller of the private constructor. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. A returned binding therefore
 * always holds a complete set of non-null views, and it keeps no other state.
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

public final class LoyaltyItemAccountCompactBinding {
  /**
   * The inflated layout root. It is private, so callers reach it through getRoot or getRootLayout.
   * bind casts the passed view to RelativeLayout before storing it, so it is never of another
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loyaltyAccountLabelTv;

  @NonNull
  public final LinearLayout loyaltyAccountLl;

  @NonNull
  public final TextView loyaltyAccountMissingLabelTv;

  /**
   * Typed LinearLayout. bind casts the view with id loyalty_account_rl to LinearLayout, so the
   * layout must declare that id on a LinearLayout or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout loyaltyAccountRl;

  @NonNull
  public final TextView loyaltyAccountTierDiscountTv;

  @NonNull
  public final ImageView loyaltyAccountTierStatusIv;

  @NonNull
  public final LinearLayout loyaltyAccountTierStatusLl;

  @NonNull
  public final RelativeLayout loyaltyAccountTierStatusRl;

  @NonNull
  public final TextView loyaltyAccountTierStatusTv;

  /**
   * Typed RelativeLayout. The view with id loyalty_account_title_ll must be a RelativeLayout or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout loyaltyAccountTitleLl;

  @NonNull
  public final RelativeLayout loyaltyAccountValueRl;

  @NonNull
  public final TextView loyaltyAccountValueTv;

  @NonNull
  public final TextView loyaltyCounterLabelTv;

  @NonNull
  public final TextView loyaltyCounterMissingLabelTv;

  @NonNull
  public final RelativeLayout loyaltyCounterValueRl;

  @NonNull
  public final TextView loyaltyCounterValueTv;

  @NonNull
  public final TextView loyaltyPercentReachedLabelTv;

  /**
   * Held as a plain View and stored by bind without a cast, so the layout may declare any view
   * type for this id. The same holds for loyaltySeparatorV.
   */
  @NonNull
  public final View loyaltySeparator2V;

  @NonNull
  public final View loyaltySeparatorV;

  @NonNull
  public final Button loyaltySubscribeButton;

  @NonNull
  public final RelativeLayout loyaltySubscribeRl;

  @NonNull
  public final TextView loyaltyTextList;

  @NonNull
  public final TextView loyaltyTitleList;

  @NonNull
  public final TextView loyaltyTitlePercentage;

  @NonNull
  public final LinearLayout loyaltyTitlePercentageLl;

  /**
   * Only bind calls this constructor. It only assigns its arguments, relying on bind to have
   * checked each one for null and cast it to its declared type first.
   */
  private LoyaltyItemAccountCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loyaltyAccountLabelTv, @NonNull LinearLayout loyaltyAccountLl,
      @NonNull TextView loyaltyAccountMissingLabelTv, @NonNull LinearLayout loyaltyAccountRl,
      @NonNull TextView loyaltyAccountTierDiscountTv, @NonNull ImageView loyaltyAccountTierStatusIv,
      @NonNull LinearLayout loyaltyAccountTierStatusLl,
      @NonNull RelativeLayout loyaltyAccountTierStatusRl,
      @NonNull TextView loyaltyAccountTierStatusTv, @NonNull RelativeLayout loyaltyAccountTitleLl,
      @NonNull RelativeLayout loyaltyAccountValueRl, @NonNull TextView loyaltyAccountValueTv,
      @NonNull TextView loyaltyCounterLabelTv, @NonNull TextView loyaltyCounterMissingLabelTv,
      @NonNull RelativeLayout loyaltyCounterValueRl, @NonNull TextView loyaltyCounterValueTv,
      @NonNull TextView loyaltyPercentReachedLabelTv, @NonNull View loyaltySeparator2V,
      @NonNull View loyaltySeparatorV, @NonNull Button loyaltySubscribeButton,
      @NonNull RelativeLayout loyaltySubscribeRl, @NonNull TextView loyaltyTextList,
      @NonNull TextView loyaltyTitleList, @NonNull TextView loyaltyTitlePercentage,
      @NonNull LinearLayout loyaltyTitlePercentageLl) {
    this.rootView = rootView;
    this.loyaltyAccountLabelTv = loyaltyAccountLabelTv;
    this.loyaltyAccountLl = loyaltyAccountLl;
    this.loyaltyAccountMissingLabelTv = loyaltyAccountMissingLabelTv;
    this.loyaltyAccountRl = loyaltyAccountRl;
    this.loyaltyAccountTierDiscountTv = loyaltyAccountTierDiscountTv;
    this.loyaltyAccountTierStatusIv = loyaltyAccountTierStatusIv;
    this.loyaltyAccountTierStatusLl = loyaltyAccountTierStatusLl;
    this.loyaltyAccountTierStatusRl = loyaltyAccountTierStatusRl;
    this.loyaltyAccountTierStatusTv = loyaltyAccountTierStatusTv;
    this.loyaltyAccountTitleLl = loyaltyAccountTitleLl;
    this.loyaltyAccountValueRl = loyaltyAccountValueRl;
    this.loyaltyAccountValueTv = loyaltyAccountValueTv;
    this.loyaltyCounterLabelTv = loyaltyCounterLabelTv;
    this.loyaltyCounterMissingLabelTv = loyaltyCounterMissingLabelTv;
    this.loyaltyCounterValueRl = loyaltyCounterValueRl;
    this.loyaltyCounterValueTv = loyaltyCounterValueTv;
    this.loyaltyPercentReachedLabelTv = loyaltyPercentReachedLabelTv;
    this.loyaltySeparator2V = loyaltySeparator2V;
    this.loyaltySeparatorV = loyaltySeparatorV;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
    this.loyaltySubscribeRl = loyaltySubscribeRl;
    this.loyaltyTextList = loyaltyTextList;
    this.loyaltyTitleList = loyaltyTitleList;
    this.loyaltyTitlePercentage = loyaltyTitlePercentage;
    this.loyaltyTitlePercentageLl = loyaltyTitlePercentageLl;
  }

  /**
   * Returns the same object as getRootLayout, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Gives the root with its RelativeLayout type, so callers can use RelativeLayout methods without
   * a cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root element's layout_ attributes into layout
   * params, so the returned root carries none from the layout file.
   */
  @NonNull
  public static LoyaltyItemAccountCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyItemAccountCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without attaching. Attaching by hand below keeps the return value the inflated root, because
    // inflating with attach true would return parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.loyalty_item_account_compact, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and that holds every required id. The
   * root itself is cast only after all lookups succeed.
   */
  @NonNull
  public static LoyaltyItemAccountCompactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and landing on the
    // throw, while id still holds the id that was just looked up. Every lookup reassigns id before
    // it runs, so the message always names the failing view.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the id. The cast to TextView throws a ClassCastException if the view it finds has
      // another type.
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

      id = R.id.loyalty_account_missing_label_tv;
      TextView loyaltyAccountMissingLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountMissingLabelTv == null) {
        break missingId;
      }

      // Worked case: if the first three ids resolve but loyalty_account_rl does not, id is set to
      // that id here and the check breaks out. The message then reads "Missing required view with
      // ID: " followed by the full resource name ending in id/loyalty_account_rl.
      id = R.id.loyalty_account_rl;
      LinearLayout loyaltyAccountRl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.loyalty_account_title_ll;
      RelativeLayout loyaltyAccountTitleLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyAccountTitleLl == null) {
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

      id = R.id.loyalty_counter_label_tv;
      TextView loyaltyCounterLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_counter_missing_label_tv;
      TextView loyaltyCounterMissingLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCounterMissingLabelTv == null) {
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

      id = R.id.loyalty_percent_reached_label_tv;
      TextView loyaltyPercentReachedLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPercentReachedLabelTv == null) {
        break missingId;
      }

      id = R.id.loyalty_separator2_v;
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

      id = R.id.loyalty_title_percentage;
      TextView loyaltyTitlePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTitlePercentage == null) {
        break missingId;
      }

      id = R.id.loyalty_title_percentage_ll;
      LinearLayout loyaltyTitlePercentageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTitlePercentageLl == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast to RelativeLayout only at
      // this point, so a wrong root type surfaces as a ClassCastException rather than as a
      // missing-id error.
      return new LoyaltyItemAccountCompactBinding((RelativeLayout) rootView, loyaltyAccountLabelTv,
          loyaltyAccountLl, loyaltyAccountMissingLabelTv, loyaltyAccountRl,
          loyaltyAccountTierDiscountTv, loyaltyAccountTierStatusIv, loyaltyAccountTierStatusLl,
          loyaltyAccountTierStatusRl, loyaltyAccountTierStatusTv, loyaltyAccountTitleLl,
          loyaltyAccountValueRl, loyaltyAccountValueTv, loyaltyCounterLabelTv,
          loyaltyCounterMissingLabelTv, loyaltyCounterValueRl, loyaltyCounterValueTv,
          loyaltyPercentReachedLabelTv, loyaltySeparator2V, loyaltySeparatorV, loyaltySubscribeButton,
          loyaltySubscribeRl, loyaltyTextList, loyaltyTitleList, loyaltyTitlePercentage,
          loyaltyTitlePercentageLl);
    }
    // id is the last value assigned before the break. The message therefore names the first
    // missing id in the sequence above, even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no nullable result, so a caller that must tolerate an incomplete layout has to
    // catch this exception and can tell which view failed only from its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
