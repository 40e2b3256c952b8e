/*
 * Binds the campaign_banner_layout_compact layout to five required views under a RelativeLayout
 * root: a LinearLayout container, an image, two AppCompatTextView texts and a cancel image.
 * Callers either inflate the layout through an inflate overload or wrap an existing view through
 * bind, and both routes end in the same lookup sequence. The constructor is private, so an
 * instance exists only after every lookup has returned a non-null view.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutCompactBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout campaignBannerLl;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  private CampaignBannerLayoutCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout campaignBannerLl, @NonNull ImageView campaignImageBanner,
      @NonNull AppCompatTextView campaignTextBanner, @NonNull AppCompatTextView campaignTitleBanner,
      @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignBannerLl = campaignBannerLl;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, and the root is attached by addView only when
   * attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static CampaignBannerLayoutCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_banner_layout_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutCompactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds exactly the view that
    // failed. Views are checked in the order ll, image, text, title, cancel, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.campaign_banner_ll;
      LinearLayout campaignBannerLl = ViewBindings.findChildViewById(rootView, id);
      if (campaignBannerLl == null) {
        break missingId;
      }

      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      AppCompatTextView campaignTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      AppCompatTextView campaignTitleBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The root cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new CampaignBannerLayoutCompactBinding((RelativeLayout) rootView, campaignBannerLl,
          campaignImageBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    // getResourceName yields the id's full resource name, so a missing cancel image, for example,
    // produces a message ending in id/con_cancel_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
