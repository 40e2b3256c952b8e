/*
 * Holds the views of a shop entry row whose root is a ConstraintLayout: an ImageView, an inner
 * ConstraintLayout and four TextViews. inflate creates R.layout.loyalty_sponsor_shop_item and
 * passes its root to bind, the only caller of the private constructor. bind resolves the children
 * in a fixed order and throws a NullPointerException naming the first missing id. It stores the
 * root twice, once as rootView and once as loyVoucherShopCl.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltySponsorShopItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView directionsIcon;

  @NonNull
  public final ConstraintLayout informationRl;

  /**
   * This is the same object as rootView. bind assigns the root here instead of looking it up, so
   * this field can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout loyVoucherShopCl;

  @NonNull
  public final TextView shopCityTv;

  @NonNull
  public final TextView shopDescriptionTv;

  @NonNull
  public final TextView shopDistanceTv;

  @NonNull
  public final TextView shopStreetTv;

  private LoyaltySponsorShopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView directionsIcon, @NonNull ConstraintLayout informationRl,
      @NonNull ConstraintLayout loyVoucherShopCl, @NonNull TextView shopCityTv,
      @NonNull TextView shopDescriptionTv, @NonNull TextView shopDistanceTv,
      @NonNull TextView shopStreetTv) {
    this.rootView = rootView;
    this.directionsIcon = directionsIcon;
    this.informationRl = informationRl;
    this.loyVoucherShopCl = loyVoucherShopCl;
    this.shopCityTv = shopCityTv;
    this.shopDescriptionTv = shopDescriptionTv;
    this.shopDistanceTv = shopDistanceTv;
    this.shopStreetTv = shopStreetTv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching below keeps the inflated root as what bind
    // receives, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_sponsor_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltySponsorShopItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id still holding the
    // id that was just tried.
    missingId: {
      id = R.id.directions_icon;
      ImageView directionsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (directionsIcon == null) {
        break missingId;
      }

      id = R.id.information_rl;
      ConstraintLayout informationRl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (informationRl == null) {
        break missingId;
      }

      // This step does no lookup and assigns no id. id still holds information_rl's id, which does
      // no harm because no break comes before id is reassigned. The cast runs only once the first
      // two lookups succeed, and it throws a ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout loyVoucherShopCl = (ConstraintLayout) rootView;

      id = R.id.shop_city_tv;
      TextView shopCityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopCityTv == null) {
        break missingId;
      }

      id = R.id.shop_description_tv;
      TextView shopDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopDescriptionTv == null) {
        break missingId;
      }

      id = R.id.shop_distance_tv;
      TextView shopDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopDistanceTv == null) {
        break missingId;
      }

      id = R.id.shop_street_tv;
      TextView shopStreetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopStreetTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root passes through the same cast as
      // before, so it cannot fail here.
      return new LoyaltySponsorShopItemBinding((ConstraintLayout) rootView, directionsIcon,
          informationRl, loyVoucherShopCl, shopCityTv, shopDescriptionTv, shopDistanceTv,
          shopStreetTv);
    }
    // For example, with every view present except shop_distance_tv, id holds that id and the
    // message ends in id/shop_distance_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
