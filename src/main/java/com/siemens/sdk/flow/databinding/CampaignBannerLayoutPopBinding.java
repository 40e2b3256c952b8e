/*
 * Binds the campaign_banner_layout_pop layout to six required views under a RelativeLayout root:
 * an image, a RelativeLayout container, AppCompatTextView title and text views, and two image
 * views for cancel and dismiss. Both inflate overloads lead into bind, which looks the views up in
 * field order and throws with the resource name of the first missing one. The constructor is
 * private, so every binding returned has all six references set.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutPopBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final AppCompatTextView campaignTextBanner;

  @NonNull
  public final AppCompatTextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  @NonNull
  public final ImageView conDismissIv;

  private CampaignBannerLayoutPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull AppCompatTextView campaignTextBanner, @NonNull AppCompatTextView campaignTitleBanner,
      @NonNull ImageView conCancelIv, @NonNull ImageView conDismissIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
    this.conDismissIv = conDismissIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only to build layout parameters, and attaching is done by
   * addView. Calling with attachToParent true and a null parent therefore throws.
   */
  @NonNull
  public static CampaignBannerLayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_banner_layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run in sequence, and each resets id first. If both con_cancel_iv and
    // con_dismiss_iv are absent, the break happens at con_cancel_iv and that is the name reported.
    missingId: {
      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_rl_banner;
      RelativeLayout campaignRlBanner = ViewBindings.findChildViewById(rootView, id);
      if (campaignRlBanner == null) {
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

      id = R.id.con_dismiss_iv;
      ImageView conDismissIv = ViewBindings.findChildViewById(rootView, id);
      if (conDismissIv == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found, and throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new CampaignBannerLayoutPopBinding((RelativeLayout) rootView, campaignImageBanner,
          campaignRlBanner, campaignTextBanner, campaignTitleBanner, conCancelIv, conDismissIv);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
