/*
 * Wraps the sponsor-detail layout in one object with typed references to its children. inflate
 * builds the view tree from R.layout.fragment_loyalty_sponsor and hands the root to bind. bind
 * finds each required child by id and passes the views to the private constructor. Lookups run in
 * a fixed order and stop at the first absent id with an exception naming it, so a returned binding
 * holds all ten child views. getRoot gives the ConstraintLayout root for a fragment or parent to
 * display.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltySponsorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loyDetailDescriptionLabelTv;

  @NonNull
  public final TextView loyDetailDescriptionTv;

  @NonNull
  public final TextView loyDetailWebUrlTv;

  @NonNull
  public final TextView loySponsorShopsLabelTv;

  /**
   * The binding only holds this list; nothing here sets an adapter or layout manager, so the
   * caller must supply both before any shop rows appear.
   */
  @NonNull
  public final RecyclerView loySponsorShopsList;

  @NonNull
  public final LinearLayout loySponsorShopsLv;

  @NonNull
  public final CardView loyaltySponsorCard;

  @NonNull
  public final LinearLayout loyaltySponsorContent;

  @NonNull
  public final ImageView loyaltySponsorImage;

  @NonNull
  public final TextView loyaltySponsorTitleTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument really is non-null as
   * annotated.
   */
  private FragmentLoyaltySponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loyDetailDescriptionLabelTv, @NonNull TextView loyDetailDescriptionTv,
      @NonNull TextView loyDetailWebUrlTv, @NonNull TextView loySponsorShopsLabelTv,
      @NonNull RecyclerView loySponsorShopsList, @NonNull LinearLayout loySponsorShopsLv,
      @NonNull CardView loyaltySponsorCard, @NonNull LinearLayout loyaltySponsorContent,
      @NonNull ImageView loyaltySponsorImage, @NonNull TextView loyaltySponsorTitleTv) {
    this.rootView = rootView;
    this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailWebUrlTv = loyDetailWebUrlTv;
    this.loySponsorShopsLabelTv = loySponsorShopsLabelTv;
    this.loySponsorShopsList = loySponsorShopsList;
    this.loySponsorShopsLv = loySponsorShopsLv;
    this.loyaltySponsorCard = loyaltySponsorCard;
    this.loyaltySponsorContent = loyaltySponsorContent;
    this.loyaltySponsorImage = loyaltySponsorImage;
    this.loyaltySponsorTitleTv = loyaltySponsorTitleTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltySponsorBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, and the return
    // inside runs only when all ten lookups succeed. Example: if loy_detail_web_url_tv is absent,
    // the two description lookups pass, id becomes R.id.loy_detail_web_url_tv, the null check
    // breaks, and the message names that id.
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

      id = R.id.loy_detail_web_url_tv;
      TextView loyDetailWebUrlTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyDetailWebUrlTv == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_label_tv;
      TextView loySponsorShopsLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsLabelTv == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_list;
      RecyclerView loySponsorShopsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsList == null) {
        break missingId;
      }

      id = R.id.loy_sponsor_shops_lv;
      LinearLayout loySponsorShopsLv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loySponsorShopsLv == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_card;
      CardView loyaltySponsorCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorCard == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_content;
      LinearLayout loyaltySponsorContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorContent == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_image;
      ImageView loyaltySponsorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorImage == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_title_tv;
      TextView loyaltySponsorTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorTitleTv == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException even when every
      // child was found.
      return new FragmentLoyaltySponsorBinding((ConstraintLayout) rootView,
          loyDetailDescriptionLabelTv, loyDetailDescriptionTv, loyDetailWebUrlTv,
          loySponsorShopsLabelTv, loySponsorShopsList, loySponsorShopsLv, loyaltySponsorCard,
          loyaltySponsorContent, loyaltySponsorImage, loyaltySponsorTitleTv);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
