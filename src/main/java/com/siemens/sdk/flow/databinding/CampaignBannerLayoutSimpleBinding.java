/*
 * Gives typed access to the views of the campaign_banner_layout_simple layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up five child views by id in
 * a fixed order. It either returns a binding holding all of them or throws naming the first id it
 * could not find. Every field is final and set once, so a binding never swaps its views.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CampaignBannerLayoutSimpleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView campaignImageBanner;

  @NonNull
  public final RelativeLayout campaignRlBanner;

  @NonNull
  public final TextView campaignTextBanner;

  @NonNull
  public final TextView campaignTitleBanner;

  @NonNull
  public final ImageView conCancelIv;

  private CampaignBannerLayoutSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView campaignImageBanner, @NonNull RelativeLayout campaignRlBanner,
      @NonNull TextView campaignTextBanner, @NonNull TextView campaignTitleBanner,
      @NonNull ImageView conCancelIv) {
    this.rootView = rootView;
    this.campaignImageBanner = campaignImageBanner;
    this.campaignRlBanner = campaignRlBanner;
    this.campaignTextBanner = campaignTextBanner;
    this.campaignTitleBanner = campaignTitleBanner;
    this.conCancelIv = conCancelIv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignBannerLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignBannerLayoutSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not the
    // parent, which is what bind needs. The parent, if given, only supplies layout parameters, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.campaign_banner_layout_simple, parent, false);
    // Passing true with a null parent calls addView on null and throws NullPointerException, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignBannerLayoutSimpleBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.campaign_image_banner;
      ImageView campaignImageBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageBanner == null) {
        break missingId;
      }

      id = R.id.campaign_rl_banner;
      RelativeLayout campaignRlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignRlBanner == null) {
        break missingId;
      }

      id = R.id.campaign_text_banner;
      TextView campaignTextBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextBanner == null) {
        break missingId;
      }

      id = R.id.campaign_title_banner;
      TextView campaignTitleBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleBanner == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, as the
      // child casts above do for a child of another type.
      return new CampaignBannerLayoutSimpleBinding((RelativeLayout) rootView, campaignImageBanner,
          campaignRlBanner, campaignTextBanner, campaignTitleBanner, conCancelIv);
    }
    // Only a break reaches here, with id naming the failed lookup. For example, if
    // campaign_rl_banner is absent, the image lookup has passed and the later three never run. The
    // message then ends with that id's package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
