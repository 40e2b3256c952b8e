/*
 * Gives typed access to the views of the campaign_row_layout layout: a FrameLayout root and eleven
 * required children, seven ImageView, two TextView, a LinearLayout and one uncast View. The
 * inflate overloads create the tree and pass its root to bind. bind looks up each id in
 * declaration order and stops at the first id not found, throwing with that id's resource name.
 * When every id is found, it builds the binding through the private constructor. The binding only
 * holds references; it sets no text, image or listener on them.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import androidx.viewbinding.ViewBindings;

public final class CampaignRowLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView campaignAudioIv;

  @NonNull
  public final ImageView campaignImageList;

  /**
   * Typed as View because bind accepts whatever view carries this id, without a cast.
   */
  @NonNull
  public final View campaignLine;

  @NonNull
  public final ImageView campaignShopIv;

  @NonNull
  public final TextView campaignTextList;

  @NonNull
  public final TextView campaignTitleList;

  @NonNull
  public final ImageView campaignTtsIv;

  @NonNull
  public final ImageView campaignWebIv;

  @NonNull
  public final ImageView campaignYtIv;

  @NonNull
  public final ImageView conCancelIv;

  @NonNull
  public final LinearLayout linearLayout;

  private CampaignRowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView campaignAudioIv, @NonNull ImageView campaignImageList,
      @NonNull View campaignLine, @NonNull ImageView campaignShopIv,
      @NonNull TextView campaignTextList, @NonNull TextView campaignTitleList,
      @NonNull ImageView campaignTtsIv, @NonNull ImageView campaignWebIv,
      @NonNull ImageView campaignYtIv, @NonNull ImageView conCancelIv,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.campaignAudioIv = campaignAudioIv;
    this.campaignImageList = campaignImageList;
    this.campaignLine = campaignLine;
    this.campaignShopIv = campaignShopIv;
    this.campaignTextList = campaignTextList;
    this.campaignTitleList = campaignTitleList;
    this.campaignTtsIv = campaignTtsIv;
    this.campaignWebIv = campaignWebIv;
    this.campaignYtIv = campaignYtIv;
    this.conCancelIv = conCancelIv;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own FrameLayout root, which bind casts.
    // The parent still supplies layout parameters when given. Attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.campaign_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignRowLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.campaign_audio_iv;
      ImageView campaignAudioIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignAudioIv == null) {
        break missingId;
      }

      id = R.id.campaign_image_list;
      ImageView campaignImageList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignImageList == null) {
        break missingId;
      }

      id = R.id.campaign_line;
      // There is no cast here, so this lookup fails only when the id is absent, never because of
      // the view's type.
      View campaignLine = ViewBindings.findChildViewById(rootView, id);
      if (campaignLine == null) {
        break missingId;
      }

      id = R.id.campaign_shop_iv;
      ImageView campaignShopIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignShopIv == null) {
        break missingId;
      }

      id = R.id.campaign_text_list;
      TextView campaignTextList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTextList == null) {
        break missingId;
      }

      id = R.id.campaign_title_list;
      TextView campaignTitleList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTitleList == null) {
        break missingId;
      }

      id = R.id.campaign_tts_iv;
      ImageView campaignTtsIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTtsIv == null) {
        break missingId;
      }

      id = R.id.campaign_web_iv;
      ImageView campaignWebIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignWebIv == null) {
        break missingId;
      }

      id = R.id.campaign_yt_iv;
      ImageView campaignYtIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (campaignYtIv == null) {
        break missingId;
      }

      id = R.id.con_cancel_iv;
      ImageView conCancelIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (conCancelIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException for any other root type, just as
      // the child casts above do for a child of the wrong type.
      return new CampaignRowLayoutBinding((FrameLayout) rootView, campaignAudioIv, campaignImageList,
          campaignLine, campaignShopIv, campaignTextList, campaignTitleList, campaignTtsIv,
          campaignWebIv, campaignYtIv, conCancelIv, linearLayout);
    }
    // Reached only through a break, with id set to the failed lookup. For example, if
    // campaign_shop_iv is missing, the first three lookups have passed and the remaining seven are
    // skipped. The message then ends with that id's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
